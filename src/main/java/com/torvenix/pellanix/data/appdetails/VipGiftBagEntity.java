/*
 * Holds one VIP gift bag: its code, price, counts, claim state and texts. Gson fills it, and it is
 * never changed afterwards since there are no setters.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class VipGiftBagEntity implements Serializable {

	private String cdk;
	private int condition;
	private int id;
	private String introduction;
	private String name;
	/**
	 * price is a long and priceStr its display text, both taken from the JSON as sent.
	 */
	private long price;
	private String priceStr;
	/**
	 * receiveStatus is an int while status below is a String. They are separate keys, and this
	 * class does not tie them together.
	 */
	private int receiveStatus;
	private int remainNum;
	private String remark;
	private String status;
	private String text;
	private int type;
	private String validEndTimeStr;

	public String getCdk() {
		return cdk;
	}

	public int getCondition() {
		return condition;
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

	public int getReceiveStatus() {
		return receiveStatus;
	}

	public int getRemainNum() {
		return remainNum;
	}

	public String getRemark() {
		return remark;
	}

	public String getStatus() {
		return status;
	}

	public String getText() {
		return text;
	}

	public int getType() {
		return type;
	}

	public String getValidEndTimeStr() {
		return validEndTimeStr;
	}
}
