package com.fennonor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.xytx.server.StandInServer;

import java.util.function.BooleanSupplier;

/**
 * What the sandbox tests share: the running stand-in server with a signed-in user of user.json
 * (a session "sandbox-token-" + id), and waiting for the answers.
 */
final class SandboxTestSupport {

    private SandboxTestSupport() {
    }

    static StandInServer signIn(long userId) {
        StandInServer server = StandInServer.start();
        String token = "sandbox-token-" + userId;
        if (server.store.find("sessions", "token", token) == null) {
            JsonObject session = new JsonObject();
            session.addProperty("token", token);
            session.addProperty("userId", userId);
            server.store.list("sessions").add(session);
        }
        SystemUserCache.putId(userId);
        SystemUserCache.putToken(token);
        SystemUserCache.putLoginStatus(true);
        return server;
    }

    /** Runs the main looper until the condition holds (or 30 s pass); true when it held. */
    static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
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
}
