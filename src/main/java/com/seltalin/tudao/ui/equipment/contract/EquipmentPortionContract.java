/*
 * Defines the view and presenter for assigning equipment to people. The presenter gets the user's
 * company ID and lists that company's equipment, either in full or filtered by a keyword. It also
 * lists the company's employees and binds one device id to one person id, each result coming back
 * through its own view callback.
 */
package com.seltalin.tudao.ui.equipment.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.CompanyEmployeeModel;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.EquipmentStatusModel;

import java.util.ArrayList;

/**
 * 分配设备。
 */
public interface EquipmentPortionContract {
    interface View extends IBaseView {
        void getUserCompanyIdSuccess(CompanyInfoModel companyInfoModel);//获取单位ID

        void getEquipmentListDataSuccess(EquipmentStatusModel equipmentListModel);//获取设备列表

        void portionEquipmentSuccess();//分配设备成功

        /**
         * Keyword results arrive here, apart from getEquipmentListDataSuccess, so the view can
         * handle a search separately from the full list.
         */
        void getEquipmentListDataByQuerySuccess(EquipmentStatusModel equipmentListModel);//获取设备列表

        void getCompanyEmployeeListSuccess(ArrayList<CompanyEmployeeModel> list);

        void notUserCompanyInfoSuccess();

    }

    interface Presenter extends IBasePresenter<View> {
        //获取人员绑定的单位ID、
        void getUserCompanyId();
        //获取公司所有设备列表
        void getEquipmentListData(String companyId);
        //通过条件获取信息查询设备列表
        void getEquipmentListDataByQuery(String companyId,String keyWord);

        //获取单位员工列表
        void getCompanyEmployeeListData();

        //设备与人员绑定
        void portionEquipment(String equipId, String personId);
    }
}
