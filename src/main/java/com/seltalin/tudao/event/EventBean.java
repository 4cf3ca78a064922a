package com.seltalin.tudao.event;

/**
 * type 101 is the delete event; data carries its content.
 */
public class EventBean {
    private int type;
    private String data;

    public EventBean(int type) {
        this.type = type;
    }

    public void setData(String data) {
        this.data = data;
    }
}
