/*
 * Shows custom equipment groups and an equipment list together as one flat list of mixed row
 * types: group headers, then province, city and equipment rows that are nested only by their
 * order. dataConversionGroup and dataConversionEquip each add rows to the end of the current data
 * and refresh, so calling both in turn gives the headers followed by the region tree. A header's
 * check icon flips its isShow flag and calls the adapter's expand or collapse at that position;
 * opening a header also reports its group id to the listener. The edit and delete icons call the
 * listener with no arguments.
 */
package com.seltalin.tudao.ui.push.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.EquipmentGroupModel;
import com.seltalin.tudao.model.EquipmentListModel;

import java.util.List;

public class CustomEquipmentGroupAdapter extends BaseMultiItemQuickAdapter<CustomMultipleItem, BaseViewHolder> {

    /**
     * Every header icon tap calls this listener without a null check, so one must be passed in.
     */
    private onOperationGroupListen mListen;

    public CustomEquipmentGroupAdapter(List<CustomMultipleItem> data, onOperationGroupListen listen) {
        super(data);
        mListen = listen;
        // Each row's getItemType must be one of these four constants, and each constant picks its
        // row layout.
        addItemType(CustomMultipleItem.GROUPNAME, R.layout.equiplist_group_item);// 分组名
        addItemType(CustomMultipleItem.PROVINCE, R.layout.custom_group_province_item);// 省
        addItemType(CustomMultipleItem.CITY, R.layout.custom_group_city_item); //市
        addItemType(CustomMultipleItem.EQUIPNAME, R.layout.custom_group_eara_item);// 设备
    }

    @Override
    protected void convert(BaseViewHolder helper, final CustomMultipleItem item) {
        switch (helper.getItemViewType()) {
            case CustomMultipleItem.PROVINCE:
                helper.setText(R.id.tv_province, item.getProvince());
                break;
            case CustomMultipleItem.CITY:
                helper.setText(R.id.tv_city, item.getCity());
                break;
            case CustomMultipleItem.EQUIPNAME:
                helper.setText(R.id.tv_area, item.getEquipName());
                break;
            case CustomMultipleItem.GROUPNAME:
                helper.setText(R.id.tv_custom_name, item.getGroupName());
                helper.getView(R.id.iv_custom_check).setOnClickListener(v -> {
                    // The icon is set from the flag before it flips: a shown header gets the
                    // unselected icon and then collapses.
                    helper.setImageResource(R.id.iv_custom_check, item.isShow() ? R.drawable.icon_bg_unselected : R.drawable.icon_bg_selected);
                    // The position is read at tap time, so it follows the row if rows above it
                    // have changed.
                    int adapterPosition = helper.getAdapterPosition();
                    if (item.isShow()) {
                        item.setShow(!item.isShow());
                        collapse(adapterPosition);
                    } else {
                        item.setShow(!item.isShow());
                        expand(adapterPosition);
                        // Only opening a header reports its group id; collapsing calls no
                        // listener.
                        mListen.show(item.getGroupId());
                    }
                });
                // edit and delete pass no group, so this call alone does not tell the listener
                // which header was tapped.
                helper.getView(R.id.iv_custom_edit).setOnClickListener(v -> mListen.edit());
                helper.getView(R.id.iv_custom_delete).setOnClickListener(v -> mListen.delete());
                break;
        }
    }

    public interface onOperationGroupListen {
        void edit();

        void delete();

        void show(String groupId);
    }

    public void dataConversionGroup(List<EquipmentGroupModel> list) {
        for (EquipmentGroupModel model : list) {
            CustomMultipleItem item = new CustomMultipleItem(CustomMultipleItem.GROUPNAME);
            item.setGroupName(model.getGroupName());
            item.setGroupId(model.getGroupId());
            mData.add(item);
        }
        notifyDataSetChanged();
    }

    public void dataConversionEquip(List<EquipmentListModel> list) {
        // Rows are added depth first. For example, a province P with cities C1 (equipment e1, e2)
        // and C2 gives P, C1, e1, e2, C2.
        for (EquipmentListModel model : list) {
            CustomMultipleItem provinceItem = new CustomMultipleItem(CustomMultipleItem.PROVINCE);
            provinceItem.setProvince(model.getProvince());
            mData.add(provinceItem);

            for (EquipmentListModel.CitiesBean cityBean : model.getCities()) {
                CustomMultipleItem cityItem = new CustomMultipleItem(CustomMultipleItem.CITY);
                cityItem.setCity(cityBean.getCity());
                mData.add(cityItem);

                for (EquipmentListModel.CitiesBean.EquipmentsBean bean : cityBean.getEquipments()) {
                    CustomMultipleItem equipItem = new CustomMultipleItem(CustomMultipleItem.EQUIPNAME);
                    // Each equipment row copies its province and city so it carries full context
                    // on its own; equipName and mallName are both taken from getMallName.
                    equipItem.setProvince(model.getProvince());
                    equipItem.setCity(cityBean.getCity());
                    equipItem.setEquipName(bean.getMallName());
                    equipItem.setShow(false);

                    equipItem.setEmployeeId(bean.getEmployeeId());
                    equipItem.setEquipmentId(bean.getEquipmentId());
                    equipItem.setEquipmentCode(bean.getEquipmentCode());
                    equipItem.setMallName(bean.getMallName());
                    equipItem.setName(bean.getName());

                    mData.add(equipItem);
                }
            }
        }
        notifyDataSetChanged();
    }
}
