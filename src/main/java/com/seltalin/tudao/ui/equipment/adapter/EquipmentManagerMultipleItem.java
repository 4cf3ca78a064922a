/*
 * Holds one row of the grouped device list. The row's kind (province, city or area) is fixed by
 * the type given to the constructor and reported to the list adapter through getItemType. Province
 * and city rows fill in only their names, while area rows carry the device identity, status,
 * location, orientation and schedule data that the manager adapter copies in. It implements
 * Parcelable so a row can be passed through a Parcel. writeToParcel and the Parcel constructor
 * must handle the fields in the same order and with the same types, so a field added to one must
 * be added to the other at the same place.
 */
package com.seltalin.tudao.ui.equipment.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 份组的实体列表
 */
public class EquipmentManagerMultipleItem implements MultiItemEntity, Parcelable {

    /**
     * The manager adapter reads 0 as the vertical label and any other value as the transverse one.
     */
    private int direction;//方向
    /**
     * Shown after the area name on area rows in the manager list.
     */
    private String shop;//商城
    /**
     * Shown in front of the orientation label on area rows.
     */
    private String equipmentType;//设备类型

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    /**
     * 分组为省
     */
    public static final int PROVINCE = 0;
    /**
     * 分组为市
     */
    public static final int CITY = 1;
    /**
     * 分组为楼层
     */
    public static final int EARA = 2;

    /**
     * 省
     */
    private String province;
    /**
     * 市
     */
    private String city;
    /**
     * 楼层
     */
    private String eara;
    /**
     * 是否被选中
     */
    private boolean isChecked;
    /**
     * 员工ID
     */
    private int employeeId;
    /**
     * 设备ID
     */
    private int equipmentId;
    /**
     * 设备编号
     */
    private String equipmentCode;
    /**
     * 商城名称
     */
    private String mallName;
    /**
     * 设备名称
     */
    private String name;
    /**
     * 设备状态
     */
    private int status;
    //设备ID
    private String id;
    /**
     * 设备分辨率
     */
    private String resolution;

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    /**
     * 设备状态ID
     */
    private int statusId;
    /**
     * Has no setter, so a row's kind cannot change after it is built.
     */
    private int itemType;

    /**
     * Only the type is set here; every other field keeps its default (null, 0 or false) until a
     * setter runs.
     */
    public EquipmentManagerMultipleItem(int itemType) {
        this.itemType = itemType;
    }


    /**
     * The manager adapter reads 0 as offline, 1 as playing and 2 as no content, and gates the play
     * button on this value.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    /**
     * The multi-item adapter uses this value to pick the layout registered for it.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEara() {
        return eara;
    }

    public void setEara(String eara) {
        this.eara = eara;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public int getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(int equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the parcel layout: the Parcel constructor reads the same fields in exactly
     * this order, and one mismatch shifts every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemType);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.eara);
        // The flag is written as one byte, 1 for checked and 0 for unchecked.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.employeeId);
        dest.writeInt(this.equipmentId);
        dest.writeString(this.equipmentCode);
        dest.writeString(this.mallName);
        dest.writeString(this.name);
        dest.writeInt(this.status);
        dest.writeInt(this.statusId);
        dest.writeInt(this.direction);
        dest.writeString(this.resolution);
        dest.writeString(this.id);
        dest.writeString(this.shop);
        dest.writeString(this.equipmentType);
        dest.writeString(this.shortCode);
        dest.writeLong(this.closeTime);
        dest.writeLong(this.openTime);
        dest.writeInt(this.isTimer);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.dimension);
    }


    // 将一个序列化后的实体类重新读到一个实体类中
    protected EquipmentManagerMultipleItem(Parcel in) {
        // Mirrors writeToParcel field by field. companyId is not among the written fields, so an
        // item rebuilt from a parcel has it null.
        this.itemType = in.readInt();
        this.province = in.readString();
        this.city = in.readString();
        this.eara = in.readString();
        // Any non-zero byte reads back as checked.
        this.isChecked = in.readByte() != 0;
        this.employeeId = in.readInt();
        this.equipmentId = in.readInt();
        this.equipmentCode = in.readString();
        this.mallName = in.readString();
        this.name = in.readString();
        this.status = in.readInt();
        this.statusId = in.readInt();
        this.direction = in.readInt();
        this.resolution = in.readString();
        this.id = in.readString();
        this.shop = in.readString();
        this.equipmentType = in.readString();
        this.shortCode = in.readString();
        this.closeTime = in.readLong();
        this.openTime = in.readLong();
        this.isTimer = in.readInt();
        this.longitude = in.readDouble();
        this.dimension = in.readDouble();
    }

    /**
     * 设备编号
     */
    private String shortCode;

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    /**
     * Parcelable needs this to rebuild single items and arrays of them.
     */
    public static final Creator<EquipmentManagerMultipleItem> CREATOR = new Creator<EquipmentManagerMultipleItem>() {

        @Override
        public EquipmentManagerMultipleItem createFromParcel(Parcel source) {
            return new EquipmentManagerMultipleItem(source);
        }

        @Override
        public EquipmentManagerMultipleItem[] newArray(int size) {
            return new EquipmentManagerMultipleItem[size];
        }
    };

    @Override
    public String toString() {
        // Includes only the type, the names, the ids and the status; location, orientation,
        // schedule and display fields are left out.
        return "EquipmentMultipleItem{" +
                "itemType=" + itemType +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", eara='" + eara + '\'' +
                ", isChecked=" + isChecked +
                ", employeeId=" + employeeId +
                ", equipmentId=" + equipmentId +
                ", equipmentCode='" + equipmentCode + '\'' +
                ", mallName='" + mallName + '\'' +
                ", name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", statusId='" + statusId + '\'' +
                '}';
    }

    /**
     * 设备关闭时间
     */
    private long closeTime;
    /**
     * 设备开启时间
     */
    private long openTime;
    /**
     * 是否是压屏
     */
    private int isTimer;

    /**
     * The manager adapter's dataConversion never sets this, so rows built there keep it null.
     */
    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    private String companyId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Copied from the device model as a long and parcelled with writeLong, just like openTime.
     */
    public long getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    /**
     * Stored as an int, copied from the device model unchanged and parcelled as an int.
     */
    public int getIsTimer() {
        return isTimer;
    }

    public void setIsTimer(int isTimer) {
        this.isTimer = isTimer;
    }

    /**
     * 经度
     */
    private double longitude;

    /**
     * Copied from the device model together with dimension, and both are parcelled as doubles
     * after isTimer.
     */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getDimension() {
        return dimension;
    }

    public void setDimension(double dimension) {
        this.dimension = dimension;
    }

    /**
     * 纬度
     */
    private double dimension;
}
