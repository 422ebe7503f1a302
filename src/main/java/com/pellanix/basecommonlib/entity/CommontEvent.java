package com.pellanix.basecommonlib.entity;

/** EventBus event: a comment was made; type tells where. */
public class CommontEvent {

    public int type;

    public CommontEvent(int type) {
        this.type = type;
    }
}
