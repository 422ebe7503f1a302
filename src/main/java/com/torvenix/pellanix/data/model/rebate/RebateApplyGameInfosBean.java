package com.torvenix.pellanix.data.model.rebate;

import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class RebateApplyGameInfosBean implements Serializable {

	private ContentBean content;

	public ContentBean getContent() {
		return content;
	}

	public static class ContentBean implements Serializable {


	}
}
