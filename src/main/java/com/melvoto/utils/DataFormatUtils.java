/*
 * Converts money amounts between integer cents and yuan text. It formats with DecimalFormat
 * patterns and parses yuan strings by splitting on the decimal point.
 */
package com.melvoto.utils;

import java.text.DecimalFormat;

/**
 * 金额格式化工具
 */
public class DataFormatUtils {

    /**
     * Escaped because String.split takes a regex, in which a bare dot matches any character.
     */
    private static final String REGEX = "\\.";
    private static final String PATTERN = "0.00";
    private static final String NEW_PATTERN = "0.0";

    private DataFormatUtils() {
    }

    /**
     * 将分转换成元
     */
    public static String centNewToYuan(Long cent) {
        if (cent == null) {
            return NEW_PATTERN;
        }

        // For example, 1234 cents gives 12.34, shown as "12.3" with one decimal.
        return decimalNewFormat(cent / 100.0);
    }


    /**
     * 将分转换成元
     */
    public static String centToYuan(Long cent) {
        if (cent == null) {
            return PATTERN;
        }

        return decimalFormat(cent / 100.0);
    }

    /**
     * 将分转换成元-小数点都去掉-不四舍五入
     */
    public static String centToYuanRemoveDecimal(Long cent) {
        if (cent == null) {
            // Null is treated as zero cents, giving "0".
            return decimalFormatRemoveDecimal(0);
        }

        // The value is floored before formatting, so 1299 gives "12" and -150 gives -1.5, floored
        // to "-2".
        return decimalFormatRemoveDecimal(cent / 100.0);
    }

    /**
     * 将元转换成分
     */
    public static long yuanToCent(String yuan) {
        if (isBlank(yuan)) {
            return 0;
        }

        String[] elements = yuan.split(REGEX);
        // A non-numeric integer part, including the empty one in ".5", makes Long.parseLong throw
        // NumberFormatException.
        long result = Long.parseLong(elements[0]) * 100;

        // "12." also lands here, because split drops trailing empty strings, giving 1200.
        if (elements.length == 1) {
            return result;
        }

        // "12.3" is padded to "30" for 1230; "12.345" is truncated to "34" for 1234.
        String cent = elements[1];
        if (cent.length() == 1) {
            cent = cent + "0";
        } else {
            cent = cent.substring(0, 2);
        }

        // The sign is taken from the text, so "-0.5" gives 0 - 50 = -50 even though "-0" parses to
        // 0.
        return elements[0].startsWith("-") ? result - Long.parseLong(cent) : result + Long.parseLong(cent);

    }

    /**
     * 将double 转换成有两位小数且四舍五入的字符串
     */
    public static String decimalFormat(double value) {
        return decimalFormat(value, PATTERN);
    }

    /**
     * 将double 转换成有一位小数且四舍五入的字符串
     */
    public static String decimalNewFormat(double value) {
        return decimalFormat(value, NEW_PATTERN);
    }



    /**
     * 将double 转换成不要小数
     */
    public static String decimalFormatRemoveDecimal(double value) {
        return decimalFormat(Math.floor(value), "0");
    }

    /**
     * 将value 根据 pattern 转换成字符串
     */
    public static String decimalFormat(double value, String pattern) {
        // Builds a new formatter on each call, using the default locale's symbols and
        // DecimalFormat's half-even rounding.
        return new DecimalFormat(pattern).format(value);
    }

    private static boolean isBlank(CharSequence cs) {
        int strLen;
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

}
