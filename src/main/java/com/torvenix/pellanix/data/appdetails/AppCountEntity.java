package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class AppCountEntity implements Serializable {

	private int downloadNum;
	private int h5PlayNum;
	private int heatNumber;

	public int getDownloadNum() {
		return downloadNum;
	}

	public int getH5PlayNum() {
		return h5PlayNum;
	}

	public int getHeatNumber() {
		return heatNumber;
	}
}
