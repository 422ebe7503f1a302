package com.torvenix.pellanix.data.model.rebate;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvenix.pellanix.data.appdetails.AppEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class RebateApplyBean implements Serializable {

	private List<ContentBean> content;
	private int status;

	public List<ContentBean> getContent() {
		return content;
	}

	public int getStatus() {
		return status;
	}

	/** One game the user may apply for a rebate of; handed to the submit screen in an Intent. */
	public static class ContentBean implements Serializable, Parcelable {

		private AppEntity app;

		public ContentBean() {
		}

		protected ContentBean(Parcel in) {
			app = (AppEntity) in.readSerializable();
		}

		public AppEntity getApp() {
			return app;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeSerializable(app);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
			@Override
			public ContentBean createFromParcel(Parcel in) {
				return new ContentBean(in);
			}

			@Override
			public ContentBean[] newArray(int size) {
				return new ContentBean[size];
			}
		};
	}
}
