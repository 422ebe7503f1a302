/*
 * Describes one tab of a page's indicator, which may hold its own child tabs in subTab to any
 * depth. Gson fills the fields from JSON. When a tab is passed on, writeToParcel flattens it and
 * the Parcel constructor rebuilds it, child tabs included. Only dataId, flag and name can be
 * changed after loading.
 */
package com.torvenix.pellanix.data.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * A tab of a page's indicator (the categories) as the back end answers it in JSON; a Parcelable too, so
 * a tab with its sub-tabs can be handed to the page that shows them.
 */
public class BmIndicatorChildEntity implements Serializable, Parcelable {

	private String code;
	private int dataId;
	private String filter;
	private boolean flag;
	private String icon;
	private int level;
	private String name;
	private List<BmIndicatorChildEntity> subTab;
	private String targetId;

	/**
	 * Android finds this static field by name when it rebuilds the object from a Parcel, so
	 * renaming it or making it non-static breaks unparcelling.
	 */
	public static final Creator<BmIndicatorChildEntity> CREATOR = new Creator<BmIndicatorChildEntity>() {
		@Override
		public BmIndicatorChildEntity createFromParcel(Parcel in) {
			return new BmIndicatorChildEntity(in);
		}

		@Override
		public BmIndicatorChildEntity[] newArray(int size) {
			return new BmIndicatorChildEntity[size];
		}
	};

	/**
	 * Gson calls this no-arg constructor, so every field starts at its Java default until a JSON
	 * key sets it.
	 */
	public BmIndicatorChildEntity() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Any field that is added,
	 * removed or moved must change in both places, or later values land in the wrong fields.
	 */
	protected BmIndicatorChildEntity(Parcel in) {
		code = in.readString();
		dataId = in.readInt();
		filter = in.readString();
		// flag travels as a single byte: 1 for true, 0 for false, and any nonzero byte reads back
		// as true.
		flag = in.readByte() != 0;
		icon = in.readString();
		level = in.readInt();
		name = in.readString();
		// Child tabs are rebuilt with this class's own CREATOR, so nested tabs come back
		// recursively. A null subTab written by writeTypedList comes back null, not as an empty
		// list.
		subTab = in.createTypedArrayList(CREATOR);
		targetId = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(code);
		dest.writeInt(dataId);
		dest.writeString(filter);
		dest.writeByte((byte) (flag ? 1 : 0));
		dest.writeString(icon);
		dest.writeInt(level);
		dest.writeString(name);
		dest.writeTypedList(subTab);
		dest.writeString(targetId);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getCode() {
		return code;
	}

	public int getDataId() {
		return dataId;
	}

	public void setDataId(int dataId) {
		this.dataId = dataId;
	}

	public String getFilter() {
		return filter;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getIcon() {
		return icon;
	}

	public int getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<BmIndicatorChildEntity> getSubTab() {
		return subTab;
	}

	public String getTargetId() {
		return targetId;
	}
}
