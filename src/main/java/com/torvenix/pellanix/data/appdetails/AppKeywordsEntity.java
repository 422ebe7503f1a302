package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class AppKeywordsEntity implements Serializable {

	private String color;
	private String word;

	public String getColor() {
		return color;
	}

	public String getWord() {
		return word;
	}
}
