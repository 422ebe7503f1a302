package com.torvenix.pellanix.data.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class BmIndicatorEntity implements Serializable {

	private List<BmIndicatorTemplates> templates;

	public List<BmIndicatorTemplates> getTemplates() {
		return templates;
	}
}
