/*
 * Holds one row of the custom equipment group list. itemType says which of four row shapes it is,
 * and the adapter fills only the fields that shape uses. It implements MultiItemEntity so the
 * multi-type adapter picks a layout from getItemType. It implements Parcelable by writing every
 * field and reading them back in the same fixed order.
 */
package com.seltalin.tudao.ui.push.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CustomMultipleItem implements MultiItemEntity, Parcelable {

    /**
     * These values are the keys CustomEquipmentGroupAdapter passes to addItemType, so each must
     * stay distinct.
     */
    public static final int GROUPNAME = 0;
    public static final int PROVINCE = 1;
    public static final int CITY = 2;
    public static final int EQUIPNAME = 3;

    //item类型
    private int itemType;
    //自定义分组一级
    private String groupName;
    private String groupId;
    //省
    private String province;
    //市
    private String city;

    private String equipName;

    //设备参数
    private int employeeId;
    private int equipmentId;
    private String equipmentCode;
    private String mallName;
    private String name;

    //控制是否展开的标志
    private boolean isShow;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a field added or moved in
     * one method and not the other makes every later field read the wrong data.
     */
    protected CustomMultipleItem(Parcel in) {
        itemType = in.readInt();
        groupName = in.readString();
        groupId = in.readString();
        province = in.readString();
        city = in.readString();
        equipName = in.readString();
        employeeId = in.readInt();
        equipmentId = in.readInt();
        equipmentCode = in.readString();
        mallName = in.readString();
        name = in.readString();
        // The boolean travels as one byte, and any nonzero value reads as true.
        isShow = in.readByte() != 0;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEquipName(String equipName) {
        this.equipName = equipName;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public void setEquipmentId(int equipmentId) {
        this.equipmentId = equipmentId;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isShow() {
        return isShow;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getEquipName() {
        return equipName;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public int getEquipmentId() {
        return equipmentId;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public String getMallName() {
        return mallName;
    }

    public String getName() {
        return name;
    }

    /**
     * Sets only the type; the strings stay null, the ints 0 and isShow false until the setters
     * run.
     */
    public CustomMultipleItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Parcelable requires this CREATOR field, which rebuilds a row through the Parcel constructor.
     */
    public static final Creator<CustomMultipleItem> CREATOR = new Creator<CustomMultipleItem>() {
        @Override
        public CustomMultipleItem createFromParcel(Parcel in) {
            return new CustomMultipleItem(in);
        }

        @Override
        public CustomMultipleItem[] newArray(int size) {
            return new CustomMultipleItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field.
        dest.writeInt(itemType);
        dest.writeString(groupName);
        dest.writeString(groupId);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(equipName);
        dest.writeInt(employeeId);
        dest.writeInt(equipmentId);
        dest.writeString(equipmentCode);
        dest.writeString(mallName);
        dest.writeString(name);
        dest.writeByte((byte) (isShow ? 1 : 0));
    }
}
