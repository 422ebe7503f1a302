/*
 * Static fields set by ValreTixAdSDK.init and check, and read by strategies and reporting.
 */
package com.valretix.core;

import android.content.Context;

/**
 * SDK 运行时信息
 */
public class ClientProperties {
    public static Context sApplicationContext;
    public static String sAppKey;
    public static String sOaid;
}
