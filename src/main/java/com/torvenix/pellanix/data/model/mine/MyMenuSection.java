package com.torvenix.pellanix.data.model.mine;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

/**
 * One row of the user center's menu list: a section header (its title and whether it has a "more"
 * link) or one menu item of that section.
 */
public class MyMenuSection implements SectionEntity, Serializable {

	private boolean header;
	private String headerName;
	private boolean more;
	private MyMenuItem myMenuItem;

	public MyMenuSection(String headerName, boolean more) {
		this.header = true;
		this.headerName = headerName;
		this.more = more;
	}

	public MyMenuSection(MyMenuItem myMenuItem) {
		this.myMenuItem = myMenuItem;
	}

	@Override
	public boolean isHeader() {
		return header;
	}

	@Override
	public int getItemType() {
		return header ? HEADER_TYPE : NORMAL_TYPE;
	}

	public String getHeader() {
		return headerName;
	}

	public boolean isMore() {
		return more;
	}

	public MyMenuItem getMyMenuItem() {
		return myMenuItem;
	}
}
