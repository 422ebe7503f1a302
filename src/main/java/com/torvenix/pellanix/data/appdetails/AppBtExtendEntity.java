/*
 * Stores keyword, introduction and detail texts for an app as plain strings, with no formatting or
 * checks. It is Serializable so it can be written as part of the AppInfoEntity that holds it, and
 * because every field is a String that needs nothing more.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

public class AppBtExtendEntity implements Serializable{

	private String couponWelfareKeyword;

	private String vipIntroduction;

	private String welfareDetails;

	private String welfareIntroduction;

	private String welfareKeyword;

	public String getCouponWelfareKeyword() {
		return couponWelfareKeyword;
	}

	public String getVipIntroduction() {
		return vipIntroduction;
	}

	public String getWelfareDetails() {
		return welfareDetails;
	}

	public String getWelfareIntroduction() {
		return welfareIntroduction;
	}

	public String getWelfareKeyword() {
		return welfareKeyword;
	}

	public void setCouponWelfareKeyword(String couponWelfareKeyword) {
		this.couponWelfareKeyword = couponWelfareKeyword;
	}

	public void setVipIntroduction(String vipIntroduction) {
		this.vipIntroduction = vipIntroduction;
	}

	public void setWelfareDetails(String welfareDetails) {
		this.welfareDetails = welfareDetails;
	}

	public void setWelfareIntroduction(String welfareIntroduction) {
		this.welfareIntroduction = welfareIntroduction;
	}

	public void setWelfareKeyword(String welfareKeyword) {
		this.welfareKeyword = welfareKeyword;
	}
}
