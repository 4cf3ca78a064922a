package com.seltalin.tudao.event;

/**
 * Posted after a company is created or joined; subscribers react to the event type alone.
 */
public class CompanyCreateEvent {
    private int type;

    public CompanyCreateEvent(int type) {
        this.type = type;
    }
}
