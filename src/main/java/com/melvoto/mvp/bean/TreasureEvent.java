/*
 * Event whose int code is fixed at construction; there is only a getter, so it cannot change
 * afterwards.
 */
package com.melvoto.mvp.bean;

/**
 * 夺宝事件：1 购买成功，2 记录已刷新
 */
public class TreasureEvent {
    private int code;

    public TreasureEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
