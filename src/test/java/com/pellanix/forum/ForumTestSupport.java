package com.pellanix.forum;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.xytx.server.StandInServer;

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

    /** Runs the main looper until the condition holds (or 10 s pass); true when it held. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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

    public static String str(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : null;
    }
}
