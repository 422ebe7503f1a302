/*
 * Carries one bill or transaction record: ids, channel names, order and transaction numbers, a
 * creation time and several amounts, each amount held both as an int and as a separate String. It
 * implements Serializable, so instances can go through Java serialization, which writes every
 * non-transient field listed here. The fields are public and also have getters and setters, so
 * code may read or write them either way. The accessors add no checks.
 */
package com.torvenix.pellanix.data.cashflow;

import java.io.Serializable;

public class BillBean implements Serializable {

    /**
     * The int ids and amounts default to 0 and the Strings to null until set, so a 0 here cannot
     * be told apart from a value that was never filled in.
     */
    public int appId;
    /**
     * Each int amount and its ...Str partner are stored independently. Setting one does not update
     * the other, so a caller that changes bmbAmount must also set bmbAmountStr if both are shown.
     */
    public int bmbAmount;
    public String bmbAmountStr;
    public int bmbCardAmount;
    public String bmbCardAmountStr;
    public String boxChannel;
    public String combination;
    /**
     * The createTime field is a plain String that nothing here parses or validates. Ordering bills
     * by it is text comparison unless the caller parses it first.
     */
    public String createTime;
    public int id;
    public String orderNo;
    public String payChannel;
    /**
     * The payProcess field is an unmapped int; its values carry no meaning inside this class.
     */
    public int payProcess;
    public int rmbAmount;
    public String rmbAmountStr;
    public int transAmount;
    public String transAmountStr;
    public String transName;
    public String transNo;
    public int userId;
    public int userRefCardId;
    /**
     * The userRefCardId and userRefVoucherId fields are bare ints; this class holds no card or
     * voucher object for them.
     */
    public int userRefVoucherId;
    public int voucherAmount;
    public String voucherAmountStr;

    public int getAppId() {
        return appId;
    }

    public int getBmbAmount() {
        return bmbAmount;
    }

    public String getBmbAmountStr() {
        return bmbAmountStr;
    }

    public int getBmbCardAmount() {
        return bmbCardAmount;
    }

    public String getBmbCardAmountStr() {
        return bmbCardAmountStr;
    }

    public String getBoxChannel() {
        return boxChannel;
    }

    public String getCombination() {
        return combination;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public int getPayProcess() {
        return payProcess;
    }

    public int getRmbAmount() {
        return rmbAmount;
    }

    public String getRmbAmountStr() {
        return rmbAmountStr;
    }

    public int getTransAmount() {
        return transAmount;
    }

    public String getTransAmountStr() {
        return transAmountStr;
    }

    public String getTransName() {
        return transName;
    }

    public String getTransNo() {
        return transNo;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserRefCardId() {
        return userRefCardId;
    }

    public int getUserRefVoucherId() {
        return userRefVoucherId;
    }

    public int getVoucherAmount() {
        return voucherAmount;
    }

    public String getVoucherAmountStr() {
        return voucherAmountStr;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setBmbAmount(int bmbAmount) {
        this.bmbAmount = bmbAmount;
    }

    public void setBmbAmountStr(String bmbAmountStr) {
        this.bmbAmountStr = bmbAmountStr;
    }

    public void setBmbCardAmount(int bmbCardAmount) {
        this.bmbCardAmount = bmbCardAmount;
    }

    public void setBmbCardAmountStr(String bmbCardAmountStr) {
        this.bmbCardAmountStr = bmbCardAmountStr;
    }

    public void setBoxChannel(String boxChannel) {
        this.boxChannel = boxChannel;
    }

    public void setCombination(String combination) {
        this.combination = combination;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayProcess(int payProcess) {
        this.payProcess = payProcess;
    }

    public void setRmbAmount(int rmbAmount) {
        this.rmbAmount = rmbAmount;
    }

    public void setRmbAmountStr(String rmbAmountStr) {
        this.rmbAmountStr = rmbAmountStr;
    }

    public void setTransAmount(int transAmount) {
        this.transAmount = transAmount;
    }

    public void setTransAmountStr(String transAmountStr) {
        this.transAmountStr = transAmountStr;
    }

    public void setTransName(String transName) {
        this.transName = transName;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserRefCardId(int userRefCardId) {
        this.userRefCardId = userRefCardId;
    }

    public void setUserRefVoucherId(int userRefVoucherId) {
        this.userRefVoucherId = userRefVoucherId;
    }

    public void setVoucherAmount(int voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    public void setVoucherAmountStr(String voucherAmountStr) {
        this.voucherAmountStr = voucherAmountStr;
    }
}
