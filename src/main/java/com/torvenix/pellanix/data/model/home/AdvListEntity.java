package com.torvenix.pellanix.data.model.home;

import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class AdvListEntity implements Serializable {

	private ContentBean content;
	private String msg;
	private int status;

	public ContentBean getContent() {
		return content;
	}

	public String getMsg() {
		return msg;
	}

	public int getStatus() {
		return status;
	}

	public static class ContentBean implements Serializable {

		private List<BmHomeAppInfoEntity> advList;

		public List<BmHomeAppInfoEntity> getAdvList() {
			return advList;
		}

	}
}
