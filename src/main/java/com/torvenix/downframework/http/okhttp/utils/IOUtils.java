/*
 * Closes any Closeable without letting its IOException escape to the caller.
 */
package com.torvenix.downframework.http.okhttp.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

    /** Closes quietly; null is ignored. */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                // An IOException from close is swallowed, so cleanup code needs no try block of
                // its own.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
