/*
 * isLogin is false after the no-argument constructor; only the boolean constructor or a direct
 * write sets it.
 */
package com.melvoto.mvp.bean;

/**
 * 商品信息（价格、状态）有变、需要刷新列表的事件；isLogin 为 true 时由登录发出
 */
public class EditPriceBus {
    public boolean isLogin;

    public EditPriceBus() {
    }

    public EditPriceBus(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
