/*
 * The balance is an int, so it cannot hold a value larger than Integer.MAX_VALUE.
 */
package com.melvoto.mvp.bean;

/**
 * 八门币账户（余额以分计）
 */
public class BmBiAccoutBean {

    private int bmbAmount;

    public int getBmbAmount() {
        return bmbAmount;
    }

    public void setBmbAmount(int bmbAmount) {
        this.bmbAmount = bmbAmount;
    }

}
