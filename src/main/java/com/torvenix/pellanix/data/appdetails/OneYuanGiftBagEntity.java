package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class OneYuanGiftBagEntity implements Serializable {

	private AppInfoEntity appInfo;
	private String cdk;
	private String introduction;
	private String name;
	private String remark;
	private String validEndTimeStr;

	public AppInfoEntity getAppInfo() {
		return appInfo;
	}

	public String getCdk() {
		return cdk;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getName() {
		return name;
	}

	public String getRemark() {
		return remark;
	}

	public String getValidEndTimeStr() {
		return validEndTimeStr;
	}
}
