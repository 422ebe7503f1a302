package com.pellanix.basecommonlib.entity;

/** EventBus event: a real-name authentication ended; isSuccess is its outcome. */
public class RealNameSuccess {

    public boolean isSuccess;

    public RealNameSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
