package com.torvenix.pellanix.data.model.course;

import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class Choose implements Serializable {

	private String index;

	public String getIndex() {
		return index;
	}
}
