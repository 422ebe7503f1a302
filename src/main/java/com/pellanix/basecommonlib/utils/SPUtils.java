/*
 * put and get work on the "share_data" file and choose the typed editor or getter by the runtime
 * class of the value or default. The jump-url pair uses a separate "jump_url" file keyed by
 * package name. A null context falls back to the one saved by setContext, so setContext must run
 * before putJumpUrl or getJumpUrl, which always pass null.
 */
package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helper: put/get of String, Integer, Boolean, Float and Long values by the
 * type of the value or of the default.
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";
    private static final String JUMP_URL_FILE = "jump_url";

    private static Context sContext;

    public static void setContext(Context context) {
        // Holds the application context when there is one, so the static field does not keep an
        // Activity alive.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static SharedPreferences sp(Context context, String name) {
        Context c = context != null ? context : sContext;
        return c.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context, FILE_NAME).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its String.valueOf text, so a Double 1.5 can later be
            // read back only as the string "1.5".
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context, FILE_NAME);
        // The default's class must match the stored type. After put(ctx, "n", 5), get(ctx, "n", 0)
        // returns Integer 5, but a String default makes SharedPreferences throw
        // ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default, or one of another class, reads the key as a String with null as the
        // fallback.
        return sp.getString(key, null);
    }

    /** 保存应用的跳转地址 by package name. */
    public static void putJumpUrl(String packageName, String url) {
        sp(null, JUMP_URL_FILE).edit().putString(packageName, url).apply();
    }

    public static String getJumpUrl(String packageName, String defValue) {
        return sp(null, JUMP_URL_FILE).getString(packageName, defValue);
    }
}
