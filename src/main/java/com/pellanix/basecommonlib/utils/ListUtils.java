/*
 * Null-tolerant emptiness checks: a null collection counts as empty, so isNotEmpty is false for
 * it.
 */
package com.pellanix.basecommonlib.utils;

import java.util.Collection;

/** Emptiness of lists. */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }
}
