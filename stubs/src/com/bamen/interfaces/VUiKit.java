// Stand-in for the sandbox app module (com.bamen.interfaces.VUiKit): runs work off the main thread through jdeferred
// (results handed back on the main thread) and posts work to the main thread.
package com.bamen.interfaces;

import android.os.Handler;
import android.os.Looper;

import org.jdeferred.android.AndroidDeferredManager;

public class VUiKit {

    private static final AndroidDeferredManager DEFERRED_MANAGER = new AndroidDeferredManager();
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    private VUiKit() {
    }

    public static AndroidDeferredManager defer() {
        return DEFERRED_MANAGER;
    }

    public static void post(Runnable runnable) {
        UI_HANDLER.post(runnable);
    }
}
