package com.torvenix.pellanix.data.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class BmIndicatorChildEntity implements Serializable {

	private String code;
	private long dataId;
	private String filter;
	private boolean flag;
	private String icon;
	private String level;
	private String name;
	private List<BmIndicatorChildEntity> subTab;
	private String targetId;

	public String getCode() {
		return code;
	}

	public long getDataId() {
		return dataId;
	}

	public void setDataId(long dataId) {
		this.dataId = dataId;
	}

	public String getFilter() {
		return filter;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getIcon() {
		return icon;
	}

	public String getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<BmIndicatorChildEntity> getSubTab() {
		return subTab;
	}

	public String getTargetId() {
		return targetId;
	}
}
