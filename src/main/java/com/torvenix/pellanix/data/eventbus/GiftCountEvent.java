/*
 * Pairs a code string with a red-dot flag. Both are fixed at construction and can only be read
 * afterwards, and a null code is stored as given.
 */
package com.torvenix.pellanix.data.eventbus;

/**
 * EventBus 礼包列表数量统计
 */
public class GiftCountEvent {
    private String code;
    private boolean showRedDot;

    public GiftCountEvent(String code, boolean showRedDot) {
        this.code = code;
        this.showRedDot = showRedDot;
    }

    public String getCode() {
        return code;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }
}
