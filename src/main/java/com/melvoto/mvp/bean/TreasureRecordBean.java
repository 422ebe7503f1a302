/*
 * Holds one entry of a treasure record list as a plain bean: thumbnail, game id and name, item
 * title, goods number and id, lucky code, draw time, remark, two status codes and a participation
 * count. Each field has only a getter and setter, with no checks or derived values.
 */
package com.melvoto.mvp.bean;

/**
 * Every number is a boxed Integer, so an unset value reads back as null rather than 0, and
 * unboxing a null getStatus() or getTreasureStatus() into an int throws NullPointerException.
 * Comparing two of these getters with == compares references, which only matches reliably within
 * the Integer cache range of -128 to 127; equals compares the values.
 */
public class TreasureRecordBean {
    private String thumbnail;
    private Integer gameId;
    private String gameName;
    private String tradeTitle;
    private String goodsNo;
    private String luckyCode;
    /**
     * Kept as text; no parsing or time zone handling happens in this class.
     */
    private String drawTime;
    private String remark;
    private Integer id;
    private Integer treasureStatus;
    private Integer status;
    private Integer buyTreasureNumber;
    private Integer goodsId;

    public Integer getBuyTreasureNumber() {
        return buyTreasureNumber;
    }

    public String getDrawTime() {
        return drawTime;
    }

    public Integer getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public Integer getId() {
        return id;
    }

    public String getLuckyCode() {
        return luckyCode;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getStatus() {
        return status;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTradeTitle() {
        return tradeTitle;
    }

    public Integer getTreasureStatus() {
        return treasureStatus;
    }

    public void setBuyTreasureNumber(Integer buyTreasureNumber) {
        this.buyTreasureNumber = buyTreasureNumber;
    }

    public void setDrawTime(String drawTime) {
        this.drawTime = drawTime;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLuckyCode(String luckyCode) {
        this.luckyCode = luckyCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTradeTitle(String tradeTitle) {
        this.tradeTitle = tradeTitle;
    }

    public void setTreasureStatus(Integer treasureStatus) {
        this.treasureStatus = treasureStatus;
    }

}
