package com.pellanix.basecommonlib.utils;

import android.content.Context;

import java.util.Map;

/** Signed request parameters for the user held by a {@link UserHelper}. */
public class ParamsUtils {

    public static Map<String, String> buildParams(Context context, UserHelper userHelper, String... params) {
        return MD5Util.getNewParameter(context, userHelper == null ? null : userHelper.getUser(), params);
    }

    public static Map<String, Object> getPublicParams(Context context) {
        return MD5Util.getPublicParams(context);
    }
}
