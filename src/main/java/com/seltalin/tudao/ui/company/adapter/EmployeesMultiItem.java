/*
 * One row of the employee list that is also Parcelable. itemType is fixed at construction and
 * picks the row kind; the other fields are set one by one. writeToParcel and the Parcel
 * constructor copy all twelve fields in one shared order.
 */
package com.seltalin.tudao.ui.company.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Row of EmployeesAdapter: item type 1 is a company or group header, 2 an employee.
 */
public class EmployeesMultiItem implements MultiItemEntity, Parcelable {

    /**
     * No setter, so a row cannot change kind; a new item is needed instead.
     */
    private int itemType;
    private String companyId;
    private String groupId;
    private String groupName;
    private String name;
    /**
     * Write-only here: it has a setter and travels through the parcel but has no getter.
     */
    private String phoneNo;
    /**
     * Separate from itemType; this class gives type no meaning of its own.
     */
    private int type;
    private int employeeId;
    private int userGroupId;
    private int userType;
    /**
     * Selection state of the row, carried through the parcel along with the data fields.
     */
    private boolean isChecked;
    private boolean isCompany;

    public EmployeesMultiItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public int getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(int userGroupId) {
        this.userGroupId = userGroupId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isCompany() {
        return isCompany;
    }

    public void setCompany(boolean company) {
        isCompany = company;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeInt(this.itemType);
        dest.writeString(this.companyId);
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.name);
        dest.writeString(this.phoneNo);
        dest.writeInt(this.type);
        dest.writeInt(this.employeeId);
        dest.writeInt(this.userGroupId);
        dest.writeInt(this.userType);
        // Each flag is written as a single byte, 1 for true and 0 for false, and is read back as
        // true when non-zero.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCompany ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads back in exactly the write order; a new field must be added at the same place in both
     * methods, or every later value shifts.
     */
    protected EmployeesMultiItem(Parcel in) {
        this.itemType = in.readInt();
        this.companyId = in.readString();
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.name = in.readString();
        this.phoneNo = in.readString();
        this.type = in.readInt();
        this.employeeId = in.readInt();
        this.userGroupId = in.readInt();
        this.userType = in.readInt();
        this.isChecked = in.readByte() != 0;
        this.isCompany = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild an item from a Parcel, e.g. when a list is put in an Intent and read on
     * the other side.
     */
    public static final Parcelable.Creator<EmployeesMultiItem> CREATOR = new Parcelable.Creator<EmployeesMultiItem>() {
        @Override
        public EmployeesMultiItem createFromParcel(Parcel source) {
            return new EmployeesMultiItem(source);
        }

        @Override
        public EmployeesMultiItem[] newArray(int size) {
            // Only allocates the array; the elements stay null until filled.
            return new EmployeesMultiItem[size];
        }
    };
}
