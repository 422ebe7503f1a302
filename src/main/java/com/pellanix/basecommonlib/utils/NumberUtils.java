/*
 * Parses a decimal int and falls back to the default for null, unparsable or out-of-range text.
 */
package com.pellanix.basecommonlib.utils;

/** Number parsing with a default. */
public class NumberUtils {

    public static int toInt(String str, int defValue) {
        if (str == null) return defValue;
        try {
            // Trimming lets " 42 " parse as 42, while "4.2" or "3000000000" throws and gives
            // defValue.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
