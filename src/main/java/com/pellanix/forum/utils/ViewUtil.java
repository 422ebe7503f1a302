package com.pellanix.forum.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Turns model data held as Object (often a Gson LinkedTreeMap after parsing) into the given type.
 */
public class ViewUtil {
    private static final Gson GSON = new Gson();

    public static <T> T mapToAnyOne(Object source, Type type) {
        if (source == null) {
            return null;
        }
        return GSON.fromJson(GSON.toJson(source), type);
    }
}
