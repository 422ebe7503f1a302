/*
 * Static application Context for the trading module, null until the host sets it.
 */
package com.melvoto;

import android.content.Context;

/**
 * 账号交易模块取用的应用 Context，由宿主应用启动时设置。
 */
public class AtApplication {
    public static Context context;
}
