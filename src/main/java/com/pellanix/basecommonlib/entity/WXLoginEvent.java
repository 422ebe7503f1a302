package com.pellanix.basecommonlib.entity;

/** EventBus event: WeChat sign-in returned its authorisation code. */
public class WXLoginEvent {

    private String code;

    public WXLoginEvent() {
    }

    public WXLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
