/*
 * Describes one stored file or image entry, kept in a Realm database and shown in a multi-type
 * list. Because it extends RealmObject, Realm stores each field that is not marked ignored.
 * Through MultiItemEntity, a list adapter reads getItemType to pick a layout. That value is fixed
 * when the object is built, since there is no setter for it. The rest is plain get/set state with
 * no checks or conversions.
 */
package com.seltalin.tudao.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.realm.RealmObject;

import java.io.Serializable;

public class PhotoMultipleItem extends RealmObject implements Serializable, MultiItemEntity {

    private String companyId;
    private int cont;
    private long createTime;
    private int delFlag;
    private int fileFlag;
    /**
     * Width and height are doubles, while the id, size and level fields are ints. No rounding or
     * range check happens here.
     */
    private double fileHeight;
    private int fileId;
    private int fileLevel;
    private String fileName;
    private int filePid;
    private int fileSize;
    private int fileType;
    private String fileUrl;
    private double fileWidth;
    private int imageFlag;
    private String userId;
    /**
     * Set only by the int constructor and never changed afterwards, because no setter exists.
     * Objects made with the no-arg constructor report 0.
     */
    private int itemType;

    /**
     * Selection flag for list UI. It has no ignore annotation, so Realm persists it along with the
     * file data.
     */
    private boolean checked;

    public int getCont() {
        return cont;
    }

    public void setCont(int cont) {
        this.cont = cont;
    }

    public int getFileFlag() {
        return fileFlag;
    }

    public void setFileFlag(int fileFlag) {
        this.fileFlag = fileFlag;
    }


    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Use this constructor when the object goes into a multi-type list, so getItemType returns the
     * layout type passed in.
     */
    public PhotoMultipleItem(int itemType) {
        this.itemType = itemType;
    }


    /**
     * Realm needs a public no-argument constructor to create instances itself. Removing it would
     * break loading. Objects built this way keep itemType 0.
     */
    public PhotoMultipleItem() {
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public double getFileHeight() {
        return fileHeight;
    }

    public void setFileHeight(double fileHeight) {
        this.fileHeight = fileHeight;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public int getFileLevel() {
        return fileLevel;
    }

    public void setFileLevel(int fileLevel) {
        this.fileLevel = fileLevel;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFilePid() {
        return filePid;
    }

    public void setFilePid(int filePid) {
        this.filePid = filePid;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public double getFileWidth() {
        return fileWidth;
    }

    public void setFileWidth(double fileWidth) {
        this.fileWidth = fileWidth;
    }

    public int getImageFlag() {
        return imageFlag;
    }

    public void setImageFlag(int imageFlag) {
        this.imageFlag = imageFlag;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the constructor value as is, for example 2 for new PhotoMultipleItem(2). The adapter
     * uses it to choose the row layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
