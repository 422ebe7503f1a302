/*
 * Describes one voucher as a flat set of ints and strings: amounts, counts, a voucher number,
 * status values, paging values, and string forms of some amounts and terms. It has no logic, and
 * every field is stored as set and starts at 0 or null. Being Serializable, it can be written as
 * part of AppInfoEntity's vouchers list, and since every field is a primitive or a String nothing
 * else is needed.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class members. Adding or
 * renaming a field changes it, and vouchers serialized earlier then fail to load.
 */
public class AppVoucherEntity implements Serializable{

	private int appId;

	/**
	 * The int amount and faceAmountStr are set separately, and nothing keeps the text in step with
	 * the number, so code that changes one must change the other.
	 */
	private int faceAmount;

	private String faceAmountStr;

	private String icon;

	private int id;

	private String name;

	/**
	 * The paging values sit on each voucher rather than on a list wrapper, so every entry carries
	 * its own copy.
	 */
	private int pageNum;

	private int pageSize;

	private int receiveStatus;

	private String receiveTermStr;

	/**
	 * remainNum and totalNum are separate ints, and nothing checks that the remainder stays within
	 * the total.
	 */
	private int remainNum;

	/**
	 * Like the face amount, requirementAmount and requirementAmountStr are separate fields with no
	 * link between them.
	 */
	private int requirementAmount;

	private String requirementAmountStr;

	private int suitScope;

	private String terminal;

	private int totalNum;

	private int type;

	private int useCondition;

	private int validWay;

	private String validityStr;

	private String voucherNo;

	private int voucherType;

	public int getAppId() {
		return appId;
	}

	public int getFaceAmount() {
		return faceAmount;
	}

	public String getFaceAmountStr() {
		return faceAmountStr;
	}

	public String getIcon() {
		return icon;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getPageNum() {
		return pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getReceiveStatus() {
		return receiveStatus;
	}

	public String getReceiveTermStr() {
		return receiveTermStr;
	}

	public int getRemainNum() {
		return remainNum;
	}

	public int getRequirementAmount() {
		return requirementAmount;
	}

	public String getRequirementAmountStr() {
		return requirementAmountStr;
	}

	public int getSuitScope() {
		return suitScope;
	}

	public String getTerminal() {
		return terminal;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public int getType() {
		return type;
	}

	public int getUseCondition() {
		return useCondition;
	}

	public int getValidWay() {
		return validWay;
	}

	public String getValidityStr() {
		return validityStr;
	}

	public String getVoucherNo() {
		return voucherNo;
	}

	public int getVoucherType() {
		return voucherType;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setFaceAmount(int faceAmount) {
		this.faceAmount = faceAmount;
	}

	public void setFaceAmountStr(String faceAmountStr) {
		this.faceAmountStr = faceAmountStr;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setReceiveStatus(int receiveStatus) {
		this.receiveStatus = receiveStatus;
	}

	public void setReceiveTermStr(String receiveTermStr) {
		this.receiveTermStr = receiveTermStr;
	}

	public void setRemainNum(int remainNum) {
		this.remainNum = remainNum;
	}

	public void setRequirementAmount(int requirementAmount) {
		this.requirementAmount = requirementAmount;
	}

	public void setRequirementAmountStr(String requirementAmountStr) {
		this.requirementAmountStr = requirementAmountStr;
	}

	public void setSuitScope(int suitScope) {
		this.suitScope = suitScope;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUseCondition(int useCondition) {
		this.useCondition = useCondition;
	}

	public void setValidWay(int validWay) {
		this.validWay = validWay;
	}

	public void setValidityStr(String validityStr) {
		this.validityStr = validityStr;
	}

	public void setVoucherNo(String voucherNo) {
		this.voucherNo = voucherNo;
	}

	public void setVoucherType(int voucherType) {
		this.voucherType = voucherType;
	}


}
