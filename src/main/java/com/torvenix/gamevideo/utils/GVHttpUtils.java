/*
 * Builds the common request parameters from the cached user and the device. Each call returns a
 * new HashMap, so a caller can add its own entries without affecting other requests.
 */
package com.torvenix.gamevideo.utils;

import android.content.Context;

import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters every game video request carries: who asks (token and user id) and from where.
 */
public class GVHttpUtils {

    public static Map<String, String> getPublicParams(Context context) {
        SystemUserCache user = SystemUserCache.getSystemUserCache();
        Map<String, String> params = new HashMap<>();
        // A missing token is sent as an empty string, while the user id is always sent as the
        // string form of its value.
        params.put("token", user.token == null ? "" : user.token);
        params.put("user_id", String.valueOf(user.id));
        // These two platform fields are the same constants on every call.
        params.put("platform_id", "1");
        params.put("mobile_platform", "android");
        params.put("temporary_user_id", SystemUtil.getIMEI(context));
        params.put("statistics_no", CheckVersionUtil.getTjId(context));
        return params;
    }
}
