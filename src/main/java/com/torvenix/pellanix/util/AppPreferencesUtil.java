/*
 * Static helpers around Android SharedPreferences files. A common file holds typed key-value
 * pairs, an ERROR file holds error entries, and a DATA_RAW file holds raw strings; further
 * overloads take an explicit context and file name. Most methods use the context saved by
 * setContext, so setContext must run before them. getString and getBoolean return their fallback
 * when no context is set. The typed writers commit synchronously through safeCommit, which reports
 * exceptions as false.
 */
package com.torvenix.pellanix.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class AppPreferencesUtil {

    /**
     * Name of the common preferences file used by the typed getters and setters.
     */
    private static String PREFERENCE_NAME = "BAMENCommon";
    /**
     * Separate file for error entries, so getAllErrorKey returns only those entries.
     */
    private static String ERROR_LIST = "ERROR";
    /**
     * File written by putRawDataString.
     */
    private static String DATA_RAW = "DATA_RAW";
    public static final String PREF_AD_URL = "ad_url";

    /**
     * Saved by setContext and read by the name-only lookup and by putRawDataString.
     */
    private static Context mContext;


    /**
     * Returns null when setContext has not been called. Only some callers check for that.
     */
    private static SharedPreferences getSharedPreferences(String name) {
        if (mContext != null) {
            return mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return null;

    }

    /**
     * Lets a caller supply its own context; returns null when that context is null.
     */
    private static SharedPreferences getSharedPreferences(Context context,String sharedPreferencesName) {
        if (context != null) {
            return context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        }
        return null;

    }


    public static void setContext(Context context) {
        mContext = context;
    }
    public static boolean putString(String key, String value) {
        SharedPreferences preferences = getSharedPreferences(PREFERENCE_NAME);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        return safeCommit(editor);
    }

    /**
     * commit writes synchronously and returns whether it succeeded. Wrapping it turns any
     * exception into false, so callers get a single boolean result.
     */
    private static boolean safeCommit(SharedPreferences.Editor editor) {
        try {
            return editor.commit();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Falls back to def when no context has been set, as well as when the key is missing.
     */
    public static String getString(String name, String def) {
        SharedPreferences preferences = getSharedPreferences(PREFERENCE_NAME);

        if (preferences == null) {
            return def;
        }
        return preferences.getString(name, def);
    }

    public static boolean putInt(String key, int value) {
        SharedPreferences preferences = getSharedPreferences(PREFERENCE_NAME);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        return safeCommit(editor);
    }

    /**
     * Uses -1 as the missing-key value, so a stored -1 looks the same as an absent key.
     */
    public static int getInt(String name) {
        return getInt(name, -1);
    }

    private static int getInt(String name, int def) {
        SharedPreferences preferences = getSharedPreferences(PREFERENCE_NAME);
        return preferences.getInt(name, def);
    }

    public static boolean putLong(String key, long value) {
        SharedPreferences preferences = getSharedPreferences(PREFERENCE_NAME);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        return safeCommit(editor);
    }

    /**
     * Uses -1 as the missing-key value, as getInt does.
     */
    public static long getLong(String name) {
        return getLong(name, -1);
    }

    private static long getLong(String name, long def) {
        SharedPreferences preferences = getSharedPreferences(PREFERENCE_NAME);
        return preferences.getLong(name, def);
    }

    public static boolean putFloat(String key, float value) {
        SharedPreferences preferences = getSharedPreferences(PREFERENCE_NAME);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        return safeCommit(editor);
    }

    /**
     * Uses -1f as the missing-key value.
     */
    public static float getFloat(String name) {
        return getFloat(name, -1f);
    }

    private static float getFloat(String name, float def) {
        SharedPreferences preferences = getSharedPreferences(PREFERENCE_NAME);
        return preferences.getFloat(name, def);
    }

    public static boolean putBoolean(String key, boolean value) {
        SharedPreferences preferences = getSharedPreferences(PREFERENCE_NAME);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        return safeCommit(editor);
    }


    /**
     * Returns false when no context is set, ignoring def in that case.
     */
    private static boolean getBoolean(String name, boolean def) {
        SharedPreferences preferences = getSharedPreferences(PREFERENCE_NAME);

        if (preferences == null) {
            return false;
        }
        return preferences.getBoolean(name, def);
    }

    /**
     * The commit result is discarded.
     */
    public static void removeKey(String key) {
        SharedPreferences preferences = getSharedPreferences(PREFERENCE_NAME);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        safeCommit(editor);
    }
    public static boolean putErrorString(String key, String value) {
        SharedPreferences preferences = getSharedPreferences(ERROR_LIST);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        return safeCommit(editor);
    }
    public static void removeErrorKey(String key) {
        SharedPreferences preferences = getSharedPreferences(ERROR_LIST);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        safeCommit(editor);
    }
    /**
     * Returns every entry in the ERROR file as a raw Map of key to stored value.
     */
    public static Map getAllErrorKey(){
        SharedPreferences preferences = getSharedPreferences(ERROR_LIST);
        return preferences.getAll();
    }
    /**
     * Defaults to null when the key is missing.
     */
    public static String getString(String key){
       return getString(key,null);
    }
    /**
     * Writes to the DATA_RAW file through the saved context and commits directly, without
     * safeCommit, so exceptions reach the caller.
     */
    public static boolean putRawDataString(String key, String value){
        SharedPreferences preferences = mContext.getSharedPreferences(DATA_RAW,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        return edit.commit();
    }
    /**
     * Works on any named file through the given context; the commit result is discarded.
     */
    public static void setStringSharePreference(Context context,String name,String key,String value){
        SharedPreferences preferences=context.getSharedPreferences(name,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=preferences.edit();
        edit.putString(key,value);
        edit.commit();
    }
    /**
     * Returns false for a missing key.
     */
    public static boolean getBooleanSharePreference(Context context,String name,String key){
        SharedPreferences preferences=context.getSharedPreferences(name,Context.MODE_PRIVATE);
        return preferences.getBoolean(key,false);
    }
    public static void setBooleanSharePreference(Context context,String name,String key,boolean value){
        SharedPreferences preferences=context.getSharedPreferences(name,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=preferences.edit();
        edit.putBoolean(key,value);
        edit.commit();
    }

    public static boolean getBoolean(String key){

        return getBoolean(key,false);

    }
    /**
     * Reads the common file through the given context instead of the saved one, and returns false
     * when that context is null, regardless of the value argument.
     */
    public static boolean getBoolean(Context context,String key, boolean value){
        SharedPreferences preferences = getSharedPreferences(context, PREFERENCE_NAME);
        if(preferences!=null){
            return preferences.getBoolean(key,value);
        }
    return false;
    }

}
