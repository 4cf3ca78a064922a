/*
 * Row of a join-request list: the applicant's id, name, group and avatar, the request type, and a
 * check flag. Only check has a setter, so the list can toggle selection while the fields from the
 * server stay read-only.
 */
package com.seltalin.tudao.model;

/**
 * Application to join the company; type 0 is pending, check is the selection on screen.
 */
public class CompanyApplyModel {
    private int employeeId;
    private String name;
    private String groupName;
    private String headImage;
    private int type;
    private boolean check;

    public int getEmployeeId() {
        return employeeId;
    }

    public String getName() {
        return name;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getType() {
        return type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
