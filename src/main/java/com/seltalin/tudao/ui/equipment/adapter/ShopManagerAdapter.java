/*
 * Shows shops grouped by province and city as a flat list of province, city and shop rows, with
 * edit and delete buttons only on shop rows. dataConversion flattens the ShopAllBean tree into
 * mData in display order and redraws the list, and convert binds each row by its type. An edit or
 * delete tap passes the tapped shop row itself straight to the listener, with no selection step.
 */
package com.seltalin.tudao.ui.equipment.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.ShopAllBean;
import com.seltalin.tudao.ui.equipment.listener.EquipmentListManagerOperatingListener;

import java.util.List;

/**
 * @Description: 门店管理适配器
 */
public class ShopManagerAdapter extends BaseMultiItemQuickAdapter<EquipmentManagerMultipleItem, BaseViewHolder> {

    private EquipmentListManagerOperatingListener mListener;
    private boolean mIsEquimentPortion = false;
    private boolean mIsMultipleSelection = false;


    /**
     * The listener must be non-null, because the shop-row buttons call it without a check.
     * Province rows reuse the equipment list's province layout, while city and shop rows use their
     * own layouts.
     */
    public ShopManagerAdapter(List<EquipmentManagerMultipleItem> data, EquipmentListManagerOperatingListener listener, boolean isequiment) {
        super(data);
        mListener = listener;
        mIsEquimentPortion = isequiment;
        addItemType(EquipmentMultipleItem.PROVINCE, R.layout.equiplist_province_item);
        addItemType(EquipmentMultipleItem.CITY, R.layout.custom_group_city_item);
        addItemType(EquipmentMultipleItem.EARA, R.layout.shop_manager_eara_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentManagerMultipleItem item) {

        switch (helper.getItemViewType()) {
            case EquipmentMultipleItem.PROVINCE:
                helper.setText(R.id.tv_province, item.getProvince());
                break;
            case EquipmentMultipleItem.CITY:
                helper.setText(R.id.tv_city, item.getCity());

                break;
            case EquipmentMultipleItem.EARA:
                helper.setText(R.id.tv_area, item.getShop());
                // Listeners are set again on each bind because views are recycled, so each tap
                // reports the row that was bound last.
                helper.getView(R.id.iv_edit).setOnClickListener(view -> mListener.equipmentEdit(item));
                helper.getView(R.id.iv_delete).setOnClickListener(view -> mListener.equipmentDelete(item));
                break;
            default:
                break;
        }

    }


    //数据转化
    public void dataConversion(List<ShopAllBean> datas) {
        // Replaces all rows; datas and its nested cities and equipments lists must be non-null.
        // Example: one province with one city of three shops gives five rows.
        mData.clear();
        for (ShopAllBean bean : datas) {
            EquipmentManagerMultipleItem provinceItem = new EquipmentManagerMultipleItem(EquipmentMultipleItem.PROVINCE);
            provinceItem.setProvince(bean.getProvince());
            mData.add(provinceItem);
            for (ShopAllBean.CitiesBean bean1 : bean.getCities()) {
                EquipmentManagerMultipleItem cityItem = new EquipmentManagerMultipleItem(EquipmentMultipleItem.CITY);
                cityItem.setCity(bean1.getCity());
                mData.add(cityItem);
                for (ShopAllBean.CitiesBean.EquipmentsBean bean2 : bean1.getEquipments()) {
                    EquipmentManagerMultipleItem earaItem = new EquipmentManagerMultipleItem(EquipmentMultipleItem.EARA);
                    // Province and city are copied onto each shop row, so the row carries its
                    // place in the tree on its own.
                    earaItem.setProvince(bean.getProvince());
                    earaItem.setCity(bean1.getCity());
                    earaItem.setChecked(false);
                    // The shop id goes into equipmentId and the shop name into shop, so a listener
                    // reads them through getEquipmentId and getShop.
                    earaItem.setEquipmentId(bean2.getShopId());
                    earaItem.setShop(bean2.getName());
                    mData.add(earaItem);
                }
            }
        }
        notifyDataSetChanged();
    }


}
