package com.torvenix.gamevideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * What the game video tests share: the running stand-in server, a signed-in user of its data, and waiting for
 * the answers that the app's requests bring back to the main thread.
 */
final class GvTestSupport {

    private GvTestSupport() {
    }

    /** Starts the stand-in server and signs in the given user of user.json (token "gv-token-" + id). */
    static StandInServer signIn(long userId) {
        StandInServer server = StandInServer.start();
        SystemUserCache.putId(userId);
        SystemUserCache.putToken("gv-token-" + userId);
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

    /**
     * As waitFor, but runs the main looper task by task: false as soon as the looper does not run dry within 500
     * tasks (a screen laid out again and again, on which waitFor's idle would never return).
     */
    static boolean waitSettled(BooleanSupplier condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            for (int i = 0; !looper.isIdle(); i++) {
                if (i == 500) {
                    return false;
                }
                looper.runOneTask();
            }
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                return condition.getAsBoolean();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** A user's home (player home, my videos): the nick is the collapsing bar's title, its toolbar inside it, inside the app bar; the head lies above the tabs. */
    static boolean nickOnTheBarAndHeadAboveTheTabs(Activity activity, String nick) {
        CollapsingToolbarLayout bar = activity.findViewById(R.id.collbar_personal_cb);
        int[] head = new int[2], tabs = new int[2];
        activity.findViewById(R.id.ll_gamevideo_head).getLocationOnScreen(head);
        activity.findViewById(R.id.home_details_magic).getLocationOnScreen(tabs);
        return nick.equals(String.valueOf(bar.getTitle())) && activity.findViewById(R.id.common_toolbar).getParent() == bar
                && bar.getParent() == activity.findViewById(R.id.appbar_myplay)
                && head[1] + activity.findViewById(R.id.ll_gamevideo_head).getHeight() <= tabs[1];
    }
}
