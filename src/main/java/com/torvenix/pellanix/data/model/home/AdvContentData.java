package com.torvenix.pellanix.data.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class AdvContentData implements Serializable {

	private List<AdvTemplatesData> templates;

	public List<AdvTemplatesData> getTemplates() {
		return templates;
	}
}
