/*
 * Shows equipment groups as expandable rows. Each group row (type 0) carries a name, an arrow that
 * expands or collapses it, and edit and delete buttons whose clicks go to the listener given at
 * construction. dataConversionEquip builds one group, with its province, city and equipment rows,
 * from model data and appends only the group to the adapter's list. The library's expand and
 * collapse then insert or remove the sub items. convert chooses the layout and the cast by view
 * type, so type 0 items must be LevelGroup and types 1 to 3 must be LevelGroupDetails.
 */
package com.seltalin.tudao.ui.push.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.EquipmentGroupModel;
import com.seltalin.tudao.model.EquipmentListModel;
import com.seltalin.tudao.ui.push.view.LevelGroup;
import com.seltalin.tudao.ui.push.view.LevelGroupDetails;

import java.util.List;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {
    /**
     * Receives edit and delete clicks from group rows. It is called without a null check, so the
     * constructor needs a non-null listener.
     */
    private onOperationGroupListen mListen;

     public ExpandableItemAdapter(List<MultiItemEntity> data,onOperationGroupListen listen) {
        super(data);
        this.mListen=listen;
        // Type numbers must match the levels given to LevelGroup and LevelGroupDetails in
        // dataConversionEquip: 0 is the group, 1 a province, 2 a city and 3 an equipment row.
        addItemType(0, R.layout.equiplist_group_item);
        addItemType(1, R.layout.custom_group_province_item);
        addItemType(2, R.layout.custom_group_city_item);
        addItemType(3, R.layout.custom_group_eara_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                LevelGroup lv0 = (LevelGroup) item;
                helper.setText(R.id.tv_custom_name, lv0.getGroupName());
                helper.setImageResource(R.id.iv_custom_check, lv0.isExpanded() ? R.mipmap.arrow_b : R.mipmap.arrow_r);

                // The position is read at click time, not bind time, because expanding or
                // collapsing rows above this one shifts its position after it was bound.
                helper.getView(R.id.iv_custom_check).setOnClickListener(v -> {
                    int pos = helper.getAdapterPosition();
                    // The false argument expands or collapses the group without animation.
                    if (lv0.isExpanded()) {
                        collapse(pos, false);
                        helper.setImageResource(R.id.iv_custom_check, R.mipmap.arrow_b);
                    } else {
                        expand(pos, false);
                        helper.setImageResource(R.id.iv_custom_check, R.mipmap.arrow_r);
                    }
                });

                helper.getView(R.id.iv_custom_edit).setOnClickListener(v -> {
                    mListen.edit(item);
                });

                helper.getView(R.id.iv_custom_delete).setOnClickListener(v -> {
                    mListen.delete(item);
                });

                break;

            case 1:
                LevelGroupDetails lv1 = (LevelGroupDetails) item;
                helper.setText(R.id.tv_province,lv1.getProvince());
                break;
            case 2:
                LevelGroupDetails lv2 = (LevelGroupDetails) item;
                helper.setText(R.id.tv_city,lv2.getCity());
                break;
            case 3:
                LevelGroupDetails lv3 = (LevelGroupDetails) item;
                // Equipment rows show equipName, which dataConversionEquip fills with the mall
                // name.
                helper.setText(R.id.tv_area,lv3.getEquipName());
                break;
            default:

                break;
        }
    }
    /*
     *equipment group data conversion
     * @param s 设备组
     * @param object 设备列表
     * */
    public void dataConversionEquip(EquipmentGroupModel s, List<EquipmentListModel> object) {
        Log.e("dataConversionEquip","dataConversionEquip");
        LevelGroup lv0 = new LevelGroup(0);
        lv0.setGroupName(s.getGroupName());
        lv0.setGroupId(s.getGroupId());
        this.mData.add(lv0);
        // Every province, city and equipment row is added straight to lv0, so the hierarchy is
        // flattened into one sub-item list in visit order. For example, one province with city A
        // (one device) and city B (one device) gives province, A, A's device, B, B's device: five
        // sub items.
        for (EquipmentListModel equipmentGroupModel : object) {
            LevelGroupDetails lv1_1;
            lv1_1 = new LevelGroupDetails(1);
            lv1_1.setProvince(equipmentGroupModel.getProvince());
            lv0.addSubItem(lv1_1);
            for (EquipmentListModel.CitiesBean childBean : equipmentGroupModel.getCities()) {
                LevelGroupDetails lv2_1 = new LevelGroupDetails(2);
                lv2_1.setCity(childBean.getCity());
                lv0.addSubItem(lv2_1);
                for (EquipmentListModel.CitiesBean.EquipmentsBean equipListBeanList : childBean.getEquipments()) {
                    LevelGroupDetails lv3_1 = new LevelGroupDetails(3);
                    lv3_1.setProvince(equipmentGroupModel.getProvince());
                    lv3_1.setCity(childBean.getCity());
                    lv3_1.setEquipName(equipListBeanList.getMallName());
                    lv3_1.setShow(false);
                    lv3_1.setEmployeeId(equipListBeanList.getEmployeeId());
                    lv3_1.setEquipmentId(equipListBeanList.getEquipmentId());
                    lv3_1.setEquipmentCode(equipListBeanList.getEquipmentCode());
                    lv3_1.setMallName(equipListBeanList.getMallName());
                    lv3_1.setName(equipListBeanList.getName());
                    lv0.addSubItem(lv3_1);
                }
            }

        }
        // Only the group row is in mData until it is expanded, so the list gains one collapsed
        // row.
        notifyDataSetChanged();
    }
    /**
     * Callbacks for the edit and delete buttons on a group row; both receive the group item
     * itself.
     */
    public interface onOperationGroupListen{
         void edit(MultiItemEntity item);
         void delete(MultiItemEntity item);
    }
}
