/*
 * Read-only company group: a string id, a name, and the employee list, which is null if never
 * filled.
 */
package com.seltalin.tudao.model;

import java.util.List;

/**
 * Company group with its employees.
 */
public class GroupsModel {
    private String groupId;
    private String groupName;
    private List<EmployeeModel> employee;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<EmployeeModel> getEmployee() {
        return employee;
    }
}
