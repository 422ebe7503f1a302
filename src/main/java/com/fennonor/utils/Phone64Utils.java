package com.fennonor.utils;

import android.content.Context;
import android.os.Build;

/**
 * Bitness of the device's CPU ABI: "64" or "32".
 */
public class Phone64Utils {

    public static String getArchType(Context context) {
        String abi = Build.CPU_ABI == null ? "" : Build.CPU_ABI;
        return abi.contains("64") ? "64" : "32";
    }
}
