/*
 * Employee id, name and group name, made Parcelable so the object can be put into Intents or
 * Bundles. writeToParcel and the Parcel constructor must keep the same field order, an int and
 * then two strings. CREATOR is what Android uses to rebuild instances.
 */
package com.seltalin.tudao.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Employee with the group they belong to.
 */
public class CompanyEmployeeModel implements Parcelable {

    private int employeeId;
    private String name;
    private String groupName;

    public int getEmployeeId() {
        return employeeId;
    }

    public String getName() {
        return name;
    }

    public String getGroupName() {
        return groupName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.employeeId);
        dest.writeString(this.name);
        dest.writeString(this.groupName);
    }

    public CompanyEmployeeModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must go at the same
     * position in both methods, or later fields are read into the wrong slots.
     */
    protected CompanyEmployeeModel(Parcel in) {
        this.employeeId = in.readInt();
        this.name = in.readString();
        this.groupName = in.readString();
    }

    public static final Parcelable.Creator<CompanyEmployeeModel> CREATOR = new Parcelable.Creator<CompanyEmployeeModel>() {
        @Override
        public CompanyEmployeeModel createFromParcel(Parcel source) {
            return new CompanyEmployeeModel(source);
        }

        @Override
        public CompanyEmployeeModel[] newArray(int size) {
            return new CompanyEmployeeModel[size];
        }
    };
}
