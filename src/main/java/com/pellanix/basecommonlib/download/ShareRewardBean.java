package com.pellanix.basecommonlib.download;

import java.io.Serializable;

/**
 * A reward record of a shared app: who rewarded, how much and why.
 */
public class ShareRewardBean implements Serializable {

    private String headUrl;
    private int amount;
    private String comment;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
