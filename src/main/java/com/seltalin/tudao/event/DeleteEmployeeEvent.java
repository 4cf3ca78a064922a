/*
 * Event that carries only whether deleting an employee succeeded; the flag is set once in the
 * constructor.
 */
package com.seltalin.tudao.event;

public class DeleteEmployeeEvent {
    private boolean success;

    public DeleteEmployeeEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
