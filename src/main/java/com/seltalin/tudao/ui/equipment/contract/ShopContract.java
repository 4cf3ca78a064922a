/*
 * Defines the view and presenter for the business-place list. The presenter fetches the user's
 * company ID, loads places as ShopAllBean entries by a type string, and deletes one by id. The
 * view also has a callback for a user with no company.
 */
package com.seltalin.tudao.ui.equipment.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.ShopAllBean;

import java.util.ArrayList;

public interface ShopContract {
    interface View extends IBaseView {
        void getUserCompanyIdSuccess(CompanyInfoModel companyInfoModel);//获取单位ID

        void getEquipmentListDataSuccess(ArrayList<ShopAllBean> equipmentListModel);//获取设备列表

        void deleteEquipmentSuccess();//删除
        void notUserCompanyInfoSuccess();//未入驻任何单位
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
