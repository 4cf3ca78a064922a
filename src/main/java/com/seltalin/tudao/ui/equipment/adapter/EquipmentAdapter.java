/*
 * Turns a province → city → equipment tree into one flat list of typed rows and binds each row
 * type with its own layout, so one list can show the grouped tree. dataConversion fills the shared
 * mData list, and showSelected then marks rows that were already chosen. Taps on area rows toggle
 * isChecked for single or multiple selection, and getCheckedItem, getCheckedItems and
 * getCheckedEquipmentIds read that flag back. The edit and delete buttons on city rows pass that
 * city's checked rows to the listener. Call dataConversion before showSelected, because marking
 * only touches rows already in mData.
 */
package com.seltalin.tudao.ui.equipment.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.EquipmentListModel;
import com.seltalin.tudao.model.EquipmentListStatusModel;
import com.seltalin.tudao.ui.equipment.listener.EquipmentListOperatingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection state is stored on the items themselves, not in the adapter, so any code that holds
 * the same list sees and changes it.
 */
public class EquipmentAdapter extends BaseMultiItemQuickAdapter<EquipmentMultipleItem, BaseViewHolder> {

    /**
     * 用于判断是否是设备列表
     */
    private boolean mIsEquimentPortion = false;
    /**
     * 设备列表监听
     */
    private EquipmentListOperatingListener mListener;
    /**
     * 可是多选
     */
    private boolean mIsMultipleSelection = false;

    /**
     * Use this form where city-row edit and delete must reach a listener; passing
     * isEquimentPortion true hides those two buttons.
     */
    public EquipmentAdapter(List<EquipmentMultipleItem> data, EquipmentListOperatingListener listener, boolean
            isEquimentPortion) {
        super(data);
        mListener = listener;
        mIsEquimentPortion = isEquimentPortion;

        //0：省，1：市，2：区域
        addItemType(EquipmentMultipleItem.PROVINCE, R.layout.equiplist_province_item);
        addItemType(EquipmentMultipleItem.CITY, R.layout.equiplist_city_item);
        addItemType(EquipmentMultipleItem.EARA, R.layout.equiplist_eara_item);
    }

    public EquipmentAdapter(List<EquipmentMultipleItem> data, boolean mIsEquimentPortion) {
        // With no listener set, edit and delete taps on city rows reach nothing, and selection
        // stays single.
        super(data);
        this.mIsEquimentPortion = mIsEquimentPortion;

        addItemType(EquipmentMultipleItem.PROVINCE, R.layout.equiplist_province_item);
        addItemType(EquipmentMultipleItem.CITY, R.layout.equiplist_city_item);
        addItemType(EquipmentMultipleItem.EARA, R.layout.equiplist_eara_item);
    }

    //支持多选时调用
    public EquipmentAdapter(List<EquipmentMultipleItem> data, boolean mIsEquimentPortion, boolean mIsMultipleSelection) {
        // Same as the two-argument form, except that mIsMultipleSelection picks the toggle mode
        // used when an area row is tapped.
        super(data);
        this.mIsEquimentPortion = mIsEquimentPortion;
        this.mIsMultipleSelection = mIsMultipleSelection;

        addItemType(EquipmentMultipleItem.PROVINCE, R.layout.equiplist_province_item);
        addItemType(EquipmentMultipleItem.CITY, R.layout.equiplist_city_item);
        addItemType(EquipmentMultipleItem.EARA, R.layout.equiplist_eara_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentMultipleItem item) {

        // The view type comes from the item type registered with addItemType, so each case reads
        // only the fields that its row kind fills in.
        switch (helper.getItemViewType()) {
            case EquipmentMultipleItem.PROVINCE:
                helper.setText(R.id.tv_province, item.getProvince());
                break;
            case EquipmentMultipleItem.CITY:
                helper.setText(R.id.tv_city, item.getCity());
                // Edit and delete show only outside the equipment portion; their click handlers
                // are attached in both cases.
                helper.setVisible(R.id.iv_delete, mIsEquimentPortion ? false : true);
                helper.setVisible(R.id.iv_edit, mIsEquimentPortion ? false : true);
                helper.getView(R.id.iv_edit).setOnClickListener(v -> editEquipment(item));
                helper.getView(R.id.iv_delete).setOnClickListener(v -> deleteEquipment(item));
                break;
            case EquipmentMultipleItem.EARA:
                //应用于设备选取时
                helper.setText(R.id.tv_area, item.getEara());
                ((ImageView) helper.getView(R.id.iv_check)).setBackgroundResource(item.isChecked() ? R.mipmap
                        .icon_checked : R.mipmap.icon_checkbox);
                ((RelativeLayout) helper.getView(R.id.ry_check)).setOnClickListener(v -> {
                    // The mode is read at tap time, not at bind time, and both branches redraw the
                    // list so the check icon above follows isChecked.
                    if (mIsMultipleSelection) {
                        //可多选
                        notifyMultipleSelectionData(item);
                    } else {
                        //可单选
                        notifySingleSelectionData(item);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 可多选刷新界面
     *
     * @param item
     */
    private void notifyMultipleSelectionData(EquipmentMultipleItem item) {
        // Every area row whose equipment code equals the tapped one flips, so rows that share a
        // code flip together, and all other rows keep their state. If the tapped row's code is
        // null, no row matches and nothing changes.
        for (EquipmentMultipleItem item1 : mData) {
            if (item1.getItemType() == EquipmentMultipleItem.EARA) {
                if (item1.getEquipmentCode() != null && item1.getEquipmentCode().equals(item.getEquipmentCode())) {
                    if (item1.isChecked()) {
                        item1.setChecked(false);
                    } else {
                        item1.setChecked(true);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 可单选刷新界面
     *
     * @param item
     */
    private void notifySingleSelectionData(EquipmentMultipleItem item) {
        // Rows with the tapped code flip and every other area row is cleared, including rows with
        // a null code. Tapping the checked row again leaves nothing selected. Example: A is
        // checked and B is tapped → A false, B true; B is tapped again → none checked.
        for (EquipmentMultipleItem item1 : mData) {
            if (item1.getItemType() == EquipmentMultipleItem.EARA) {
                if (item1.getEquipmentCode() != null && item1.getEquipmentCode().equals(item.getEquipmentCode())) {
                    if (item1.isChecked()) {
                        item1.setChecked(false);
                    } else {
                        item1.setChecked(true);
                    }
                    continue;
                } else {
                    item1.setChecked(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Matches rows by city name, so the city row and every area row copied from that city can
     * qualify, but only checked rows reach the listener, with one call per row. With no listener,
     * nothing happens.
     */
    private void deleteEquipment(EquipmentMultipleItem item) {
        for (EquipmentMultipleItem item1 : mData) {
            if (null != item1.getCity() && item1.getCity().equals(item.getCity())) {
                if (!item1.isChecked()) {
                    continue;
                } else {
                    if (null != mListener) {
                        mListener.equipmentDelete(item1);
                    }
                }
            }
        }
    }

    /**
     * Same scan as deleteEquipment, but calls equipmentEdit, so several checked rows in one city
     * give several edit calls.
     */
    private void editEquipment(EquipmentMultipleItem item) {
        for (EquipmentMultipleItem item1 : mData) {
            if (null != item1.getCity() && item1.getCity().equals(item.getCity())) {
                if (!item1.isChecked()) {
                    continue;
                } else {
                    if (null != mListener) {
                        mListener.equipmentEdit(item1);
                    }
                }
            }
        }
    }

    /**
     * 获取选中（可单选）
     * @return
     */
    public EquipmentMultipleItem getCheckedItem() {
        // Returns the first checked row in list order, or null when none is checked; in multiple
        // mode any later checked rows are ignored.
        for (EquipmentMultipleItem item : mData) {
            if (item.isChecked()) {
                return item;
            }
        }
        return null;
    }

    /**
     * 获取选中（可多选）
     * @return
     */
    public List<EquipmentMultipleItem> getCheckedItems() {
        // Returns a new list on every call, in list order, and empty when nothing is checked.
        List<EquipmentMultipleItem> items = new ArrayList<>();

        for (EquipmentMultipleItem item : mData) {
            if (item.isChecked()) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * 获取选中（可单选）的ID
     * @return
     */
    public List<Integer> getCheckedEquipmentIds() {
        // Collects the equipmentId of each checked row in list order, into a new list on every
        // call.
        List<Integer> mEquipemntIds = new ArrayList<>();

        for (EquipmentMultipleItem item : mData) {
            if (item.isChecked()) {
               mEquipemntIds.add(item.getEquipmentId());
            }
        }
        return mEquipemntIds;
    }

    /**
     * 提供数据转换
     *
     * @param data
     */
    public void dataConversion(List<EquipmentListStatusModel> data) {
        // Clearing first drops the earlier rows and their checked flags. Rows are added
        // depth-first: a province with city A (two devices) and city B (one device) gives
        // province, A, two areas, B, one area, which is six rows.
        mData.clear();
        for (EquipmentListStatusModel statusModel : data) {
            EquipmentMultipleItem province = new EquipmentMultipleItem(EquipmentMultipleItem.PROVINCE);
            province.setProvince(statusModel.getProvince());
            mData.add(province);
            for (EquipmentListStatusModel.CitiesBean citiesBean : statusModel.getCities()) {
                EquipmentMultipleItem city = new EquipmentMultipleItem(EquipmentMultipleItem.CITY);
                city.setCity(citiesBean.getCity());
                mData.add(city);
                for (EquipmentListStatusModel.CitiesBean.EquipmentsBean equipmentsBean : citiesBean.getEquipments())
                {
                    // Area rows also carry their province and city, which lets the city-name scans
                    // in deleteEquipment and editEquipment find them; the mall name fills both
                    // eara and mallName.
                    EquipmentMultipleItem eara = new EquipmentMultipleItem(EquipmentMultipleItem.EARA);
                    eara.setProvince(statusModel.getProvince());
                    eara.setCity(citiesBean.getCity());
                    eara.setEara(equipmentsBean.getMallName());
                    eara.setChecked(false);
                    eara.setEmployeeId(equipmentsBean.getEmployeeId());
                    eara.setEquipmentId(equipmentsBean.getEquipmentId());
                    eara.setEquipmentCode(equipmentsBean.getEquipmentCode());
                    eara.setMallName(equipmentsBean.getMallName());
                    eara.setName(equipmentsBean.getName());
                    mData.add(eara);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 数据回显
     *
     * @param searchListData
     */
    public void showSelected(List<EquipmentListModel> searchListData) {
        // Only sets flags and never clears them, so rows checked earlier stay checked. Matching is
        // by equipmentId against every row in mData, with one full pass for each incoming device.
        for (EquipmentListModel equipmentListModel : searchListData) {
            for (EquipmentListModel.CitiesBean citiesBean : equipmentListModel.getCities()) {
                for (EquipmentListModel.CitiesBean.EquipmentsBean equipmentsBean : citiesBean.getEquipments()) {
                    for (EquipmentMultipleItem item : mData) {
                        if (item.getEquipmentId() == equipmentsBean.getEquipmentId()) {
                            item.setChecked(true);
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }
}
