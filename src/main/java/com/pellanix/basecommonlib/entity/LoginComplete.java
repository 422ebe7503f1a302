package com.pellanix.basecommonlib.entity;

/** EventBus event: the login state changed; complete is true when logged in. */
public class LoginComplete {

    public boolean complete;

    public LoginComplete(boolean complete) {
        this.complete = complete;
    }
}
