package com.torvenix.pellanix.data.model.mine;

import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class MyMenuBean implements Serializable {

	private List<ContentBean> content;
	private int status;

	public List<ContentBean> getContent() {
		return content;
	}

	public int getStatus() {
		return status;
	}

	public static class ContentBean implements Serializable {

		private List<MyMenuItem> menus;
		private boolean more;
		private String name;

		public List<MyMenuItem> getMenus() {
			return menus;
		}

		public boolean isMore() {
			return more;
		}

		public String getName() {
			return name;
		}

	}
}
