/*
 * Holds a list of user gift bag records alongside two counts, noCdkTotal and total, that are
 * stored independently of the list.
 */
package com.torvenix.pellanix.data.model.gift;

import java.util.List;

public class CollectionRecordsInfo {
    private int noCdkTotal;
    /**
     * Not computed from userGiftBags, so it need not equal the size of the list.
     */
    private int total;
    private List<UserGiftBagInfo> userGiftBags;

    public int getNoCdkTotal() {
        return noCdkTotal;
    }

    public int getTotal() {
        return total;
    }

    public List<UserGiftBagInfo> getUserGiftBags() {
        return userGiftBags;
    }

    public void setNoCdkTotal(int noCdkTotal) {
        this.noCdkTotal = noCdkTotal;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUserGiftBags(List<UserGiftBagInfo> userGiftBags) {
        this.userGiftBags = userGiftBags;
    }
}
