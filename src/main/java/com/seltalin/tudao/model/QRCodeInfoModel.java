package com.seltalin.tudao.model;

/**
 * Invitation code of the company and how long it is valid.
 */
public class QRCodeInfoModel {
    private String qrCode;
    private String validityPeriod;

    public String getQrCode() {
        return qrCode;
    }

    public String getValidityPeriod() {
        return validityPeriod;
    }
}
