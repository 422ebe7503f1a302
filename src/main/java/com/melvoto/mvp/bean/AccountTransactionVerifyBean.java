/*
 * Carries a single int switch, recycleSwitch, read and written through plain accessors.
 */
package com.melvoto.mvp.bean;

/**
 * 用户交易认证（验证码）开关状态
 */
public class AccountTransactionVerifyBean {

    private int recycleSwitch;

    public int getRecycleSwitch() {
        return recycleSwitch;
    }

    public void setRecycleSwitch(int recycleSwitch) {
        this.recycleSwitch = recycleSwitch;
    }

}
