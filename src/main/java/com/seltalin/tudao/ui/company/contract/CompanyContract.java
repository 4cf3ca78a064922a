/*
 * Declares the company screen's view callbacks and presenter calls. CompanyPresenter sends
 * employee, group, admin-role, application-list and join requests, and answers each one through
 * one of these callbacks; failures go to onErro from IBaseView.
 */
package com.seltalin.tudao.ui.company.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.CompanyApplyModel;
import com.seltalin.tudao.model.EmployeesModel;

import java.util.List;

public interface CompanyContract {

    interface View extends IBaseView {

        /**
         * Called by getEmployeeListData, and by getEmployeesData when the mapped response is an
         * EmployeesModel.
         */
        void getEmployeeListDataSuccess(EmployeesModel data);

        /**
         * 获取员工以及公司信息 登陆账号未加入公司
         */
        void notUserCompanyInfoSuccess();

        /**
         * CompanyPresenter calls this after deleteEmployee, quite and deleteEmployeeGroup succeed,
         * so one handler serves all three.
         */
        void deleteEmployeeSuccess();

        void getApplyListDataSuccess(List<CompanyApplyModel> data);

        /**
         * 加入公司成功
         */
        void joinCompanySuccess();
        /**
         * 设置为管理员
         */
        void setEmployeeAdminSuccess();
        /**
         * 设置为只看资料的管理员
         */
        void setEmployeeEaraAdminSuccess();
        /**
         * 取消成为管理员
         */
        void cancelEmployeeAdminSuccess();
        /**
         * 在审核中...
         */
        void setBackgroundReview(String messge);


    }

    /**
     * Each call starts one request and returns at once; the outcome arrives later on the main
     * thread through the View.
     */
    interface Presenter extends IBasePresenter<View> {
        /**
         * 获取员工组数据
         */
        void getEmployeeListData();
        /**
         * 获取员工以及公司信息
         */
        void getEmployeesData();
        /**
         * 删除员工
         * @param id
         */
        void deleteEmployee(String id);
        /**
         * 退出公司
         */
        void quite();
        /**
         * 删除员工组
         * @param id
         */
        void deleteEmployeeGroup(String id);
        /**
         * 设置为管理员
         *
         * @param id
         */
        void setEmployeeAdmin(String id);

        /**
         * 设置为只看资料的管理员
         *
         * @param id
         */
        void setEmployeeEaraAdmin(String id);

        /**
         * 取消成为管理员
         *
         * @param id
         */
        void cancelEmployeeAdmin(String id);
        /**
         * 获取申请列表数据
         */
        void getApplyListData();

        /**
         * 加入公司
         * @param code
         */
        void joinCompany(String code);
    }
}
