/*
 * Carries either an int id or a string id, depending on which constructor is used. The other field
 * stays at its default of 0 or null.
 */
package com.seltalin.tudao.event;

public class UpdataEquipmentEvent {
   private int equipmentId;
   public String delectId;

    public UpdataEquipmentEvent(int equipmentId) {
        this.equipmentId = equipmentId;
    }

    public UpdataEquipmentEvent(String delectId) {
        this.delectId = delectId;
    }


    public int getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(int equipmentId) {
        this.equipmentId = equipmentId;
    }
}
