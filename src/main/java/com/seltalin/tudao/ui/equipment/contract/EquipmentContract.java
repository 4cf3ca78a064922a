/*
 * Defines the view and presenter for a company's equipment list. The view first receives the
 * user's company info, then the list for a company ID, plus the results of deleting a device and
 * of reading its volume. setVolume has no matching success callback on the view.
 */
package com.seltalin.tudao.ui.equipment.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.EquipmentStatusModel;

/**
 * 单位的设备列表。
 */
public interface EquipmentContract {
    interface View extends IBaseView {
        void getUserCompanyIdSuccess(CompanyInfoModel companyInfoModel);//获取单位ID

        void getEquipmentListDataSuccess(EquipmentStatusModel equipmentListModel);//获取设备列表

        void deleteEquipmentSuccess();//删除设备

        void notUserCompanyInfoSuccess();//未入驻任何单位
        /**
         * The equipment id comes back with the volume so the view can tell which device the value
         * belongs to.
         */
        void getVolumeSuccess(String volume,int equipmentId);//音量
    }

    interface Presenter extends IBasePresenter<View> {
        //获取人员绑定的单位ID
        void getUserCompanyId();

        //获取公司所有设备列表
        void getEquipmentListData(String companyId);

        //删除设备
        void deleteEquipment(String equipmentId);

        //设置音量
        void setVolume(String volume,String equipmentId);

        //获取音量
        void getVolume(String equipmentId);


    }
}
