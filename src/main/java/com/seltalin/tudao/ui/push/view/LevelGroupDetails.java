/*
 * Row model for a multi-type list in which itemType picks the row kind, and it travels between
 * components as a Parcelable. Fields are filled through setters, but only province, city and
 * equipName have getters here; the other fields are carried only through the parcel. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order, or values land in the
 * wrong fields.
 */
package com.seltalin.tudao.ui.push.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Sub-item of LevelGroup: a province (itemType 1), city (2) or equipment (3) row.
 */
public class LevelGroupDetails implements MultiItemEntity, Parcelable {

	/**
	 * Returned by getItemType for the adapter; it is fixed at construction and has no setter.
	 */
	private int itemType;
	private String province;
	private String city;
	private String equipName;
	/**
	 * Written to the parcel as a single byte, 1 for true and 0 for false.
	 */
	private boolean show;
	private int employeeId;
	private int equipmentId;
	private String equipmentCode;
	private String mallName;
	private String name;

	public LevelGroupDetails(int itemType) {
		this.itemType = itemType;
	}

	/**
	 * Reads in exactly the order writeToParcel writes: one int, three strings, one byte, two ints,
	 * then three strings.
	 */
	protected LevelGroupDetails(Parcel in) {
		itemType = in.readInt();
		province = in.readString();
		city = in.readString();
		equipName = in.readString();
		// Any non-zero byte reads back as true.
		show = in.readByte() != 0;
		employeeId = in.readInt();
		equipmentId = in.readInt();
		equipmentCode = in.readString();
		mallName = in.readString();
		name = in.readString();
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

	public String getEquipName() {
		return equipName;
	}

	public void setEquipName(String equipName) {
		this.equipName = equipName;
	}

	public void setShow(boolean show) {
		this.show = show;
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

	@Override
	public int getItemType() {
		return itemType;
	}

	@Override
	public int describeContents() {
		// No field holds a file descriptor, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(itemType);
		dest.writeString(province);
		dest.writeString(city);
		dest.writeString(equipName);
		dest.writeByte((byte) (show ? 1 : 0));
		dest.writeInt(employeeId);
		dest.writeInt(equipmentId);
		dest.writeString(equipmentCode);
		dest.writeString(mallName);
		dest.writeString(name);
	}

	/**
	 * Parcel uses this to rebuild single instances and arrays; Android requires it to be a public
	 * static field named CREATOR.
	 */
	public static final Creator<LevelGroupDetails> CREATOR = new Creator<LevelGroupDetails>() {
		@Override
		public LevelGroupDetails createFromParcel(Parcel in) {
			return new LevelGroupDetails(in);
		}

		@Override
		public LevelGroupDetails[] newArray(int size) {
			return new LevelGroupDetails[size];
		}
	};
}
