/*
 * Keeps, for the whole process, the first non-null app key passed to init.
 */
package com.valretix.room_baidu.platform.thirdparty;

import android.content.Context;

/**
 * 百度 SDK 的初始化，只做一次
 */
public class BaiDuSDKController {
    private static final BaiDuSDKController INSTANCE = new BaiDuSDKController();
    private String appKey;

    public static BaiDuSDKController getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String appKey) {
        // A call that finds a key already stored does nothing, and synchronized stops two first
        // calls from both storing. A null key leaves the field unset, so a later call can still
        // store one.
        if (this.appKey == null) {
            this.appKey = appKey;
        }
    }
}
