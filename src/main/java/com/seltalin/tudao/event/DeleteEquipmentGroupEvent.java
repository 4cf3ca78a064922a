/*
 * Event that carries only whether deleting an equipment group succeeded; the flag cannot change
 * after construction.
 */
package com.seltalin.tudao.event;

public class DeleteEquipmentGroupEvent {
    private boolean success;

    public DeleteEquipmentGroupEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
