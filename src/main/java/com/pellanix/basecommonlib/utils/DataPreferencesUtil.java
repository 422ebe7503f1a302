/*
 * Static wrapper around SharedPreferences plus plain file read and write. Most methods open files
 * by name through a static Context that setContext must store first; until then
 * getSharedPreferences(String) returns null, so the put, remove, clear, list, float, int and long
 * methods throw NullPointerException, while getBoolean returns false and getString returns its
 * default. The default file holds ordinary values, a separate file holds error records keyed by
 * file name, and a third holds raw data strings. Writes go through safeCommit, which commits
 * synchronously and turns exceptions into false.
 */
package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 数据的保存与读取
 * <pre>
 *     <p>{@link #getAllErrorKey()}</p>
 *     <p>错误记录</p>
 *     <p>{@link #removeErrorKey(String)} </p>
 *     <p>删除错误记录</p>
 *     <p>{@link #putErrorString(String, String)}</p>
 *     <p>添加错误记录</p>
 *
 *     <p>{@link #getBoolean(String)}</p>
 *     <p>获取Boolean数据类型</p>
 *
 *     <p>{@link #getFloat(String)}</p>
 *     <p>获取Float数据类型</p>
 *
 *     <p>{@link #getInt(String)} </p>
 *     <p>获取Int数据类型</p>
 *
 *     <p>{@link #getLong(String)} </p>
 *     <p>获取Long数据类型</p>
 *
 *     <p>{@link #getString(String)}</p>
 *     <p>获取String数据类型</p>
 *
 *     <p>{@link #getString(String, String)} </p>
 *     <p>获取String数据类型</p>
 *
 *     <p>{@link #getSharedPreferences(String)}</p>
 *     <p>获取根据name获取SharedPreferences</p>
 *
 *     <p>{@link #putBoolean(String, boolean)}</p>
 *     <p>数据添加</p>
 *
 *     <p>{@link #putFloat(String, float)}</p>
 *
 *     <p>{@link #putInt(String, int)} </p>
 *
 *     <p>{@link #putLong(String, long)} </p>
 *
 *     <p>{@link #putString(String, String)}</p>
 *
 *     <p>{@link #removeKey(String)} </p>
 * </pre>
 */
public final class DataPreferencesUtil {

    /**
     * 错误记录
     */
    private static String ERROR_LIST = "ERROR";

    /**
     * 原始数据缓存位置
     */
    private static String DATA_RAW = "DATA_RAW";
    /**
     * 广告  跳转地址
     */
    public static final String PREF_AD_URL="ad_url";

    /**
     * 默认文件
     */
    private static String PREFERENCE_NAME = "BAMENCommon";

    /**
     * key
     */
    public static String IDKEY = "id_key";

    /**
     * 上下文
     */
    private static Context mContext;

    /**
     * 获取所有的错误key
     *
     * @return map
     */
    public static Map getAllErrorKey() {

        // Returns every error record as a map from file name to error text; throws if no Context
        // was set.
        SharedPreferences errorPage = getSharedPreferences(ERROR_LIST);

        return errorPage.getAll();
    }

    /**
     * 获取 Boolean value
     *
     * @param context 上下文
     * @param key String
     * @param defValue boolean
     * @return boolean
     */
    public static boolean getBoolean(Context context, String key,
                                     boolean defValue) {
        // Reads the default file through the passed context. When it is null the result
        // is false, not defValue.
        SharedPreferences preference = getSharedPreferences(context, PREFERENCE_NAME);
        boolean value = false;
        if (preference != null) {
            value = preference.getBoolean(key, defValue);
        }
        return value;
    }

    /**
     * 读取指定文件中的boolean值
     *
     * @param context
     * @param fileName
     * @param cache
     */
    public static boolean getBooleanSharePreference(Context context,
                                                    String fileName, String cache) {
        // Mode 0 is Context.MODE_PRIVATE; a missing key reads as false.
        SharedPreferences settings = context.getSharedPreferences(fileName, 0);
        return settings.getBoolean(cache, false);
    }

    /**
     * 获取Float
     */
    public static float getFloat(String key) {
        // A missing key returns -1, which cannot be told apart from a stored -1; getInt and
        // getLong behave the same way.
        return getFloat(key, -1);
    }

    /**
     * 获取 int value
     */
    public static int getInt(String key) {
        return getInt(key, -1);
    }

    /**
     * 获取 Boolean value
     */
    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * 获取 list value
     */
    public static List<String> getList(String preferenceName, String listKey,
                                       String sublistKey) {

        List<String> listData = new ArrayList<String>();
        SharedPreferences preferences = getSharedPreferences(preferenceName);
        // The count stored under listKey sets how many entries are read; entry i lives under
        // sublistKey followed by i, so "img" yields keys "img0", "img1" and so on. A missing entry
        // is added as null, and a missing count gives an empty list.
        int counter = preferences.getInt(listKey, 0);
        for (int i = 0; i < counter; i++) {
            String imgUrl = preferences.getString(sublistKey + i, null);
            listData.add(imgUrl);
        }
        return listData;
    }

    /**
     * 获取Long
     */
    public static long getLong(String key) {
        return getLong(key, -1);
    }

    /**
     * 根据name 获取SharedPreferences
     */
    private static SharedPreferences getSharedPreferences(Context context,
                                                          String preferenceName) {
        if (context != null) {
            SharedPreferences preference = context.getSharedPreferences(
                    preferenceName, Context.MODE_PRIVATE);
            return preference;
        } else {
            return null;
        }
    }

    /**
     * 获取String
     */
    public static String getString(String key) {
        String value = "";

        try {
            // The catch covers exceptions raised by the read, such as a non-string value stored
            // under the key; the result is then the empty string.
            value = getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * 保存 boolean
     */
    public static boolean putBoolean(String key, boolean value) {
        Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.putBoolean(key, value);
        return safeCommit(editor);
    }

    /**
     * 添加一个错误的状态
     */
    public static boolean putErrorString(String fileName, String error) {
        // Keyed by file name, so a second error for the same name replaces the first.
        Editor editor = getSharedPreferences(ERROR_LIST).edit();
        editor.putString(fileName, error);
        return safeCommit(editor);
    }

    /**
     * 保存 float value
     */
    public static boolean putFloat(String key, float value) {
        Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.putFloat(key, value);
        return safeCommit(editor);
    }

    /**
     * 保存 int value
     */
    public static boolean putInt(String key, int value) {
        Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.putInt(key, value);
        return safeCommit(editor);
    }

    /**
     * 保存 list value
     */
    public static boolean putList(String preferenceName, String listKey,
                                  String subListKey, List<String> listData) {
        Editor editor = getSharedPreferences(preferenceName).edit();
        // The count is written first and each item under subListKey plus its index; entries from
        // an earlier, longer list are not removed, but getList never reads past the new count.
        editor.putInt(listKey, listData.size());
        for (int i = 0; i < listData.size(); i++) {
            editor.putString(subListKey + i, listData.get(i));
        }
        editor.commit();
        return safeCommit(editor);
    }

    /**
     * 保存 long value
     */
    public static boolean putLong(String key, long value) {
        Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.putLong(key, value);
        return safeCommit(editor);
    }

    /**
     * 保存 原始数据
     */
    public static boolean putRawDataString(String key, String value) {
        // Uses mContext directly rather than the null-checking helper, so a missing Context throws
        // NullPointerException here.
        Editor editor = mContext.getSharedPreferences(DATA_RAW,
                Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        boolean success = editor.commit();
        return success;
    }

    /**
     * 保存String的数据
     */
    public static boolean putString(String key, String value) {
        Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.putString(key, value);
        return safeCommit(editor);
    }

    /**
     * String 内容读取
     */
    public static String read(String fileName) {
        String res = "";
        try {
            // available() on a file stream gives the bytes left in the file, so a single read
            // fills the buffer with the whole file, which is decoded as UTF-8.
            FileInputStream fin = new FileInputStream(new File(fileName));
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);

            res = new String(buffer, "UTF-8");

            fin.close();
        } catch (Exception e) {
            Log.i("com.torvenix.bm", "读错误");
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 删除错误记录
     */
    public static void removeErrorKey(String fileName) {
        Editor editor = getSharedPreferences(ERROR_LIST).edit();
        editor.remove(fileName);

        safeCommit(editor);
    }

    /**
     * 删除对应关键字的值
     */
    public static void removeKey(String key) {
        Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.remove(key);

        safeCommit(editor);
    }

    /**
     * 提交修改,出现异常时返回false
     */
    private static boolean safeCommit(Editor editor) {
        boolean result = false;
        try {
            // commit writes synchronously and returns whether the write reached storage; any
            // exception also yields false.
            result = editor.commit();
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * 设置指定文件中的boolean值
     */
    public static void setBooleanSharePreference(Context context,
                                                 String fileName, String cache, boolean b) {
        // Mode 0 is private mode; the commit result is ignored, so a failed write goes unreported.
        SharedPreferences settings = context.getSharedPreferences(fileName, 0);
        Editor localEditor = settings.edit();
        localEditor.putBoolean(cache, b);
        localEditor.commit();
    }

    /**
     * 设置上下文
     */
    public static void setContext(Context context) {
        // Must run before any method that takes no Context; it replaces any Context stored
        // earlier.
        mContext = context;
    }

    /**
     * 设置String
     */
    public static void setStringSharePreference(Context context,
                                                String fileName, String cache, String cacheValue) {
        SharedPreferences settings = context.getSharedPreferences(fileName, 0);
        Editor localEditor = settings.edit();
        localEditor.putString(cache, cacheValue);
        localEditor.commit();
    }

    /**
     * 将内容写入文件
     */
    public static void write(String content, String fileName) {
        try {
            byte[] buffer = content.getBytes();
            // FileOutputStream replaces any existing file of that name; the bytes use the platform
            // default charset.
            FileOutputStream fos = new FileOutputStream(fileName);
            fos.write(buffer, 0, buffer.length);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            // Errors, including a null content string, are logged and swallowed, so callers cannot
            // detect a failed write.
            Log.i("com.torvenix.bm", "写错误");
        }
    }

    @Deprecated
    public static void clear() {
        // Removes every key in the default file, leaving the error and raw data files as they are.
        safeCommit(getSharedPreferences(PREFERENCE_NAME).edit().clear());
    }

    /**
     * 获取Float
     */
    private static float getFloat(String key, float defValue) {
        SharedPreferences preference = getSharedPreferences(PREFERENCE_NAME);
        return preference.getFloat(key, defValue);

    }

    /**
     * 获取int
     */
    private static int getInt(String key, int defValue) {
        SharedPreferences preference = getSharedPreferences(PREFERENCE_NAME);
        return preference.getInt(key, defValue);
    }

    /**
     * 获取Long
     */
    private static long getLong(String key, long defValue) {
        SharedPreferences preference = getSharedPreferences(PREFERENCE_NAME);
        return preference.getLong(key, defValue);
    }

    /**
     * 根据name获取SharedPreferences
     */
    public static SharedPreferences getSharedPreferences(
            String preferenceName) {
        if (mContext != null) {
            SharedPreferences preference = mContext.getSharedPreferences(
                    preferenceName, Context.MODE_PRIVATE);
            return preference;
        } else {
            return null;
        }
    }

    /**
     * 获取Boolean
     */
    private static boolean getBoolean(String key, boolean defValue) {
        // With no Context this gives false rather than defValue, as the Context-taking overload
        // does.
        SharedPreferences preference = getSharedPreferences(PREFERENCE_NAME);
        boolean value = false;
        if (preference != null) {
            value = preference.getBoolean(key, defValue);
        }
        return value;
    }

    /**
     * 获取String
     */
    public static String getString(String key, String defValue) {
        String value = defValue;
        SharedPreferences preference = getSharedPreferences(PREFERENCE_NAME);
        // Returns the caller's default when no Context has been set instead of throwing, unlike
        // the numeric getters.
        if (preference == null) {
            return defValue;
        }

        if (preference != null) {
            value = preference.getString(key, defValue);
        }
        return value;
    }

}
