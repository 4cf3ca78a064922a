/*
 * Callbacks raised for actions on employee list entries. Each one hands over the
 * EmployeesMultiItem acted on, so the receiver can edit or delete it, change its admin role or
 * delete a group.
 */
package com.seltalin.tudao.ui.company.listener;

import com.seltalin.tudao.ui.company.adapter.EmployeesMultiItem;

public interface EmployeeOperatingListener {

    //修改员工信息
    void employeeEdit(EmployeesMultiItem info);
    //删除员工
    void employeeDelete(EmployeesMultiItem info);

    //设置为管理员
    void setEmployeeAdmin(EmployeesMultiItem info);
    //设置为只查看资料的管理员
    void setEmployeeEaraAdmin(EmployeesMultiItem info);
    //取消成为管理员
    void cancelEmployeeAdmin(EmployeesMultiItem info);
    //取消成为只看资料的管理员
    void cancelEmployeeEaraAdmin(EmployeesMultiItem info);
    //删除员工组
    void employeeGroupDelete(EmployeesMultiItem info);
}
