package com.pellanix.forum.eventbus;

/**
 * Sticky event telling the dress-up pages which tab to show (0 head frames, 1 titles).
 */
public class DressUpEvent {
    private int code;

    public DressUpEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
