package com.torvenix.pellanix.data.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class AdvTemplatesData implements Serializable {

	private String code;
	private List<BmHomePeacockData> data;

	public String getCode() {
		return code;
	}

	public List<BmHomePeacockData> getData() {
		return data;
	}
}
