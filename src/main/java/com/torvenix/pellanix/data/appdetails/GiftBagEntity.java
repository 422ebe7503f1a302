/*
 * Holds one gift bag of an app as the back end sends it: its counts, price, code and texts. Every
 * field is read-only except remainNum.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;
import java.util.List;

/**
 * What the back end answers, read by Gson (the field names are the JSON keys).
 */
public class GiftBagEntity implements Serializable {

	private int appId;
	private int bagForm;
	/**
	 * cdk stays null when the answer has no such key.
	 */
	private String cdk;
	private String holidayLabel;
	private int id;
	private String introduction;
	private String name;
	/**
	 * price is a long and priceStr its ready text. Neither is computed from the other here.
	 */
	private long price;
	private String priceStr;
	private int receive;
	private int remainNum;
	private String remark;
	private String requireStr;
	private int totalNum;
	private int type;
	private String validityStr;

	public int getAppId() {
		return appId;
	}

	public int getBagForm() {
		return bagForm;
	}

	public String getCdk() {
		return cdk;
	}

	public String getHolidayLabel() {
		return holidayLabel;
	}

	public int getId() {
		return id;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getName() {
		return name;
	}

	public long getPrice() {
		return price;
	}

	public String getPriceStr() {
		return priceStr;
	}

	public int getReceive() {
		return receive;
	}

	public int getRemainNum() {
		return remainNum;
	}

	/**
	 * Stores the count as given, with no check that it stays between 0 and totalNum. Callers that
	 * change it must keep that range themselves.
	 */
	public void setRemainNum(int remainNum) {
		this.remainNum = remainNum;
	}

	public String getRemark() {
		return remark;
	}

	public String getRequireStr() {
		return requireStr;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public int getType() {
		return type;
	}

	public String getValidityStr() {
		return validityStr;
	}
}
