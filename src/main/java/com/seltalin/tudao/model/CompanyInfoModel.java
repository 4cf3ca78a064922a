/*
 * Holds only the company id as a string, exposed read-only.
 */
package com.seltalin.tudao.model;

/**
 * The user's company.
 */
public class CompanyInfoModel {
    private String companyId;

    public String getCompanyId() {
        return companyId;
    }
}
