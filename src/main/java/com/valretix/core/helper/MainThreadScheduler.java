/*
 * Posts runnables to the main looper; they run later even when posted from the main thread.
 */
package com.valretix.core.helper;

import android.os.Handler;
import android.os.Looper;

public class MainThreadScheduler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
