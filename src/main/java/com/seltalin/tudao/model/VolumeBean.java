/*
 * Holds a single int volume size behind a getter and setter, defaulting to 0.
 */
package com.seltalin.tudao.model;

public class VolumeBean {

    private int volumeSize;

    public int getVolumeSize() {
        return volumeSize;
    }

    public void setVolumeSize(int volumeSize) {
        this.volumeSize = volumeSize;
    }
}
