/*
 * Defines the view and presenter for creating or editing a device. The presenter loads business
 * addresses as a ShopBean, creates a device from machine, phone, type, place and rating values,
 * and updates one by its device number. It also loads province/city/district/township data by ID,
 * and each request has its own view callback.
 */
package com.seltalin.tudao.ui.equipment.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.EquipmentTypeBean;
import com.seltalin.tudao.model.ProvinceModel;
import com.seltalin.tudao.model.ShopBean;

import java.util.List;

/**
 * 新增设备。修改设备。
 */
public interface EquipmentEditContract {
    interface View extends IBaseView {
        void getEquipmentListDataSuccess(ShopBean equipmentListModel);//获取营业地址列表

        void createEquipmentSuccess();//新增设备成功
        void updataEquipmentSuccess();//修改设备信息成功
        void getAdressDataSuccess(List<ProvinceModel> equipmentListModel);//获取城市进行  省/市/区/乡镇
        /**
         * Unlike the Success callbacks, these two hand the view a ShopBean or an EquipmentTypeBean
         * to open a selection with.
         */
        void openSelect(ShopBean selectModel);
        void openTypeSelect(EquipmentTypeBean selectModel);
    }

    interface Presenter extends IBasePresenter<View> {

        //获取营业地址列表
        void getEquipmentListData();


        //新增设备
        void createEquipment(String machineId, String phoenNumber, String type, String businessplaceId, String name, String positionName, String identificationId, String ratingCurrent, String ratingVoltage, String ratingFrequency);

        //修改设备信息
        void updataEquipment(String name, String positionName,String deviceNumber, String type, String businessplaceId, String func, String useLifeStart, String identificationId);
        //根据ID获取地址进行  省/市/区/乡镇
        void getAdressData(String carId);

        void getShopData(String name,String addressId,String addressArea);
    }
}
