/*
 * Shows a device list for management, grouped by province and city. dataConversion flattens the
 * province → city → equipment models into province, city and area rows in the shared mData list,
 * and convert binds each row with its own layout. Area rows show a status icon, a name, an
 * orientation label and a short code, and pass taps on their buttons to the listener together with
 * the tapped item. The Context given to the constructor supplies the orientation strings while
 * rows are bound.
 */
package com.seltalin.tudao.ui.equipment.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.EquipmentListStatusModel;
import com.seltalin.tudao.ui.equipment.listener.EquipmentListManagerOperatingListener;
import com.seltalin.tudao.util.ToastUtils;

import java.util.List;

/**
 * 设备列表适配器
 */
public class EquipmentManagerAdapter extends BaseMultiItemQuickAdapter<EquipmentManagerMultipleItem, BaseViewHolder> {

    /**
     * 用于判断是否是设备列表
     */
    private boolean mIsEquimentPortion = false;
    /**
     * 设备列表监听
     */
    private EquipmentListManagerOperatingListener mListener;
    /**
     * 可是多选
     */
    private boolean mIsMultipleSelection = false;

    /**
     * Used in convert to read the orientation label strings, so it must be set before any area row
     * is bound.
     */
    Context context;

    public EquipmentManagerAdapter(List<EquipmentManagerMultipleItem> data, EquipmentListManagerOperatingListener
            listener, boolean isEquimentPortion, Context mcontext) {
        // Area-row clicks call the listener without a null check, so a listener must be supplied
        // here.
        super(data);
        this.context = mcontext;
        mListener = listener;
        mIsEquimentPortion = isEquimentPortion;

        addItemType(EquipmentManagerMultipleItem.PROVINCE, R.layout.equiplist_province_item);
        addItemType(EquipmentManagerMultipleItem.CITY, R.layout.custom_group_city_item);
        addItemType(EquipmentManagerMultipleItem.EARA, R.layout.equiplist_manager_eara_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentManagerMultipleItem item) {

        switch (helper.getItemViewType()) {
            case EquipmentManagerMultipleItem.PROVINCE:
                helper.setText(R.id.tv_province, item.getProvince());
                break;
            case EquipmentManagerMultipleItem.CITY:
                helper.setText(R.id.tv_city, item.getCity());
                break;
            case EquipmentManagerMultipleItem.EARA:

                //0：离线，1：播放中，2：无播放内容
                switch (item.getStatus()) {
                    // Status picks both the status background and the play button image. A value
                    // outside 0–2 sets neither, so a reused view keeps the images of the row it
                    // last showed.
                    case 0:
                        ((ImageView) helper.getView(R.id.iv_status)).setImageResource(R.drawable.status_outline_bg);
                        ((ImageView) helper.getView(R.id.iv_check)).setImageResource(R.mipmap.out);
                        break;
                    case 1:
                        ((ImageView) helper.getView(R.id.iv_status)).setImageResource(R.drawable.status_play_bg);
                        ((ImageView) helper.getView(R.id.iv_check)).setImageResource(R.mipmap.play);
                        break;
                    case 2:
                        ((ImageView) helper.getView(R.id.iv_status)).setImageResource(R.drawable.status_notplay_bg);
                        ((ImageView) helper.getView(R.id.iv_check)).setImageResource(R.mipmap.stop);
                        break;
                }
                // The area and the shop are joined by two spaces; a null shop shows as the text
                // null, because Java string concatenation turns null into "null".
                helper.setText(R.id.tv_area, item.getEara() + "  " + item.getShop());//名字
                String s = item.getEquipmentType();
                // Direction 0 adds the vertical string and any other value adds the transverse
                // one; a null equipment type shows as the text null in front of it.
                if (item.getDirection() == 0) {
                    helper.setText(R.id.tv_area1, s + context.getString(R.string.vertical));//横屏竖屏
                } else
                    helper.setText(R.id.tv_area1, s + context.getString(R.string.transverse));//横屏竖屏
                helper.setText(R.id.tv_id, "设备ID:" + item.getShortCode());

                // Status 0 and 2 show a short toast instead of opening the device; 1, and any
                // other value, goes to equipmentSee. Status is read from the item at tap time.
                helper.getView(R.id.iv_check).setOnClickListener(v -> {
                    if (item.getStatus() == 0) {
                        ToastUtils.toastShort("当前设备离线");
                    } else if (item.getStatus() == 2) {
                        ToastUtils.toastShort("当前设备无播放内容");
                    } else {
                        mListener.equipmentSee(item);
                    }
                });

                // The remaining buttons pass the item straight to the listener without a status
                // check, so they also act on offline devices.
                helper.getView(R.id.iv_edit).setOnClickListener(v -> mListener.equipmentEdit(item));

                helper.getView(R.id.iv_delete).setOnClickListener(v ->
                        mListener.equipmentDelete(item)
                );
                helper.getView(R.id.iv_seekbar).setOnClickListener(v ->
                        mListener.seekBar(item)
                );//voice

                helper.getView(R.id.iv_sleep).setOnClickListener(v ->
                        mListener.sleep(item)
                );//sleep

                helper.getView(R.id.iv_dingwei).setOnClickListener(v ->
                        mListener.dingwei(item)
                );//dingwei
                break;
            default:
                break;
        }
    }

    /**
     * 提供数据转换
     *
     * @param data
     */
    public void dataConversion(List<EquipmentListStatusModel> data) {
        // Rebuilds mData from scratch in province, city, area order and then redraws; every row
        // starts unchecked.
        mData.clear();
        for (EquipmentListStatusModel statusModel : data) {
            EquipmentManagerMultipleItem province = new EquipmentManagerMultipleItem(EquipmentManagerMultipleItem.PROVINCE);
            province.setProvince(statusModel.getProvince());
            mData.add(province);
            for (EquipmentListStatusModel.CitiesBean citiesBean : statusModel.getCities()) {
                EquipmentManagerMultipleItem city = new EquipmentManagerMultipleItem(EquipmentManagerMultipleItem.CITY);
                city.setCity(citiesBean.getCity());
                mData.add(city);
                for (EquipmentListStatusModel.CitiesBean.EquipmentsBean equipmentsBean : citiesBean.getEquipments()) {
                    // Each area row copies the device's display, location, status and schedule
                    // fields, so listener callbacks can get everything they need from the item
                    // alone.
                    EquipmentManagerMultipleItem eara = new EquipmentManagerMultipleItem(EquipmentManagerMultipleItem.EARA);
                    eara.setProvince(statusModel.getProvince());
                    eara.setCity(citiesBean.getCity());
                    eara.setEara(equipmentsBean.getMallName());
                    eara.setChecked(false);
                    eara.setEmployeeId(equipmentsBean.getEmployeeId());
                    eara.setEquipmentId(equipmentsBean.getEquipmentId());
                    eara.setEquipmentCode(equipmentsBean.getEquipmentCode());
                    eara.setMallName(equipmentsBean.getMallName());
                    eara.setName(equipmentsBean.getName());
                    eara.setShortCode(equipmentsBean.getShortCode());
                    eara.setStatus(equipmentsBean.getStatus());
                    eara.setStatusId(equipmentsBean.getStatusId());
                    eara.setShop(equipmentsBean.getShop());
                    eara.setLongitude(equipmentsBean.getLongitude());
                    eara.setDimension(equipmentsBean.getDimension());
                    eara.setShop(equipmentsBean.getShop());
                    eara.setDirection(equipmentsBean.getDirection());
                    eara.setEquipmentType(equipmentsBean.getEquipmentType());
                    eara.setCloseTime(equipmentsBean.getCloseTime());
                    eara.setOpenTime(equipmentsBean.getOpenTime());
                    eara.setIsTimer(equipmentsBean.getIsTimer());//屏的类型
                    eara.setEquipmentType(equipmentsBean.getEquipmentType());//设备的类型
                    eara.setEquipmentType(equipmentsBean.getEquipmentType());//设备的类型
                    mData.add(eara);
                }
            }
        }
        notifyDataSetChanged();
    }
}
