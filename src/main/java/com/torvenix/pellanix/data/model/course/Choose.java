package com.torvenix.pellanix.data.model.course;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class Choose implements Serializable {

	private int index;

	public int getIndex() {
		return index;
	}
}
