package com.seltalin.tudao.model;

/**
 * Push of the user; status 1..4, appointment 1 for a timed push.
 */
public class MinePushModel {
    private int id;
    private int status;
    private int appointment;
    private String playTimeCn;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getAppointment() {
        return appointment;
    }

    public String getPlayTimeCn() {
        return playTimeCn;
    }
}
