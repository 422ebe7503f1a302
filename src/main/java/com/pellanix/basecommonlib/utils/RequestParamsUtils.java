/*
 * Returns MD5Util's public parameter map, the same call that ParamsUtils.getPublicParams makes.
 */
package com.pellanix.basecommonlib.utils;

import android.content.Context;

import java.util.Map;

/** Public request parameters. */
public class RequestParamsUtils {

    public static Map<String, Object> getPublicParams(Context context) {
        return MD5Util.getPublicParams(context);
    }
}
