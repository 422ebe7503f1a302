package com.melvoto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.xytx.server.StandInServer;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * What the trading tests share: the running stand-in server, a signed-in user of user.json
 * (token "trade-token-" + id), a host for the list fragments, and waiting for the answers.
 */
final class TradingTestSupport {

    private TradingTestSupport() {
    }

    static StandInServer signIn(long userId) {
        StandInServer server = StandInServer.start();
        AtApplication.context = org.robolectric.RuntimeEnvironment.getApplication();
        SystemUserCache.putId(userId);
        SystemUserCache.putToken("trade-token-" + userId);
        AtConstants.ACCESSTOKEN = "trade-token-" + userId; // as the app's login sets it; a token left by an earlier test wins otherwise
        SystemUserCache.putLoginStatus(true);
        return server;
    }

    /** Adds the fragment to a plain activity and makes it the visible page, as the pager of SellFragment does. */
    static <F extends Fragment> F show(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    static JsonObject find(StandInServer server, String list, String field, String value) {
        for (JsonElement e : server.store.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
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
