/*
 * Plain holder for two strings, an app value and an equipment code, each null until set.
 */
package com.seltalin.tudao.model;

public class EquipmentCodeResult {
    private String app;
    private String equipmentCode;

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }
}
