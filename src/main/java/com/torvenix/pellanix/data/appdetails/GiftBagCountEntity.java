/*
 * Stores three separate gift bag counts (general, recharge, VIP) as ints that default to 0; no
 * total field or method exists.
 */
package com.torvenix.pellanix.data.appdetails;

/**
 * Not Serializable, unlike most of the neighbouring entities.
 */
public class GiftBagCountEntity {
    private int generalCount;
    private int rechargeCount;
    private int vipCount;

    public int getGeneralCount() {
        return generalCount;
    }

    public int getRechargeCount() {
        return rechargeCount;
    }

    public int getVipCount() {
        return vipCount;
    }

    public void setGeneralCount(int generalCount) {
        this.generalCount = generalCount;
    }

    public void setRechargeCount(int rechargeCount) {
        this.rechargeCount = rechargeCount;
    }

    public void setVipCount(int vipCount) {
        this.vipCount = vipCount;
    }
}
