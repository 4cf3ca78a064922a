/*
 * Holds one row of a grouped equipment list, where itemType marks the row as a province header, a
 * city header or an equipment entry, and BaseMultiItemQuickAdapter reads it through getItemType to
 * choose the row's layout. Adapters fill the other fields through the setters and flip the check
 * flag when the user taps a row. The object can be written to a Parcel and rebuilt from one, and
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.seltalin.tudao.ui.equipment.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 多元素 item class
 *
 */
public class EquipmentMultipleItem implements MultiItemEntity, Parcelable {

    /**
     * Set only by a constructor and never changed, so a row cannot change its kind after it is
     * created.
     */
    private int itemType;

    /**
     * These three values are the view types the adapters register layouts for with addItemType.
     */
    public static final int PROVINCE = 0;
    public static final int CITY = 1;
    public static final int EARA = 2;

    private String province;
    private String city;
    private String eara;
    private int direction;
    private String equipmentType;
    private String shop;
    private String groupName;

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

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * The only public constructor takes just the type; every other field stays null, 0 or false
     * until its setter is called.
     */
    public EquipmentMultipleItem(int itemType) {
        this.itemType = itemType;
    }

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

    /**
     * Selection state for the row: false by default, toggled by the adapter's click handlers, and
     * carried through a Parcel as one byte.
     */
    private boolean isChecked;
    private int employeeId;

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

    private int equipmentId;
    private String equipmentCode;
    private String mallName;

    public String getMallName() {
        return mallName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    private String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemType);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.eara);
        // The boolean is written as 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.employeeId);
        dest.writeInt(this.equipmentId);
        dest.writeString(this.equipmentCode);
        dest.writeString(this.mallName);
        dest.writeString(this.name);
    }

    /**
     * Rebuilds a row from a Parcel. It is protected, so outside code gets instances through
     * CREATOR.
     */
    protected EquipmentMultipleItem(Parcel in) {
        this.itemType = in.readInt();
        this.province = in.readString();
        this.city = in.readString();
        this.eara = in.readString();
        this.isChecked = in.readByte() != 0;
        this.employeeId = in.readInt();
        this.equipmentId = in.readInt();
        this.equipmentCode = in.readString();
        this.mallName = in.readString();
        this.name = in.readString();
    }

    /**
     * Android finds this public static field by name when it unmarshals the class. newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<EquipmentMultipleItem> CREATOR = new Creator<EquipmentMultipleItem>() {
        @Override
        public EquipmentMultipleItem createFromParcel(Parcel source) {
            return new EquipmentMultipleItem(source);
        }

        @Override
        public EquipmentMultipleItem[] newArray(int size) {
            return new EquipmentMultipleItem[size];
        }
    };

    @Override
    public String toString() {
        // Lists the same ten fields that writeToParcel writes, for logging.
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
                '}';
    }
}
