/*
 * Builds a random string of the requested length from lowercase ASCII letters and digits.
 */
package com.fennonor.utils;

import java.util.Random;

/**
 * 生成随机字符串的工具类
 */
public class RandomCode {


    public static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // nextInt(36) yields 0 to 35, one index per character of str. A length of zero or less
            // returns an empty string.
            int number = random.nextInt(36);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }
}
