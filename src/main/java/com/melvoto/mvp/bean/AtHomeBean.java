/*
 * Data holder for one product, read by AtHomeAdapter. A null clinchTime tells that adapter the
 * item is still listed and selects price and shelvesTime. A non-null clinchTime selects amount and
 * clinchTime instead.
 */
package com.melvoto.mvp.bean;

/**
 * 商品广场的一条商品
 */
public class AtHomeBean {

    /**
     * id and goodsId are separate fields, and nothing in this class ties them together.
     */
    private int id;
    private int goodsId;
    private int userId;
    /**
     * Stays 0 unless a buyer id is set.
     */
    private int buyUserId;
    private int gameId;
    private String gameName;
    private String icon;
    private String tradeTitle;
    private String childName;
    /**
     * price and amount are raw long numbers rather than display text. The adapter formats
     * whichever one it shows through centToYuanRemoveDecimal.
     */
    private long price;
    private long amount;
    /**
     * Null means the item is unsold to AtHomeAdapter. An empty string does not, so a sold check
     * that also treats "" as unsold would behave differently.
     */
    private String clinchTime;
    /**
     * Shown by AtHomeAdapter only while clinchTime is null.
     */
    private String shelvesTime;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getBuyUserId() {
        return buyUserId;
    }

    public void setBuyUserId(int buyUserId) {
        this.buyUserId = buyUserId;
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

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getClinchTime() {
        return clinchTime;
    }

    public void setClinchTime(String clinchTime) {
        this.clinchTime = clinchTime;
    }

    public String getShelvesTime() {
        return shelvesTime;
    }

    public void setShelvesTime(String shelvesTime) {
        this.shelvesTime = shelvesTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

}
