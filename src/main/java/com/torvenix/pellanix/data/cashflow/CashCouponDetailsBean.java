/*
 * Holds the details of one cash coupon: its name, amounts as text, validity window, scope and
 * source.
 */
package com.torvenix.pellanix.data.cashflow;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class CashCouponDetailsBean implements Serializable {

	private String createTime;
	private String faceAmountStr;
	private String introduce;
	private String name;
	private boolean requestSuccess;
	private String requirementAmountStr;
	private String source;
	private String suitScopeStr;
	/**
	 * useCondition is an int, and a missing key gives 0.
	 */
	private int useCondition;
	private String validEndTime;
	private String validStartTime;

	/**
	 * Lets a caller make a bean that carries only the success flag, with every other field null or
	 * 0. Gson finds no no-argument constructor, so it skips this one and takes requestSuccess from
	 * the JSON, or false if the key is absent.
	 */
	public CashCouponDetailsBean(boolean requestSuccess) {
		this.requestSuccess = requestSuccess;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getFaceAmountStr() {
		return faceAmountStr;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getName() {
		return name;
	}

	public void setRequestSuccess(boolean requestSuccess) {
		this.requestSuccess = requestSuccess;
	}

	public String getRequirementAmountStr() {
		return requirementAmountStr;
	}

	public String getSource() {
		return source;
	}

	public String getSuitScopeStr() {
		return suitScopeStr;
	}

	public int getUseCondition() {
		return useCondition;
	}

	public String getValidEndTime() {
		return validEndTime;
	}

	public String getValidStartTime() {
		return validStartTime;
	}
}
