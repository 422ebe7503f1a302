/*
 * Mutable record for one gift bag entry of a user, grouped in the list held by
 * CollectionRecordsInfo; every accessor reads or writes its field directly with no checks or
 * conversions.
 */
package com.torvenix.pellanix.data.model.gift;

public class UserGiftBagInfo {
    private int appId;
    private String bagFormStr;
    private String cancelReason;
    /**
     * Stays null until set; CollectionRecordsInfo keeps a separate noCdkTotal count that is not
     * derived from this field.
     */
    private String cdk;
    private int giftBagApplicationId;
    private String giftBagName;
    private String icon;
    /**
     * Raw int status; this class maps no values to meanings, so callers decide what each code
     * stands for.
     */
    private int status;
    /**
     * Kept as text, so no time parsing or expiry check happens here.
     */
    private String validEndTime;

    public int getAppId() {
        return appId;
    }

    public String getBagFormStr() {
        return bagFormStr;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getCdk() {
        return cdk;
    }

    public int getGiftBagApplicationId() {
        return giftBagApplicationId;
    }

    public String getGiftBagName() {
        return giftBagName;
    }

    public String getIcon() {
        return icon;
    }

    public int getStatus() {
        return status;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setBagFormStr(String bagFormStr) {
        this.bagFormStr = bagFormStr;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCdk(String cdk) {
        this.cdk = cdk;
    }

    public void setGiftBagApplicationId(int giftBagApplicationId) {
        this.giftBagApplicationId = giftBagApplicationId;
    }

    public void setGiftBagName(String giftBagName) {
        this.giftBagName = giftBagName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }
}
