/*
 * Holds the reply to an update check: a status and package name at the top level, and under
 * content the details of the offered version. The requestSuccess flag is not compared with status
 * anywhere in this class, so callers can tell whether the request went through apart from what the
 * server answered.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class UpdateVersion implements Serializable {

	/**
	 * Null when the JSON has no content key, as in an object built only through the constructor,
	 * so callers check it before reading any VersionInfo getter.
	 */
	private UpdateVersion.VersionInfo content;
	private String packageName;
	private boolean requestSuccess;
	private int status;

	/**
	 * A failed check: only the request flag is set.
	 */
	public UpdateVersion(boolean requestSuccess) {
		this.requestSuccess = requestSuccess;
	}

	public UpdateVersion.VersionInfo getContent() {
		return content;
	}

	public String getPackageName() {
		return packageName;
	}

	public boolean isRequestSuccess() {
		return requestSuccess;
	}

	public void setRequestSuccess(boolean requestSuccess) {
		this.requestSuccess = requestSuccess;
	}

	public int getStatus() {
		return status;
	}

	public static class VersionInfo implements Serializable {

		/**
		 * Missing keys leave the int fields at 0 and the String fields null; size is kept as text
		 * and never turned into a number here.
		 */
		private String packageName;
		private int dialogFrequency;
		private int forceUpdateState;
		private String downloadUrl;
		private String size;
		private String updateLog;
		private String versionName;

		public String getPackageName() {
			return packageName;
		}

		public int getDialogFrequency() {
			return dialogFrequency;
		}

		public int getForceUpdateState() {
			return forceUpdateState;
		}

		public String getDownloadUrl() {
			return downloadUrl;
		}

		public String getSize() {
			return size;
		}

		public String getUpdateLog() {
			return updateLog;
		}

		public String getVersionName() {
			return versionName;
		}
	}
}
