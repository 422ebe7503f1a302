package com.torvenix.pellanix.util;

import java.util.regex.Pattern;

/**
 * Text checks and clean-ups of what users type (comments, nicknames).
 */
public class StringUtils {

    /** True when the text is made of digits only. */
    public static boolean isNumeric(String str) {
        return str != null && Pattern.compile("[0-9]+").matcher(str).matches();
    }

    /** Takes every space, tab and line break out. */
    public static String replaceBlanks(String str) {
        return str == null ? "" : Pattern.compile("\\s*|\t|\r|\n").matcher(str).replaceAll("");
    }

    /** A line break followed by blank lines becomes one line break ("\r\n"). */
    public static String replaceLineBlanks(String str) {
        return com.pellanix.basecommonlib.download.StringUtils.replaceLineBlanks(str);
    }

    /** Runs of spaces become one space (each word followed by a space). */
    public static String stringTokenizer(String str) {
        return com.pellanix.basecommonlib.download.StringUtils.stringTokenizer(str);
    }
}
