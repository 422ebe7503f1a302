/*
 * Formats a count of seconds as zero-padded minutes and seconds.
 */
package com.calsator.libs.utils;

import java.util.Locale;

public class TimeUtil {
    /**
     * 秒数格式化为 mm:ss，例如 75 为 01:15
     */
    public static String formatDuration(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Minutes are not capped at 59 and negative input reads as 0, so 3725 gives 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
