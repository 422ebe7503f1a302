package com.pellanix.basecommonlib.entity;

/** EventBus event: the home page is to scroll; flag tells which action. */
public class HomeScollEvent {

    public int flag;

    public HomeScollEvent(int flag) {
        this.flag = flag;
    }
}
