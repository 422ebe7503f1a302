/*
 * Static helpers that encode a Bitmap as PNG bytes and decode it back, render HTML text as
 * Spanned, draw random numbers, and turn strings into primitives with a fallback default. No
 * method shares state with another.
 */
package com.pellanix.basecommonlib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Random;

public class CommonUtils {

        /**
         * bitmap转字节码
         */
        public static byte[] Bitmap2Bytes(Bitmap bm) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect; a null bitmap throws
            // NullPointerException.
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            return baos.toByteArray();
        }

        /**
         * 字节码转Bitmap
         */
        public static Bitmap Bytes2Bitmap(byte[] b) {
            // An empty array gives null without decoding; bytes the decoder cannot read also give
            // null, and a null array throws on the length read.
            return (b.length != 0) ? BitmapFactory.decodeByteArray(b, 0, b.length) : null;

        }

    /**
     * 返回结果中兼容html标签 适配Android 7.0
     * @param content
     * @return
     */
    public static Spanned fromHtml(String content) {
        Spanned result = null;
        if (!TextUtils.isEmpty(content)) {
            // From API 24 the flag overload is used; FROM_HTML_MODE_LEGACY keeps the blank-line
            // block spacing of the older one-argument call. Null or empty content returns null,
            // not an empty Spanned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                result = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
            } else {
                result = Html.fromHtml(content);
            }
        }
        return result;
    }

    public static String getRandom(int randomBegin, int randomEnd) {
        Random rand = new Random();
        // randomEnd - randomBegin + 1 must be positive or nextInt throws. Example: begin 3, end 5
        // draws 0..2, then adds 3 to get 3..5.
        int rst = rand.nextInt(randomEnd - randomBegin + 1);
        rst = rst + randomBegin;
        return String.valueOf(rst);
    }

    public static String getRandomPassword() {
        // Always "bm" plus six SecureRandom digits, eight characters in all, such as "bm047192";
        // leading zeros are kept.
        StringBuffer sb = new StringBuffer("bm");
        Random rand = new SecureRandom();
        for (int i = 0; i < 6; i++)
            sb.append(rand.nextInt(10));
        return sb.toString();
    }

    /**
     * String 类型转成 boolean 类型
     *
     * @param key String
     * @param def boolean
     */
    public static boolean getStringToBoolean(String key, boolean def) {
        if (key == null || "".equals(key.trim())) {
            return def;
        }
        try {
            // True only for "true" in any letter case; other text such as "yes" or "1" gives
            // false, not def.
            return Boolean.valueOf(key);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * String 类型转成 Double 类型
     *
     * @param key String
     * @param def double
     */
    public static double getStringToDouble(String key, double def) {
        if (key == null || "".equals(key.trim())) {
            return def;
        }
        try {
            // parseDouble ignores surrounding whitespace, so " 2.5 " gives 2.5.
            return Double.parseDouble(key);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * String 类型转成 Float 类型
     *
     * @param key String
     * @param def float
     */
    public static float getStringToFloat(String key, float def) {
        if (key == null || "".equals(key.trim())) {
            return def;
        }
        try {
            return Float.parseFloat(key);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * String 类型转成 Int 类型
     *
     * @param key String
     * @param def int
     */
    public static int getStringToInt(String key, int def) {
        if (key == null || "".equals(key.trim())) {
            return def;
        }
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {

            try {
                // Integer.valueOf rejects decimals and spaces, so they arrive here; the cast
                // truncates and saturates: "3.9" gives 3, " 7 " gives 7, "3000000000" gives
                // Integer.MAX_VALUE, "NaN" gives 0.
                return (int) Double.valueOf(key).doubleValue();
            } catch (NumberFormatException err) {
                return def;
            }
        }
    }

    /**
     * String 类型转成 long 类型
     *
     * @param key String
     * @param def long
     */
    public static long getStringToLong(String key, long def) {
        if (key == null || "".equals(key.trim())) {
            return def;
        }
        try {
            return Long.valueOf(key);
        } catch (NumberFormatException e) {

            try {
                // As for int: "12.8" gives 12, and values beyond the long range clamp to its
                // limits.
                return (long) Double.valueOf(key).doubleValue();
            } catch (NumberFormatException err) {
                return def;
            }
        }
    }
}
