/*
 * Data holder for a paged list of companies, each with employee and equipment counts and two disk
 * figures, filled through plain setters and read through getters. It keeps no logic, so callers
 * must check the values.
 */
package com.seltalin.tudao.ui.user;

import java.util.List;

/**
 * One page of child companies.
 */
public class UserManagerBean {
    /**
     * Stays 0 until set, so an unset page count reads as no pages.
     */
    private int totalPage;
    /**
     * Null until setList runs; the getter hands back the same list object, so changes to it show
     * in this bean.
     */
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String companyId;
        private String companyName;
        private int employeeCount;
        private int equipmentCount;
        /**
         * Both disk figures are longs, so values above 2147483647 fit without overflow.
         */
        private long diskTmp;
        private long freeDiskTmp;

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public int getEmployeeCount() {
            return employeeCount;
        }

        public void setEmployeeCount(int employeeCount) {
            this.employeeCount = employeeCount;
        }

        public int getEquipmentCount() {
            return equipmentCount;
        }

        public void setEquipmentCount(int equipmentCount) {
            this.equipmentCount = equipmentCount;
        }

        public long getDiskTmp() {
            return diskTmp;
        }

        public void setDiskTmp(long diskTmp) {
            this.diskTmp = diskTmp;
        }

        public long getFreeDiskTmp() {
            return freeDiskTmp;
        }

        public void setFreeDiskTmp(long freeDiskTmp) {
            this.freeDiskTmp = freeDiskTmp;
        }
    }
}
