/*
 * Holds one long amount as the estimate returned for a sub-account.
 */
package com.melvoto.mvp.bean;

/**
 * 小号回收估价
 */
public class AccountValueBean {

    private long amount;

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

}
