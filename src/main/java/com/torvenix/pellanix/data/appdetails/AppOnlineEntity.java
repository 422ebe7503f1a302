/*
 * Holds a record that links an app id and a product id with creator, modifier and time fields, all
 * stored as plain ints or strings. It is Serializable so it can be written along with the
 * AppInfoEntity that references it, and since every field is a primitive or a String that needs
 * nothing more.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

public class AppOnlineEntity implements Serializable {

	private int appId;

	/**
	 * Times are kept as the strings callers set, and nothing here parses or compares them.
	 */
	private String createTime;

	private int creator;

	private int id;

	private String lastModifiedTime;

	private int lastModifier;

	private int productId;

	private int sysFlag;

	public int getAppId() {
		return appId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getCreator() {
		return creator;
	}

	public int getId() {
		return id;
	}

	public String getLastModifiedTime() {
		return lastModifiedTime;
	}

	public int getLastModifier() {
		return lastModifier;
	}

	public int getProductId() {
		return productId;
	}

	public int getSysFlag() {
		return sysFlag;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCreator(int creator) {
		this.creator = creator;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLastModifiedTime(String lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}

	public void setLastModifier(int lastModifier) {
		this.lastModifier = lastModifier;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setSysFlag(int sysFlag) {
		this.sysFlag = sysFlag;
	}
}
