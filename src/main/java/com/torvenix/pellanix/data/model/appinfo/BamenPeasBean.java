package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class BamenPeasBean implements Serializable {

	private int amount;

	public int getAmount() {
		return amount;
	}
}
