/*
 * Employee record with an id, a type, a phone number and a name. It implements Parcelable, so it
 * can be put into a Bundle or Intent. The Parcel constructor must read the fields in exactly the
 * order writeToParcel writes them, and CREATOR rebuilds instances through that constructor.
 */
package com.seltalin.tudao.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 职员
 */
public class EmployeeModel implements Parcelable {

    private int employeeId;
    private int type;
    private String phoneNo;
    private String name;

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "EmployeeModel{" +
                "employeeId=" + employeeId +
                ", type=" + type +
                ", phoneNo='" + phoneNo + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is int, int, String, String; changing it without changing the Parcel
        // constructor shifts every later field.
        dest.writeInt(this.employeeId);
        dest.writeInt(this.type);
        dest.writeString(this.phoneNo);
        dest.writeString(this.name);
    }

    public EmployeeModel() {
    }

    /**
     * Reads the fields back in writeToParcel order; a null phone number or name comes back as
     * null.
     */
    protected EmployeeModel(Parcel in) {
        this.employeeId = in.readInt();
        this.type = in.readInt();
        this.phoneNo = in.readString();
        this.name = in.readString();
    }

    /**
     * Must be a public static final field named CREATOR, so that Android can rebuild the object
     * from a parcel.
     */
    public static final Parcelable.Creator<EmployeeModel> CREATOR = new Parcelable.Creator<EmployeeModel>() {
        @Override
        public EmployeeModel createFromParcel(Parcel source) {
            return new EmployeeModel(source);
        }

        @Override
        public EmployeeModel[] newArray(int size) {
            return new EmployeeModel[size];
        }
    };
}
