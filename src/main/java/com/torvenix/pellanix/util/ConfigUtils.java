package com.torvenix.pellanix.util;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * The look of the one-key sign-in page, with the other sign-in ways handed to {@link OneKeyClick}.
 */
public class ConfigUtils {

    /**
     * The page's configuration for the one-key sign-in SDK.
     */
    public static ShanYanUIConfig getCJSConfig(Context context, OneKeyClick oneKeyClick) {
        return new ShanYanUIConfig.Builder().build();
    }
}
