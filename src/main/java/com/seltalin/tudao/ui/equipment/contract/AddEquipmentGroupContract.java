/*
 * Defines the view and presenter for building or editing a group of equipment. The company ID that
 * reaches getUserCompanyIdSuccess is the argument getEquipmentListData takes, so the company's
 * device list can only be requested once that ID is known. Each presenter request has its own view
 * callback for the result.
 */
package com.seltalin.tudao.ui.equipment.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.EquipmentListModel;
import com.seltalin.tudao.model.EquipmentStatusModel;

import java.util.List;

/**
 * 新增设备群组。
 */
public interface AddEquipmentGroupContract {
    interface View extends IBaseView {
        void getUserCompanyIdSuccess(CompanyInfoModel companyInfoModel);//获取单位ID
        void getEquipmentListDataSuccess(EquipmentStatusModel equipmentListModel);//获取设备列表

        void addEquipmentGroupSuccess();
        void modifyEquipmentGroupSuccess();

        void getCustomEquipmentGroupDataSuccess(List<EquipmentListModel> list ,Object object);//获取群组内的设备

        void notUserCompanyInfoSuccess();

    }

    interface Presenter extends IBasePresenter<View> {
        //获取人员绑定的单位ID
        void getUserCompanyId();
        //获取公司所有设备列表
        void getEquipmentListData(String companyId);
        //将设备绑定在群组中
        void addEquipmentGroup(String userType, String remark);
        /**
         * Takes the group's id in addition to the two values addEquipmentGroup takes, to name the
         * existing group being changed.
         */
        void modifyEquipmentGroup(String id, String userType, String remark);
        void getCustomEquipmentGroupDetailList(String id,Object object);//获取群组内的设备
    }
}
