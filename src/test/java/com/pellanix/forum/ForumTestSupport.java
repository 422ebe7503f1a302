package com.pellanix.forum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.xytx.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * What the forum tests share: the running stand-in server, a signed-in user of its data (token
 * "gv-token-" + id), waiting for answers on the main thread, and finding what the server stored.
 */
public final class ForumTestSupport {

    private ForumTestSupport() {
    }

    public static StandInServer signIn(long userId) {
        StandInServer server = StandInServer.start();
        SystemUserCache.putId(userId);
        SystemUserCache.putToken("gv-token-" + userId);
        SystemUserCache.putLoginStatus(true);
        return server;
    }

    /**
     * Runs the main looper until the condition holds (or 30 s pass); true when it held. Its clock moves
     * on with the time waited, so the screens draw their frames as on a device.
     */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /**
     * Opens a screen as a device does, its first frame drawn before the server's answers are taken: the
     * stand-in answers within a millisecond, and Robolectric runs what is queued while it opens the screen.
     */
    public static <T extends Activity> ActivityController<T> open(StandInServer server, Class<T> type, Intent intent) {
        synchronized (server.store) {
            return Robolectric.buildActivity(type, intent).setup();
        }
    }

    /** Does what the user does on a screen, which draws its next frame before the server's answers are taken. */
    public static void act(StandInServer server, Runnable action) {
        synchronized (server.store) {
            action.run();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** Waits until the forum client has no call running and the main thread has taken their answers. */
    public static boolean settle() {
        okhttp3.Dispatcher calls = com.pellanix.forum.http.okhttp.OkHttpHelper.getBamenClient().dispatcher();
        boolean settled = waitFor(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        return settled;
    }

    /** The first item of a server collection that matches, or null. */
    public static JsonObject stored(StandInServer server, String collection, Predicate<JsonObject> match) {
        synchronized (server.store) {
            for (JsonElement e : server.store.list(collection)) {
                if (e.isJsonObject() && match.test(e.getAsJsonObject())) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Keeps what a BamenForumService call answered. */
    public static final class Answer<T> implements com.pellanix.forum.http.api.RequestCallback<T> {
        public volatile T value;
        public volatile String failure;
        public volatile boolean done;

        @Override
        public void onSuccess(T t) {
            value = t;
            done = true;
        }

        @Override
        public void onFailure(String msg) {
            failure = msg;
            done = true;
        }

        /** Waits for the answer and returns it. */
        public T get() {
            waitFor(() -> done);
            return value;
        }
    }

    /** The texts of a view and of all views below it. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    public static String str(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : null;
    }
}
