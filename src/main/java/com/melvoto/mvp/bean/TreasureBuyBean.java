/*
 * Plain data holder of nullable Integer counts and amounts plus a thumbnail String, with one
 * getter and setter per field and no logic linking them.
 */
package com.melvoto.mvp.bean;

public class TreasureBuyBean {

    /**
     * All fields are wrappers, so an unset value stays null, and unboxing it in arithmetic throws
     * NullPointerException.
     */
    private Integer vipLevel;
    private Integer bmdAmount;
    private Integer buyNum;
    private Integer limitNum;
    private String thumbnail;
    private Integer userId;
    private Integer remainNum;
    /**
     * priceStr is typed Integer here, while TakeTreasureBean keeps a String field of that name, so
     * values cannot pass between them without conversion.
     */
    private Integer priceStr;

    public Integer getVipLevel() {
        return vipLevel;
    }

    public Integer getBmdAmount() {
        return bmdAmount;
    }

    public Integer getBuyNum() {
        return buyNum;
    }

    public Integer getLimitNum() {
        return limitNum;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getRemainNum() {
        return remainNum;
    }

    public Integer getPriceStr() {
        return priceStr;
    }

    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setBmdAmount(Integer bmdAmount) {
        this.bmdAmount = bmdAmount;
    }

    public void setBuyNum(Integer buyNum) {
        this.buyNum = buyNum;
    }

    public void setLimitNum(Integer limitNum) {
        this.limitNum = limitNum;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setRemainNum(Integer remainNum) {
        this.remainNum = remainNum;
    }

    public void setPriceStr(Integer priceStr) {
        this.priceStr = priceStr;
    }
}
