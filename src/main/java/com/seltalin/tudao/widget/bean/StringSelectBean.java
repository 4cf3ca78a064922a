/*
 * Parcelable holder of a name, its id and an optional url. writeToParcel and the Parcel
 * constructor must handle the three fields in the same order for a bean to survive being passed
 * through an Intent or Bundle.
 */
package com.seltalin.tudao.widget.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entry of StringDialog: shown name, the id it stands for, and an optional url (music).
 */
public class StringSelectBean implements Parcelable {

    private String name;
    private String nameId;
    private String url;

    /**
     * Leaves nameId and url null. Parcel's writeString and readString carry nulls through
     * unchanged.
     */
    public StringSelectBean(String name) {
        this.name = name;
    }

    public StringSelectBean(String name, String nameId) {
        this.name = name;
        this.nameId = nameId;
    }

    public String getName() {
        return name;
    }

    public String getNameId() {
        return nameId;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.nameId);
        dest.writeString(this.url);
    }

    /**
     * Reads in the order written: name, nameId, url. A new field has to be added at the same
     * position in both methods.
     */
    protected StringSelectBean(Parcel in) {
        this.name = in.readString();
        this.nameId = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<StringSelectBean> CREATOR = new Parcelable.Creator<StringSelectBean>() {
        @Override
        public StringSelectBean createFromParcel(Parcel source) {
            return new StringSelectBean(source);
        }

        @Override
        public StringSelectBean[] newArray(int size) {
            return new StringSelectBean[size];
        }
    };
}
