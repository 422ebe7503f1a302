package com.torvenix.downframework.manage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Knows the screens that observe downloads (each registers in onCreate and releases in onDestroy)
 * and shows the download framework's messages on the top one.
 */
public class MessageManage {

    private static MessageManage instance;
    private final Deque<WeakReference<Context>> screens = new ArrayDeque<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized MessageManage getInstance() {
        if (instance == null) {
            instance = new MessageManage();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        screens.push(new WeakReference<>(context));
    }

    public synchronized void release() {
        if (!screens.isEmpty()) {
            screens.pop();
        }
    }

    /** Shows the message on the top screen; nothing when no screen observes. */
    public void showMessage(final String message) {
        final Context context;
        synchronized (this) {
            context = screens.isEmpty() ? null : screens.peek().get();
        }
        if (context != null) {
            handler.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
        }
    }
}
