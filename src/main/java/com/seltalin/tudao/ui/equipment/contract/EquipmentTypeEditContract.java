/*
 * Defines the view and presenter for creating or editing an equipment type. An entry is created
 * from model, requency, phaseline, voltage and unit strings and updated by extendId.
 * Province/city/district/township data is loaded by ID, and each request has a success callback.
 */
package com.seltalin.tudao.ui.equipment.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.ProvinceModel;

import java.util.List;

/**
 * 新增设备。
 */
public interface EquipmentTypeEditContract {
    interface View extends IBaseView {
        void createEquipmentSuccess();//新增设备成功
        void updataEquipmentSuccess();//修改设备信息成功
        void getAdressDataSuccess(List<ProvinceModel> equipmentListModel);//获取城市进行  省/市/区/乡镇

    }

    interface Presenter extends IBasePresenter<View> {

        void createEquipment(String model,String requency, String phaseline,String voltage, String unit);

        //修改信息
        void updataEquipment(String extendId, String code,String deviceId, String restrictedStartDate);

        //根据ID获取地址进行  省/市/区/乡镇
        void getAdressData(String carId);
    }
}
