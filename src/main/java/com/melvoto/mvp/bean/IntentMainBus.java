/*
 * Event asking the home screen to jump; the int constructor leaves appId null, and the String one
 * fixes status at 0.
 */
package com.melvoto.mvp.bean;

/**
 * 让首页跳转的事件：status 0 打开 appId 的详情，1 打开绑定手机
 */
public class IntentMainBus {
    public int status;
    public String appId;

    public IntentMainBus(int status) {
        this.status = status;
    }

    public IntentMainBus(String appId) {
        this.status = 0;
        this.appId = appId;
    }
}
