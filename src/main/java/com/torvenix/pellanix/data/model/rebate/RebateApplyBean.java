package com.torvenix.pellanix.data.model.rebate;

import com.torvenix.pellanix.data.appdetails.AppEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class RebateApplyBean implements Serializable {

	private List<ContentBean> content;
	private int status;

	public List<ContentBean> getContent() {
		return content;
	}

	public int getStatus() {
		return status;
	}

	/** One game the user may apply for a rebate of. */
	public static class ContentBean implements Serializable {

		private AppEntity app;

		public AppEntity getApp() {
			return app;
		}
	}
}
