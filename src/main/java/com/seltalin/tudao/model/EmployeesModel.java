package com.seltalin.tudao.model;

import java.util.List;

/**
 * Company with its groups and the employees outside any group, as seen by the user (employeeId, userType, userGroupId).
 */
public class EmployeesModel {
    private String companyId;
    private String companyName;
    private int employeeId;
    private int userGroupId;
    private int userType;
    private List<GroupsModel> groups;
    private List<EmployeeModel> employee;

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public int getUserGroupId() {
        return userGroupId;
    }

    public int getUserType() {
        return userType;
    }

    public List<GroupsModel> getGroups() {
        return groups;
    }

    public List<EmployeeModel> getEmployee() {
        return employee;
    }
}
