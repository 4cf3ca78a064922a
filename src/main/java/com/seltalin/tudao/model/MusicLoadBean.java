/*
 * Holder for a plug's type and status codes, a music URL and a position string, each read and
 * written through a plain getter and setter.
 */
package com.seltalin.tudao.model;

public class MusicLoadBean {
    /**
     * plugType and status are raw ints; this class gives them no meaning or range.
     */
    private int plugType; //插头类型
    private int status; //插头状态
    private String musicUrl; //音乐链接
    private String plugPosition; //终端音频位置

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public int getPlugType() {
        return plugType;
    }

    public void setPlugType(int plugType) {
        this.plugType = plugType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPlugPosition() {
        return plugPosition;
    }

    public void setPlugPosition(String plugPosition) {
        this.plugPosition = plugPosition;
    }
}
