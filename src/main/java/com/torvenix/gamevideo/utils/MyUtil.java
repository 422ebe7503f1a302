package com.torvenix.gamevideo.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Screen sizes and the short form of counts shown under videos.
 */
public class MyUtil {

    public static int getWindowWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Whether the screen is a tall one (longer than 16:9), where a portrait video may take the whole height.
     */
    public static boolean getDensity() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels > 0 && dm.heightPixels * 9 > dm.widthPixels * 16;
    }

    /**
     * A count as shown: up to 9999 as is, then in units of ten thousand with one decimal ("1.2w").
     */
    public static String getDoubleNum(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        BigDecimal value = new BigDecimal(num).divide(new BigDecimal(10000), 1, RoundingMode.DOWN);
        return value.stripTrailingZeros().toPlainString() + "w";
    }
}
