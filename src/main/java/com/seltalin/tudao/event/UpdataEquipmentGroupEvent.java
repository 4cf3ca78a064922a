/*
 * Event that reports whether an equipment group update succeeded; the flag is fixed at
 * construction and has no setter.
 */
package com.seltalin.tudao.event;

public class UpdataEquipmentGroupEvent {
    private boolean success;

    public UpdataEquipmentGroupEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
