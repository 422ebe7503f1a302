/*
 * Holds the reply that pairs a storage bucket with an upload path, once for APK files and once for
 * images. Like the other replies in this package, it keeps requestSuccess apart from status.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;
import java.util.List;

/**
 * What the back end answers, read by Gson (the field names are the JSON keys).
 */
public class UploadInfo implements Serializable {

	/**
	 * Null when the JSON has no content key, as in an object built only through the constructor,
	 * so callers check it before reading any of the four strings.
	 */
	private ContentBean content;
	private boolean requestSuccess;
	private int status;

	public UploadInfo(boolean requestSuccess) {
		this.requestSuccess = requestSuccess;
	}

	public ContentBean getContent() {
		return content;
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

	public static class ContentBean implements Serializable {

		private String apkBucket;
		private String apkUploadPath;
		private String imagesBucket;
		private String imagesUploadPath;

		public String getApkBucket() {
			return apkBucket;
		}

		public String getApkUploadPath() {
			return apkUploadPath;
		}

		public String getImagesBucket() {
			return imagesBucket;
		}

		public String getImagesUploadPath() {
			return imagesUploadPath;
		}

	}
}
