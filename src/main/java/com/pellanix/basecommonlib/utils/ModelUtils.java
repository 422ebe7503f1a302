package com.pellanix.basecommonlib.utils;

import android.os.Build;

/** Phone ROM checks. */
public class ModelUtils {

    /** Huawei's EMUI: a Huawei/Honor maker. */
    public static boolean isEMUI() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("huawei") || maker.contains("honor");
    }
}
