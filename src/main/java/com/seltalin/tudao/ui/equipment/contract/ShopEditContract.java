/*
 * Defines the view and presenter for creating or editing a business place. Creation takes a name,
 * province, city and district ids and a street address. getAdressData supplies
 * province/city/district/township data by ID.
 */
package com.seltalin.tudao.ui.equipment.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.ProvinceModel;

import java.util.List;

public interface ShopEditContract {
    interface View extends IBaseView {
        void createEquipmentSuccess();//新增成功
        void updataEquipmentSuccess();//修改信息成功
        void getAdressDataSuccess(List<ProvinceModel> equipmentListModel);//获取城市进行  省/市/区/乡镇

    }

    interface Presenter extends IBasePresenter<View> {

        void createEquipment(String name, String provinceId,String cityId,String districtId,String address);

        //修改信息
        void updataEquipment(String extendId, String code,String deviceId, String restrictedStartDate);

        //根据ID获取地址进行  省/市/区/乡镇
        void getAdressData(String carId);
    }
}
