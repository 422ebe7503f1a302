/*
 * Builds a fresh parameter map from the cached signed-in user on each call and adds fixed platform
 * values, so callers may add their own keys to it.
 */
package com.pellanix.forum.http.utils;

import com.pellanix.basecommonlib.utils.SystemUserCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters of the signed-in user, for calls made without a Context.
 */
public class RequestHelper {

    public static Map<String, String> getRequsetMap() {
        SystemUserCache user = SystemUserCache.getSystemUserCache();
        Map<String, String> map = new HashMap<>();
        // A null token becomes "", so the map never holds a null value.
        map.put("token", user.token == null ? "" : user.token);
        map.put("user_id", String.valueOf(user.id));
        map.put("platform_id", "1");
        map.put("mobile_platform", "android");
        return map;
    }
}
