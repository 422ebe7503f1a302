package com.torvenix.pellanix.data.model.mine;

import com.torvenix.pellanix.data.model.appinfo.ContentInfo;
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

	/** One section of the user center's menu: its title and its entries. */
	public static class ContentBean implements Serializable {

		private String name;
		private boolean more;
		private List<MyMenuItem> menus;

		public String getName() {
			return name;
		}

		public boolean isMore() {
			return more;
		}

		public List<MyMenuItem> getMenus() {
			return menus;
		}
	}
}
