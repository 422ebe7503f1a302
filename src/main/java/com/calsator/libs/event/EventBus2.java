/*
 * Delivers each posted event to every public onCallEvent method, on any registered listener, whose
 * single parameter type accepts the event. Posts from a background thread are queued on the main
 * looper. Posts from the main thread are delivered synchronously before post returns, so listeners
 * always run on the main thread.
 */
package com.calsator.libs.event;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SDK 内部事件总线：post 的事件交给每个订阅者中参数类型匹配的 onCallEvent 方法，在主线程执行。
 */
public class EventBus2 {
    private static final EventBus2 INSTANCE = new EventBus2();
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus2 getInstance() {
        return INSTANCE;
    }

    public void register(EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(EventListener listener) {
        listeners.remove(listener);
    }

    public void post(final Object event) {
        if (event == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    private void deliver(Object event) {
        for (EventListener listener : listeners) {
            // getMethods returns only public methods, inherited ones included, so a non-public
            // onCallEvent is never found. A listener with several matching overloads receives the
            // event once per match.
            for (Method method : listener.getClass().getMethods()) {
                if (!"onCallEvent".equals(method.getName()) || method.getParameterTypes().length != 1
                        || !method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(listener, event);
                } catch (Exception e) {
                    // Rethrowing stops delivery of this event to any listeners not yet reached.
                    throw new IllegalStateException("event " + event.getClass().getSimpleName() + " failed", e);
                }
            }
        }
    }
}
