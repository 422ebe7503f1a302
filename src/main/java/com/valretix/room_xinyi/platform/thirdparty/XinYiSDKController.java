/*
 * Lazily creates one controller for the whole process, holding the application context and an
 * initialized flag that init sets.
 */
package com.valretix.room_xinyi.platform.thirdparty;

import android.content.Context;

/**
 * 信义 SDK 的初始化，只做一次
 */
public class XinYiSDKController {
    private static XinYiSDKController instance;
    private final Context context;
    private boolean initialized;

    private XinYiSDKController(Context context) {
        // Keeps the application context rather than the one passed in, so the static instance does
        // not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized XinYiSDKController getInstance(Context context) {
        // Once the instance exists, the context passed to later calls is ignored.
        if (instance == null) {
            instance = new XinYiSDKController(context);
        }
        return instance;
    }

    public synchronized void init() {
        initialized = true;
    }
}
