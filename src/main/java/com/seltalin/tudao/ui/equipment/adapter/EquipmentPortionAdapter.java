/*
 * Shows equipment grouped by province and city as one flat list, and lets the user tick equipment
 * rows in either single or multiple selection mode. dataConversion flattens the nested model into
 * province, city and equipment rows in display order, and convert binds each row by its type. A
 * tap on an equipment row's check area changes isChecked on the matching rows of the shared mData
 * list and redraws the list; the getChecked methods read those flags back. The edit and delete
 * buttons on a city row pass that city's checked equipment rows to the listener one at a time.
 */
package com.seltalin.tudao.ui.equipment.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.EquipmentListStatusModel;
import com.seltalin.tudao.ui.equipment.listener.EquipmentListOperatingListener;

import java.util.ArrayList;
import java.util.List;

public class EquipmentPortionAdapter extends BaseMultiItemQuickAdapter<EquipmentMultipleItem, BaseViewHolder> {

    /**
     * Receives edit and delete requests; while it is null those requests are dropped.
     */
    private EquipmentListOperatingListener mListener;
    /**
     * When true, city rows hide their edit and delete buttons and equipment rows show the group
     * and person name.
     */
    private boolean mIsEquimentPortion = false;
    /**
     * Chooses the toggle rule for a check tap. True toggles the matching rows without touching
     * others; false also unchecks every other equipment row.
     */
    private boolean mIsMultipleSelection = false;


    public EquipmentPortionAdapter(List<EquipmentMultipleItem> data, boolean isequiment, boolean isMultiple) {
        super(data);
        mIsEquimentPortion = isequiment;
        mIsMultipleSelection = isMultiple;
        // Each itemType maps to its own layout, so the view ids looked up in convert must exist in
        // that type's layout.
        addItemType(EquipmentMultipleItem.PROVINCE, R.layout.equiplist_province_item);
        addItemType(EquipmentMultipleItem.CITY, R.layout.equiplist_city_item);
        addItemType(EquipmentMultipleItem.EARA, R.layout.equiplist_eara_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentMultipleItem item) {

        switch (helper.getItemViewType()) {
            case EquipmentMultipleItem.PROVINCE:
                helper.setText(R.id.tv_province, item.getProvince());
                break;
            case EquipmentMultipleItem.CITY:
                helper.setVisible(R.id.iv_delete, !mIsEquimentPortion);
                helper.setVisible(R.id.iv_edit, !mIsEquimentPortion);
                helper.setText(R.id.tv_city, item.getCity());
                // Listeners are set again on every bind because row views are recycled, and each
                // lambda captures the item being bound now.
                helper.getView(R.id.iv_edit).setOnClickListener(view -> editEquipment(item));
                helper.getView(R.id.iv_delete).setOnClickListener(view -> deleteEquipment(item));

                break;
            case EquipmentMultipleItem.EARA:
                helper.setText(R.id.tv_area, item.getEara());
                helper.setVisible(R.id.tv_name, mIsEquimentPortion);
                helper.setText(R.id.tv_name, item.getGroupName() + "\n" + item.getName());
                ImageView img = helper.getView(R.id.iv_check);
                // The icon is recomputed from isChecked on every bind, which is how a toggle
                // becomes visible after notifyDataSetChanged.
                img.setBackgroundResource(item.isChecked() ? R.mipmap.icon_checked : R.mipmap.icon_checkbox);
                RelativeLayout chunkIcon = helper.getView(R.id.ry_check);

                chunkIcon.setOnClickListener(view -> {
                    if (mIsMultipleSelection) {
                        notifyMultipleSelectionData(item);
                    } else {
                        notifySingleSelectionData(item);
                    }
                });

                break;
            default:
                break;
        }

    }

    /**
     * 更新选择多选的
     *
     * @param item
     */
    private void notifyMultipleSelectionData(EquipmentMultipleItem item) {
        // Toggles every equipment row whose equipmentCode equals the tapped row's code and leaves
        // all other rows unchanged. Rows with a null code are skipped, and a null tapped code
        // matches nothing. Example: A is checked and B is unchecked; tapping B leaves both
        // checked.
        for (EquipmentMultipleItem data : mData) {
            if (data.getItemType() == EquipmentMultipleItem.EARA && data.getEquipmentCode() != null) {
                if (data.getEquipmentCode().equals(item.getEquipmentCode())) {
                    if (data.isChecked()) {
                        data.setChecked(false);
                    } else {
                        data.setChecked(true);
                    }
                }
            }
        }
        // Rebinds every visible row so each check icon matches the new flags.
        notifyDataSetChanged();
    }

    /**
     * 更新选择单选的
     *
     * @param item
     */
    private void notifySingleSelectionData(EquipmentMultipleItem item) {
        // Toggles the rows that match the tapped row's code and unchecks every other equipment
        // row, including rows with a null code, so at most one code stays checked. Example: A is
        // checked; tapping B leaves only B checked, and tapping B again leaves nothing checked.
        for (EquipmentMultipleItem data : mData) {
            if (data.getItemType() == EquipmentMultipleItem.EARA) {
                if (data.getEquipmentCode() != null) {
                    if (data.getEquipmentCode().equals(item.getEquipmentCode())) {
                        if (data.isChecked()) {
                            data.setChecked(false);
                        } else {
                            data.setChecked(true);
                        }
                    } else {
                        data.setChecked(false);
                    }
                } else {
                    data.setChecked(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    private void deleteEquipment(EquipmentMultipleItem item) {
        for (EquipmentMultipleItem data : mData) {
            // Matches on the city name alone, so equal city names under different provinces both
            // match. The toggle methods only set flags on equipment rows, so header rows do not
            // pass this test. One listener call is made per checked row, and none if nothing in
            // that city is checked.
            if (data.getCity() != null && data.getCity().equals(item.getCity()) && data.isChecked()) {
                if (mListener != null) {
                    mListener.equipmentDelete(data);
                }
            }
        }
    }

    private void editEquipment(EquipmentMultipleItem item) {
        for (EquipmentMultipleItem data : mData) {
            // Uses the same selection as deleteEquipment, so several checked rows in one city give
            // several edit calls, in list order.
            if (data.getCity() != null && data.getCity().equals(item.getCity()) && data.isChecked()) {
                if (mListener != null) {
                    mListener.equipmentEdit(data);
                }
            }
        }
    }

    /**
     * Returns the first checked row in list order, or null when no row is checked.
     */
    public EquipmentMultipleItem getCheckedItem() {
        for (EquipmentMultipleItem item : mData) {
            if (item.isChecked()) {
                return item;
            }
        }
        return null;
    }

    //获取所有选择的
    public List<EquipmentMultipleItem> getCheckedItems() {
        List<EquipmentMultipleItem> list = new ArrayList<>();
        for (EquipmentMultipleItem item : mData) {
            if (item.isChecked()) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Collects the equipmentId of each checked row in display order, as boxed Integers.
     */
    public List<Integer> getCheckedEquipmentIds() {
        List<Integer> list = new ArrayList<>();
        for (EquipmentMultipleItem item : mData) {
            if (item.isChecked()) {
                list.add(item.getEquipmentId());
            }
        }
        return list;
    }


    //数据转化
    public void dataConversion(List<EquipmentListStatusModel> datas) {
        // Drops all current rows, including their check flags, before rebuilding. datas and every
        // nested cities and equipments list must be non-null, because each one is iterated
        // directly. Example: one province with two cities holding two and one equipment gives 1 +
        // 2 + 3 = 6 rows: province, city, two equipment, city, one equipment.
        mData.clear();
        for (EquipmentListStatusModel bean : datas) {
            EquipmentMultipleItem provinceItem = new EquipmentMultipleItem(EquipmentMultipleItem.PROVINCE);
            provinceItem.setProvince(bean.getProvince());
            mData.add(provinceItem);
            for (EquipmentListStatusModel.CitiesBean bean1 : bean.getCities()) {
                EquipmentMultipleItem cityItem = new EquipmentMultipleItem(EquipmentMultipleItem.CITY);
                cityItem.setCity(bean1.getCity());
                mData.add(cityItem);
                for (EquipmentListStatusModel.CitiesBean.EquipmentsBean bean2 : bean1.getEquipments()) {
                    EquipmentMultipleItem earaItem = new EquipmentMultipleItem(EquipmentMultipleItem.EARA);
                    earaItem.setProvince(bean.getProvince());
                    earaItem.setCity(bean1.getCity());
                    // The equipment row shows the mall name as its area text. It also gets the
                    // province and city copied onto it, which lets deleteEquipment and
                    // editEquipment match it by city.
                    earaItem.setEara(bean2.getMallName());
                    earaItem.setChecked(false);
                    earaItem.setEmployeeId(bean2.getEmployeeId());
                    earaItem.setEquipmentId(bean2.getEquipmentId());
                    earaItem.setEquipmentCode(bean2.getEquipmentCode());
                    earaItem.setMallName(bean2.getMallName());
                    earaItem.setGroupName(bean2.getGroupName());
                    earaItem.setName(bean2.getName());
                    earaItem.setShop(bean2.getShop());
                    earaItem.setDirection(bean2.getDirection());
                    earaItem.setEquipmentType(bean2.getEquipmentType());
                    mData.add(earaItem);
                }
            }
        }

        // Redraws the whole list after the rebuild.
        notifyDataSetChanged();
    }


}
