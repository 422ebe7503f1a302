/*
 * Serializes objects to JSON and back through one Gson instance shared by every caller, with
 * Gson's default settings.
 */
package com.pellanix.basecommonlib.utils;

import com.google.gson.Gson;

/** One shared Gson. */
public class BmGsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
