package com.melvoto.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.ArrayList;
import java.util.List;

/**
 * Static SharedPreferences helpers. Most go through mContext from setContext: before that call,
 * getSharedPreferences(String) returns null, so put*, getInt, getFloat, getLong and getList throw
 * NullPointerException, while getBoolean and getString fall back.
 */
public final class AtPreferencesUtil {
    /**
     * File names: general values, raw data, and stored error entries each live in their own
     * preferences file.
     */
    private static String PREFERENCE_NAME =  "AT_BAMENCommon";
    private static String DATA_RAW= "AT_DATA_RAW";
    private static String ERROR_LIST= "AT_ERROR";

    // 上下文对象
    private static Context mContext;

    @Deprecated
    public static void clear() {
        safeCommit(getSharedPreferences(PREFERENCE_NAME).edit().clear());
    }

    /**
     * Retrieve a boolean value from the preferences.
     *
     * @param key
     *            The name of the preference to retrieve.
     * @return Returns the preference value if it exists, or false. Throws
     *         ClassCastException if there is a preference with this name that
     *         is not a Boolean.
     */
    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sp = getSharedPreferences(context, PREFERENCE_NAME);
        // Without a context this returns defValue.
        if (sp == null) {
            return defValue;
        }
        return sp.getBoolean(key, defValue);
    }
    private static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences sp = getSharedPreferences(PREFERENCE_NAME);
        if (sp == null) {
            return false;
        }
        return sp.getBoolean(key, defValue);
    }


    /**
     * 读取指定偏好文件中的布尔值
     * @param key
     * @return
     */
    public static boolean getBooleanSharePreference(Context mContext, String preferenceName, String key) {
        // Uses the passed context and file name, so it works without setContext.
        SharedPreferences preferences = mContext.getSharedPreferences(preferenceName,
                Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }


    /**
     * Retrieve a float value from the preferences.
     *
     * @param key
     *            The name of the preference to retrieve.
     *
     * @return Returns the preference value if it exists, or -1. Throws
     *         ClassCastException if there is a preference with this name that
     *         is not a float.
     */
    public static float getFloat(String key) {
        // With -1 as the default, a stored -1 cannot be told apart from an absent key; the same
        // holds for getInt and getLong.
        return getFloat(key, -1);
    }
    private static float getFloat(String key, float defValue) {
        return getSharedPreferences(PREFERENCE_NAME).getFloat(key, defValue);
    }

    public static int getInt(String key) {
        return getInt(key, -1);
    }
    private static int getInt(String key, int defValue) {
        return getSharedPreferences(PREFERENCE_NAME).getInt(key, defValue);
    }

    /**
     * A list is stored as its size under listSizeKey plus one entry per element under listKey +
     * index, e.g. "tag" with 3 items uses "tag0", "tag1", "tag2". A missing size gives an empty
     * list, and a missing element gives a null entry.
     */
    public static List<String> getList(String preferenceName, String listSizeKey, String listKey) {
        List<String> list = new ArrayList<String>();
        SharedPreferences sp = getSharedPreferences(preferenceName);
        int size = sp.getInt(listSizeKey, 0);
        for (int i = 0; i < size; i++) {
            list.add(sp.getString(listKey + i, null));
        }
        return list;
    }

    /**
     * Retrieve a long value from the preferences.
     *
     * @param key
     *            The name of the preference to retrieve.
     *
     * @return Returns the preference value if it exists, or -1. Throws
     *         ClassCastException if there is a preference with this name that
     *         is not a long.
     */
    public static long getLong(String key) {
        return getLong(key, -1);
    }
    private static long getLong(String key, long defValue) {
        return getSharedPreferences(PREFERENCE_NAME).getLong(key, defValue);
    }




    private static SharedPreferences getSharedPreferences(Context context , String preferenceName) {
        if (context != null) {
            return context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);

        }
        return null;
    }

    public static SharedPreferences getSharedPreferences(String preferenceName) {
        if (mContext != null) {
            return mContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        }
        return null;
    }
    /**
     * Retrieve a String value from the preferences.
     *
     * @param key
     *            The name of the preference to retrieve.
     *
     * @return Returns the preference value if it exists, otherwise
     *         defaultValue. Throws ClassCastException if there is a preference
     *         with this name that is not a String.
     */
    public static String getString(String key) {
        return getString(key, null);
    }
    /**
     * Returns defValue when no context has been set.
     */
    public static String getString(String key, String defValue) {
        SharedPreferences sp = getSharedPreferences(PREFERENCE_NAME);
        if (sp == null) {
            return defValue;
        }
        return sp.getString(key, defValue);
    }

    public static boolean putBoolean(String key, boolean value) {
        Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.putBoolean(key, value);
        return safeCommit(editor);
    }



    //put新的错误信息
    public static boolean putErrorString(String key, String value) {
        Editor editor = getSharedPreferences(ERROR_LIST).edit();
        editor.putString(key, value);
        return safeCommit(editor);
    }

    public static boolean putFloat(String key, float value) {
        Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.putFloat(key, value);
        return safeCommit(editor);
    }

    public static boolean putInt(String key, int value) {
        Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.putInt(key, value);
        return safeCommit(editor);
    }

    /**
     * Writes the new size and elements. Entries beyond the new size left by a longer earlier list
     * stay in the file, but getList ignores them.
     */
    public static boolean putList(String preferenceName, String listSizeKey, String listKey, List<String> list) {
        Editor editor = getSharedPreferences(preferenceName).edit();
        editor.putInt(listSizeKey, list.size());
        for (int i = 0; i < list.size(); i++) {
            editor.putString(listKey + i, list.get(i));
        }
        editor.commit();
        return safeCommit(editor);
    }

    public static boolean putLong(String key, long value) {
        Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.putLong(key, value);
        return safeCommit(editor);
    }

    public static boolean putRawDataString(String key, String value) {
        // Uses mContext directly and skips safeCommit, so a null context or an exception from
        // commit propagates.
        Editor editor = mContext.getSharedPreferences(DATA_RAW, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static boolean putString(String key, String value) {
        Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.putString(key, value);
        return safeCommit(editor);
    }

    //删除对应key的错误信息
    public static void removeErrorKey(String key) {
        //获取存储错误文件的本地对象
        Editor editor = getSharedPreferences(ERROR_LIST).edit();
        editor.remove(key);
        safeCommit(editor);
    }

    public static void removeKey(String key) {
        Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.remove(key);
        safeCommit(editor);
    }

    /**
     * commit writes synchronously and returns false on failure; any exception it throws is also
     * reported as false.
     */
    private static boolean safeCommit(Editor editor) {
        try {
            return editor.commit();
        } catch (Exception e) {
            return false;
        }
    }
    //写入指定偏好文件中的布尔值
    public static void setBooleanSharePreference(Context mContext,
                                                 String preferenceName, String key, boolean isChecked) {
        SharedPreferences preferences = mContext.getSharedPreferences(
                preferenceName, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putBoolean(key, isChecked);
        editor.commit();
    }

    /**
     * 设置上下文对象
     *
     * @param context
     */
    public static void setContext(Context context) {
        // Kept in a static field for the life of the process, so the context passed here stays
        // reachable.
        mContext = context;
    }

    public static void setStringSharePreference(Context mContext,
                                                String preferenceName, String key, String value) {
        SharedPreferences preferences = mContext.getSharedPreferences(
                preferenceName, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
