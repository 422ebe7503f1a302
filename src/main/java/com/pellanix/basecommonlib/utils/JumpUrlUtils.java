package com.pellanix.basecommonlib.utils;

import android.text.TextUtils;

/**
 * Keeps the jump address (class to open) of an installed app by its package name; read back
 * through {@link SPUtils#getJumpUrl(String, String)}.
 */
public class JumpUrlUtils {

    public static void saveJumpUrl(String packageName, String jumpUrl) {
        if (TextUtils.isEmpty(packageName)) return;
        SPUtils.putJumpUrl(packageName, jumpUrl == null ? "" : jumpUrl);
    }
}
