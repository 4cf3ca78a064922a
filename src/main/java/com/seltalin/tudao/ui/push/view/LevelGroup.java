/*
 * Top-level row of an expandable list that holds a group's name and id, with LevelGroupDetails
 * rows as its children, and can be written to and rebuilt from a Parcel.
 */
package com.seltalin.tudao.ui.push.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LevelGroup extends AbstractExpandableItem<LevelGroupDetails> implements MultiItemEntity, Parcelable {


	public static final int GROUPNAME = 0;
	private int itemType;
	private String groupName;
	private String groupId;

	public String getGroupName() {
		return groupName;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * Fields are read in the order writeToParcel writes them: itemType, groupName, groupId.
	 * Changing one order without the other mixes up the values.
	 */
	protected LevelGroup(Parcel in) {
		itemType = in.readInt();
		groupName = in.readString();
		groupId = in.readString();
	}

	public LevelGroup(int itemType) {
		this.itemType = itemType;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	@Override
	public int getItemType() {
		return itemType;
	}

	@Override
	public int getLevel() {
		return 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Only these three fields are written, so the child list and expanded state kept by
	 * AbstractExpandableItem are not restored from a Parcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(itemType);
		dest.writeString(groupName);
		dest.writeString(groupId);
	}

	public static final Creator<LevelGroup> CREATOR = new Creator<LevelGroup>() {
		@Override
		public LevelGroup createFromParcel(Parcel in) {
			return new LevelGroup(in);
		}

		@Override
		public LevelGroup[] newArray(int size) {
			return new LevelGroup[size];
		}
	};
}
