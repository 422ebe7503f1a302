/*
 * The tests run in order and the first matching kind decides. Any other object, such as an Integer
 * 0 or a Boolean false, counts as non-empty.
 */
package com.pellanix.basecommonlib.utils;

import android.util.SparseArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Emptiness of any object: null, an empty char sequence, collection, map, array or sparse array.
 */
public class ObjectUtils {

    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        if (obj instanceof CharSequence) return ((CharSequence) obj).length() == 0;
        if (obj instanceof Collection) return ((Collection<?>) obj).isEmpty();
        if (obj instanceof Map) return ((Map<?, ?>) obj).isEmpty();
        if (obj instanceof SparseArray) return ((SparseArray<?>) obj).size() == 0;
        // Array.getLength also works on primitive arrays, so new int[0] and new String[0] both
        // count as empty.
        if (obj.getClass().isArray()) return Array.getLength(obj) == 0;
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
