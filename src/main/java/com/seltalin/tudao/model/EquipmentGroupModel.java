/*
 * Equipment group with an id, a name and an on-screen checked flag, made Parcelable so groups can
 * be passed between screens. All three fields have setters, so a local entry such as the
 * all-equipment one can be built in code. Parcel writing and reading share one order: groupId,
 * groupName, then checked.
 */
package com.seltalin.tudao.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Equipment group; group id "0" is the local "all equipment" entry, checked the selection on screen.
 */
public class EquipmentGroupModel implements Parcelable {

    private String groupId;
    private String groupName;
    private boolean checked;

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        // checked is stored as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    /**
     * Needed because declaring the protected Parcel constructor removes the implicit no-argument
     * one.
     */
    public EquipmentGroupModel() {
    }

    protected EquipmentGroupModel(Parcel in) {
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.checked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<EquipmentGroupModel> CREATOR = new Parcelable.Creator<EquipmentGroupModel>() {
        @Override
        public EquipmentGroupModel createFromParcel(Parcel source) {
            return new EquipmentGroupModel(source);
        }

        @Override
        public EquipmentGroupModel[] newArray(int size) {
            return new EquipmentGroupModel[size];
        }
    };
}
