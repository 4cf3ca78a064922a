/*
 * Pairs the requests the activity makes of its presenter with the callbacks the presenter answers
 * through the view.
 */
package com.seltalin.tudao.ui.user;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.CompanyInfoModel;

/**
 * Description:公司用户管理
 */
public interface UserManagerContract {
    interface Presenter extends IBasePresenter<View>{
        /**
         * UserManagerActivity passes a row offset in steps of 10 (0, 10, 20, …) as page, not a
         * page number.
         */
        void getEquipmentListData(String keyword, int page);
        void getUserCompanyId();
        void deleteEquipment(String companyId);
        void generateEQ(String diskSize,String effectiveTime);
        void changeUser(String mCompanyId,String ted);
    }

    interface View extends IBaseView{
        void getUserCompanyIdSuccess(CompanyInfoModel mCompanyInfoModel);
        void notUserCompanyInfoSuccess();
        void getEquipmentListDataSuccess(UserManagerBean equipmentBean);
        void deleteEquipmentSuccess();
        void dgenerateEQSuccess(String code);
    }
}
