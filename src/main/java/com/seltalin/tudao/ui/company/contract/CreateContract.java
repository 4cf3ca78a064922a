/*
 * Declares the contract for creating or editing a company and its groups. Each presenter call
 * sends one request and reports success through the View callback named after it, and failures
 * through onErro from IBaseView.
 */
package com.seltalin.tudao.ui.company.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;

public interface CreateContract {

    interface View extends IBaseView {

        //创建公司成功
        void createCompanySuccess();

        //修改公司信息
        void updateCompanySuccess();
        //修改公司组信息
        void updateCompanyGroupSuccess();
        //创建公司组
        void createCompanyGroupSuccess();
    }

    interface Presenter extends IBasePresenter<View> {

        void createCompany(String companyName,int enterValue);

        //修改公司信息
        void updateCompany(String company_id,String companyName,int enterValue);
        //修改公司组信息
        void updateCompanyGroup(String company_id,String groupName,int sort);
        //创建公司组
        void createCompanyGroup(String groupName,int sort);

    }
}
