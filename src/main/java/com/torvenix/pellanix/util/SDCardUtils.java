package com.torvenix.pellanix.util;

import android.os.Environment;

/**
 * The external storage: whether it is mounted and where its root is.
 */
public class SDCardUtils {

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }
}
