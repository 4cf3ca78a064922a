/*
 * Declares the group-editing screen's contract. The presenter creates, updates and deletes company
 * groups and edits company info, and each request ends in the matching success callback or in
 * onErro from IBaseView.
 */
package com.seltalin.tudao.ui.company.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;

public interface CreateAreaContract {

    interface View extends IBaseView {

        /**
         * 创建公司分组成功
         */
        void createCompanyAreaSuccess();

        //修改公司信息
        void updateCompanySuccess();
        //修改公司组信息
        void updateCompanyGroupSuccess();
        //删除公司组
        void deleteEmployeeGroupSuccess();

    }

    /**
     * The int sort is forwarded unchanged to the API as the group's order value.
     */
    interface Presenter extends IBasePresenter<View> {

        /**
         * @param groupName 公司分区名称
         * @param sort 排序
         */
        void createCompanyArea(String groupName,int sort);

        //修改公司信息
        void updateCompany(String company_id,String groupName,int sort);
        //修改公司组信息
        void updateCompanyGroup(String company_id,String groupName,int sort);
        //删除公司组
        void deleteEmployeeGroup(String id);

    }
}
