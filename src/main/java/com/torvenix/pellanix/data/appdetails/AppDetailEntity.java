/*
 * Holds the text parts of one app's detail page as the back end sends them. Nothing is computed
 * here: each getter returns its parsed field unchanged. Text parts come as Strings and on-off
 * values as ints.
 */
package com.torvenix.pellanix.data.appdetails;

import android.text.Spanned;
import java.io.Serializable;
import java.util.List;

/**
 * What the back end answers, read by Gson (the field names are the JSON keys).
 */
public class AppDetailEntity implements Serializable {

	private String content;
	/**
	 * Kept as an int so the JSON number maps straight in. A missing key leaves 0, because Gson
	 * does not touch fields that are absent from the JSON.
	 */
	private int existAutoRebated;
	private int existRechargeRebated;
	private String features;
	/**
	 * Kept as text, like rechargeRebate, so it is shown as sent and must be parsed before any
	 * numeric comparison.
	 */
	private String highestRebate;
	private String introduction;
	private int needGoogleFramework;
	private int needRoleId;
	private int needSixtyFourSign;
	private String rechargeRebate;
	private String recommend;
	private int supportCloudArchive;
	private String welfare;

	public String getContent() {
		return content;
	}

	public int getExistAutoRebated() {
		return existAutoRebated;
	}

	public int getExistRechargeRebated() {
		return existRechargeRebated;
	}

	public String getFeatures() {
		return features;
	}

	public String getHighestRebate() {
		return highestRebate;
	}

	public String getIntroduction() {
		return introduction;
	}

	public int getNeedGoogleFramework() {
		return needGoogleFramework;
	}

	public int getNeedRoleId() {
		return needRoleId;
	}

	public int getNeedSixtyFourSign() {
		return needSixtyFourSign;
	}

	public String getRechargeRebate() {
		return rechargeRebate;
	}

	public String getRecommend() {
		return recommend;
	}

	public int getSupportCloudArchive() {
		return supportCloudArchive;
	}

	public String getWelfare() {
		return welfare;
	}

	public static class ContentBean implements Serializable {


	}
}
