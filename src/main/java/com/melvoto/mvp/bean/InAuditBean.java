/*
 * Holds one trade record, and each adapter reads its own subset. InAuditAdapter picks buttons by
 * auditStatus, and InSaleAdapter prefers newPrice over price. AlreadySoldAdapter shows amount with
 * orderNo and clinchTime, while ClosedAdapter shows price with the status name. No field is
 * computed here.
 */
package com.melvoto.mvp.bean;

/**
 * 我的交易列表的一条（审核中、出售中、已购买、已卖出、已关闭共用）
 */
public class InAuditBean {

    private int id;
    private int goodsId;
    private int gameId;
    private String gameName;
    private String icon;
    private String tradeTitle;
    private String childName;
    /**
     * Raw long that the adapters format through centToYuanRemoveDecimal. An unset price is 0.
     */
    private long price;
    /**
     * Display text, not a number. When it is non-empty, InSaleAdapter shows it exactly as stored
     * in place of price.
     */
    private String newPrice;
    /**
     * The figure AlreadySoldAdapter shows, kept separate from price.
     */
    private long amount;
    /**
     * In InAuditAdapter, 0 reveals the cancel button and 2 the re-edit button. An unset field is
     * also 0, so it falls into the cancel case.
     */
    private int auditStatus;
    /**
     * Shown as set, and not derived from auditStatus in this class.
     */
    private String auditStatusName;
    /**
     * Kept as a String, so any arithmetic with it needs parsing first.
     */
    private String serviceChargeProportion;
    private String createTime;
    private String clinchTime;
    /**
     * AlreadySoldAdapter shows this value in its order-number cell.
     */
    private String orderNo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTradeTitle() {
        return tradeTitle;
    }

    public void setTradeTitle(String tradeTitle) {
        this.tradeTitle = tradeTitle;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditStatusName() {
        return auditStatusName;
    }

    public void setAuditStatusName(String auditStatusName) {
        this.auditStatusName = auditStatusName;
    }

    public String getServiceChargeProportion() {
        return serviceChargeProportion;
    }

    public void setServiceChargeProportion(String serviceChargeProportion) {
        this.serviceChargeProportion = serviceChargeProportion;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getClinchTime() {
        return clinchTime;
    }

    public void setClinchTime(String clinchTime) {
        this.clinchTime = clinchTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

}
