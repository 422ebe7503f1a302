package com.torvenix.downframework.utils;

import java.text.DecimalFormat;

/**
 * Formats a byte count as B, KB, MB or GB with up to two decimals.
 */
public class SizeFormatUtils {

    public static String formatSize(double size) {
        DecimalFormat df = new DecimalFormat("0.##");
        if (size < 1024) {
            return df.format(size) + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024 * 1024)) + "MB";
        }
        return df.format(size / (1024 * 1024 * 1024)) + "GB";
    }
}
