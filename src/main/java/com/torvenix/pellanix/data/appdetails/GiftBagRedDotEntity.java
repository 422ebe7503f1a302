package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;
import java.util.List;

/**
 * What the back end answers, read by Gson (the field names are the JSON keys).
 */
public class GiftBagRedDotEntity implements Serializable {

	private String code;
	private int state;

	public String getCode() {
		return code;
	}

	public int getState() {
		return state;
	}
}
