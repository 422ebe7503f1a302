/*
 * Static checks: null guards that return their argument or throw NullPointerException, and a test
 * that a string contains only ASCII letters and digits.
 */
package com.torvenix.forum.utils;

import android.text.TextUtils;

public class CheckUtils {
    public static <T> T checkNotNull(T object) {
        if (object == null)
            throw new NullPointerException();
        return object;
    }

    public static <T> T checkNotNull(T object,
                                     Object message) {
        // The message is passed through String.valueOf, so a null message becomes the text "null".
        if (object == null)
            throw new NullPointerException(String.valueOf(message));
        return object;
    }

    /**
     * 检查字符串是字母和数字的组合
     */
    public static boolean checkNameChar(String value){
        if (!TextUtils.isEmpty(value)) {
            // Checks the bytes of the platform default encoding, so any non-ASCII character fails;
            // "ab12" passes, while "a_b" and null or empty input fail.
            for (byte b: value.getBytes()) {
                if ((b >= 48 && b <= 57) || (b >= 65 && b <= 90) || (b >= 97 && b <= 122)) {
                    continue;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }
}
