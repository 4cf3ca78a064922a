/*
 * Declares the contract for editing one employee. The presenter deletes the employee, or updates
 * its name and phone, by id, and answers through deleteEmployeeSuccess or
 * modifyEmployeeInformationSuccess; the view type here is named view, in lower case.
 */
package com.seltalin.tudao.ui.company.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;

public interface ModifyContract {

    interface view extends IBaseView {
        /**
         * 删除员工成功
         */
        void deleteEmployeeSuccess();
        /**
         * 修改员工信息 成功
         */
        void modifyEmployeeInformationSuccess();

    }

    interface Presenter extends IBasePresenter<view> {

        /**
         * 删除员工
         * @param id
         */
        void deleteEmployee(String id);

        /**
         * 修改员工信息
         * @param id
         * @param name
         * @param phone
         */
        void modifyEmployeeInformation(String id, String name, String phone);
    }
}
