/*
 * Equipment entry of a group: id, code and mall name are read-only, while check has a setter so
 * the screen can mark the entry selected.
 */
package com.seltalin.tudao.model;

/**
 * Equipment of a group; check is the selection on screen.
 */
public class EquipmentModel {
    private int equipmentId;
    private String equipmentCode;
    private String mallName;
    private boolean check;

    public int getEquipmentId() {
        return equipmentId;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public String getMallName() {
        return mallName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
