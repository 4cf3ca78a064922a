/*
 * Defines the view and presenter for the equipment-category list. The presenter fetches the user's
 * company ID, loads entries filtered by a type string, and deletes one by id.
 * deleteEquipmentSuccess is the point at which the list has to be requested again.
 */
package com.seltalin.tudao.ui.equipment.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.EquipmentTypeBean;

/**
 * 分类。
 */
public interface EquipmentTypeContract {
    interface View extends IBaseView {
        void getUserCompanyIdSuccess(CompanyInfoModel companyInfoModel);//获取单位ID

        void getEquipmentListDataSuccess(EquipmentTypeBean equipmentListModel);//获取设备列表

        void deleteEquipmentSuccess();//删除

        void notUserCompanyInfoSuccess();
    }

    interface Presenter extends IBasePresenter<View> {
        //获取人员绑定的单位ID
        void getUserCompanyId();

        //获取公司所有设备列表
        void getEquipmentListData(String type);

        //删除，删除之后需要重新获取设备列表
        void deleteEquipment(String id);
    }
}
