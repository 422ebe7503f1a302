/*
 * Wraps SharedPreferences for the file PREFERENCE_NAME, and for named files in the list methods,
 * using one static Context set by setContext. Until setContext runs, getSharedPreferences returns
 * null. In that case getBoolean and getString fall back to their defaults, while the other
 * getters, the putters and the list methods throw a NullPointerException. Writes use commit, so
 * they finish before returning and report whether they succeeded.
 */
package com.torvenix.downframework.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's main preference file ("BAMEN"), set up once by the Application through setContext.
 */
public final class PreferencesUtil {

    private static final String PREFERENCE_NAME = "BAMEN";

    /**
     * Static, so one Context serves every call; calling setContext again replaces it.
     */
    private static Context mContext;

    private PreferencesUtil() {
    }

    public static void setContext(Context context) {
        mContext = context;
    }

    public static SharedPreferences getSharedPreferences(String preferenceName) {
        return mContext == null ? null : mContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        SharedPreferences preference = getSharedPreferences(PREFERENCE_NAME);
        return preference != null && preference.getBoolean(key, false);
    }

    public static int getInt(String key) {
        // A missing key reads as -1, unlike getBoolean's false and getString's default.
        return getSharedPreferences(PREFERENCE_NAME).getInt(key, -1);
    }

    public static long getLong(String key) {
        return getSharedPreferences(PREFERENCE_NAME).getLong(key, -1);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        SharedPreferences preference = getSharedPreferences(PREFERENCE_NAME);
        return preference == null ? defValue : preference.getString(key, defValue);
    }

    /** A list stored as a count under listKey and one entry per index under sublistKey + i. */
    public static List<String> getList(String preferenceName, String listKey, String sublistKey) {
        List<String> listData = new ArrayList<>();
        SharedPreferences preferences = getSharedPreferences(preferenceName);
        // A missing count reads as 0, which gives an empty list. An index missing from the file is
        // added as null, so the list keeps its length.
        int counter = preferences.getInt(listKey, 0);
        for (int i = 0; i < counter; i++) {
            listData.add(preferences.getString(sublistKey + i, null));
        }
        return listData;
    }

    public static boolean putList(String preferenceName, String listKey, String subListKey, List<String> listData) {
        // Each entry is stored under subListKey plus its index; for example, two values under
        // "item" become keys "item0" and "item1", next to the count. If a shorter list replaces a
        // longer one, the old higher-index keys stay in the file, but getList never reads them
        // because it stops at the count.
        Editor editor = getSharedPreferences(preferenceName).edit();
        editor.putInt(listKey, listData.size());
        for (int i = 0; i < listData.size(); i++) {
            editor.putString(subListKey + i, listData.get(i));
        }
        return editor.commit();
    }

    public static boolean putBoolean(String key, boolean value) {
        return getSharedPreferences(PREFERENCE_NAME).edit().putBoolean(key, value).commit();
    }

    public static boolean putInt(String key, int value) {
        return getSharedPreferences(PREFERENCE_NAME).edit().putInt(key, value).commit();
    }

    public static boolean putLong(String key, long value) {
        return getSharedPreferences(PREFERENCE_NAME).edit().putLong(key, value).commit();
    }

    public static boolean putString(String key, String value) {
        return getSharedPreferences(PREFERENCE_NAME).edit().putString(key, value).commit();
    }

    public static void removeKey(String key) {
        getSharedPreferences(PREFERENCE_NAME).edit().remove(key).commit();
    }

    /**
     * Uses the Context passed in rather than mContext, so it works before setContext and for any
     * file name.
     */
    public static void setStringSharePreference(Context context, String fileName, String cache, String cacheValue) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(cache, cacheValue).commit();
    }
}
