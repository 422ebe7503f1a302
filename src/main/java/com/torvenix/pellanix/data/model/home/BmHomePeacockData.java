/*
 * Holds one entry of a home-page template, as listed in AdvTemplatesData: a name, an image, a jump
 * target, several contact fields and an id. Every field is read-only here, so changes come only
 * from a new reply.
 */
package com.torvenix.pellanix.data.model.home;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class BmHomePeacockData implements Serializable {

	/**
	 * Missing keys leave id, jumpType and overTime at 0 and every String field null.
	 */
	private String enterpriseQQ;
	private String enterpriseQQUrl;
	private String groupKey;
	private int id;
	private String imgUrl;
	/**
	 * jumpType is a bare int code whose meaning is not given in this class.
	 */
	private int jumpType;
	private String jumpUrl;
	private String name;
	private String officialQq;
	private int overTime;
	private String serviceQq;
	private String source;
	private String webchat;

	public String getEnterpriseQQ() {
		return enterpriseQQ;
	}

	public String getEnterpriseQQUrl() {
		return enterpriseQQUrl;
	}

	public String getGroupKey() {
		return groupKey;
	}

	public int getId() {
		return id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getJumpType() {
		return jumpType;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public String getName() {
		return name;
	}

	public String getOfficialQq() {
		return officialQq;
	}

	public int getOverTime() {
		return overTime;
	}

	public String getServiceQq() {
		return serviceQq;
	}

	public String getSource() {
		return source;
	}

	public String getWebchat() {
		return webchat;
	}
}
