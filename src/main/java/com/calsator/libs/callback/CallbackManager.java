/*
 * A process-wide registry of SdkCallback instances. register ignores null and equal duplicates,
 * and the copy-on-write list allows iteration without locking while others register or unregister.
 */
package com.calsator.libs.callback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallbackManager {
    private static final CallbackManager INSTANCE = new CallbackManager();
    private final List<SdkCallback> callbacks = new CopyOnWriteArrayList<>();

    public static CallbackManager getInstance() {
        return INSTANCE;
    }

    public void register(SdkCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregister(SdkCallback callback) {
        callbacks.remove(callback);
    }
}
