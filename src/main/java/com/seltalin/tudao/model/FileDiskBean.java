/*
 * Snapshot of storage usage for templates, images and videos: counts, sizes held as long, rates
 * held as double, and an html flag. Each field is set on its own through a setter, and the class
 * computes nothing itself.
 */
package com.seltalin.tudao.model;

public class FileDiskBean {

    /**
     * Counts stay 0 until their setters run.
     */
    private int templateNum;
    private int imageNum;
    private int videoNum;
    /**
     * Sizes use long, so values above Integer.MAX_VALUE (about 2.1 billion) still fit. Nothing
     * here ties allSize to alreadyUse plus freeSize.
     */
    private long allSize;
    private long videoSize;
    private long imageSize;
    private long templateSize;
    private long alreadyUse;
    private long freeSize;
    /**
     * Rates are stored exactly as given. This class neither computes them nor fixes their scale,
     * so 0.25 and 25 are both accepted.
     */
    private double imageRate;
    private double videoRate;
    private double templateRate;
    /**
     * False unless set.
     */
    private boolean htmlAuth;

    public long getAllSize() {
        return allSize;
    }

    public void setAllSize(long allSize) {
        this.allSize = allSize;
    }

    public long getAlreadyUse() {
        return alreadyUse;
    }

    public void setAlreadyUse(long alreadyUse) {
        this.alreadyUse = alreadyUse;
    }

    public long getFreeSize() {
        return freeSize;
    }

    public void setFreeSize(long freeSize) {
        this.freeSize = freeSize;
    }

    public boolean isHtmlAuth() {
        return htmlAuth;
    }

    public void setHtmlAuth(boolean htmlAuth) {
        this.htmlAuth = htmlAuth;
    }

    public int getImageNum() {
        return imageNum;
    }

    public void setImageNum(int imageNum) {
        this.imageNum = imageNum;
    }

    public double getImageRate() {
        return imageRate;
    }

    public void setImageRate(double imageRate) {
        this.imageRate = imageRate;
    }

    public long getImageSize() {
        return imageSize;
    }

    public void setImageSize(long imageSize) {
        this.imageSize = imageSize;
    }

    public int getTemplateNum() {
        return templateNum;
    }

    public void setTemplateNum(int templateNum) {
        this.templateNum = templateNum;
    }

    public double getTemplateRate() {
        return templateRate;
    }

    public void setTemplateRate(double templateRate) {
        this.templateRate = templateRate;
    }

    public long getTemplateSize() {
        return templateSize;
    }

    public void setTemplateSize(long templateSize) {
        this.templateSize = templateSize;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public double getVideoRate() {
        return videoRate;
    }

    public void setVideoRate(double videoRate) {
        this.videoRate = videoRate;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }
}
