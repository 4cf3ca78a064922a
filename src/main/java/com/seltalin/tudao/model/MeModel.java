package com.seltalin.tudao.model;

/**
 * Employee type of the user (me), whether the sub-account manager is open to the user (center) and the company name.
 */
public class MeModel {
    private int me;
    private boolean center;
    private String company;

    public int getMe() {
        return me;
    }

    public boolean isCenter() {
        return center;
    }

    public String getCompany() {
        return company;
    }
}
