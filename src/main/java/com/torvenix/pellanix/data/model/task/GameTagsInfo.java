package com.torvenix.pellanix.data.model.task;

import java.io.Serializable;
import java.util.List;

/**
 * What the back end answers, read by Gson (the field names are the JSON keys).
 */
public class GameTagsInfo implements Serializable {

	private String classificationId;
	private String classificationName;
	private List<TagListBean> tagList;

	public String getClassificationId() {
		return classificationId;
	}

	public void setClassificationId(String classificationId) {
		this.classificationId = classificationId;
	}

	public String getClassificationName() {
		return classificationName;
	}

	public void setClassificationName(String classificationName) {
		this.classificationName = classificationName;
	}

	public List<TagListBean> getTagList() {
		return tagList;
	}

	public void setTagList(List<TagListBean> tagList) {
		this.tagList = tagList;
	}

	/** A tag of a shared app; handed between the share screens as a Parcelable. */
	public static class TagListBean implements Serializable, android.os.Parcelable {

		private int tagId;
		private String tagName;
		private boolean selected;

		public TagListBean() {
		}

		protected TagListBean(android.os.Parcel in) {
			tagId = in.readInt();
			tagName = in.readString();
			selected = in.readByte() != 0;
		}

		public static final Creator<TagListBean> CREATOR = new Creator<TagListBean>() {
			@Override
			public TagListBean createFromParcel(android.os.Parcel in) {
				return new TagListBean(in);
			}

			@Override
			public TagListBean[] newArray(int size) {
				return new TagListBean[size];
			}
		};

		public int getTagId() {
			return tagId;
		}

		public String getTagName() {
			return tagName;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(android.os.Parcel dest, int flags) {
			dest.writeInt(tagId);
			dest.writeString(tagName);
			dest.writeByte((byte) (selected ? 1 : 0));
		}

		/** The tag as the JSON the share screens keep with a share and read back. */
		@Override
		public String toString() {
			return new com.google.gson.Gson().toJson(this);
		}

	}
}
