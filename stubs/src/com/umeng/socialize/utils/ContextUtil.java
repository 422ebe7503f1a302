// Stand-in for U-Share (com.umeng.socialize.utils.ContextUtil): the application context U-Share was started with
// (UMShareAPI.get).
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    private static Context context;

    private ContextUtil() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
