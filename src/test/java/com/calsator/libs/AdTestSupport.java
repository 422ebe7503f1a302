package com.calsator.libs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.xytx.server.StandInServer;

import java.util.function.BooleanSupplier;

/**
 * What the ad tests share: waiting for the answers that the ad requests bring back to the main thread, and the
 * reports the stand-in server recorded.
 */
final class AdTestSupport {

    private AdTestSupport() {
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

    /** True once the server has recorded the event for the ad. */
    static boolean reported(StandInServer server, String ad, String event) {
        synchronized (server.store) {
            for (JsonElement e : server.store.list("adReports")) {
                JsonObject r = e.getAsJsonObject();
                if (ad.equals(r.get("ad").getAsString()) && event.equals(r.get("event").getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }
}
