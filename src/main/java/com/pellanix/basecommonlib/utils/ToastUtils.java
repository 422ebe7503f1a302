/*
 * Every method ends in a short Toast, and a null context does nothing. show(int) and showText only
 * forward to showRes and show.
 */
package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.widget.Toast;

/** Short toasts. */
public class ToastUtils {

    public static void show(Context context, String msg) {
        if (context == null) return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        showRes(context, resId);
    }

    public static void showText(Context context, String msg) {
        show(context, msg);
    }

    public static void showRes(Context context, int resId) {
        if (context == null) return;
        // The id goes to makeText's resource overload, so the toast shows the string resource and
        // not the number.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
