/*
 * Runs the valretix ad SDK's splash and banner against the StandInServer and checks what reaches
 * the page and the server. The splash test resets the SDK to uninitialized and expects a -1
 * failure. It then initializes the SDK and expects a third-party failure, plus a splash report
 * with eventType 03 for the same block id in valretixReports. The banner test shows a loaded
 * banner twice into one container. Its own waitFor idles the main looper, checks the condition,
 * and sleeps between rounds.
 */
package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valretix.ads.api.AdSlot;
import com.valretix.openapi.MGAds;
import com.valretix.openapi.MGBannerAd;
import com.valretix.openapi.MGSplashAd;
import com.valretix.openapi.ad.MGBannerAdImpl;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The valretix splash runs over the XinYi stand-in, which loads no ad: the page hears the failure, the server the request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ValretixSplashTest {

    @Test
    public void splashOverThePlainSdkFailsAndReportsItsRequest() throws ReflectiveOperationException {
        StandInServer server = StandInServer.start();
        // A process starts with the SDK not initialized; an earlier test in this JVM may have initialized it.
        Field ready = ValreTixAdSDK.class.getDeclaredField("sReady");
        ready.setAccessible(true);
        // sReady is static, so null is passed as the target of the reflective set.
        ready.set(null, false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AtomicReference<String> failed = new AtomicReference<>();
        MGSplashAd.SplashCallback callback = new MGSplashAd.SplashCallback() {
            @Override public void onClick() { }
            @Override public void onShow() { }
            @Override public void onSkip() { }
            @Override public void onTick(long millisUntilFinished) { }
            @Override public void onClose() { }
            @Override public void onFailed(int code, String message) { failed.set(code + ":" + message); }
            @Override public void onReady() { }
        };

        MGAds.creator().splashObtain(activity, "vx_splash_1", container, null, callback).loadAndShow();
        assertTrue(waitFor(() -> failed.get() != null));
        // The failure text is also the assertion message, so a wrong code shows exactly what was
        // received.
        assertTrue(failed.get(), failed.get().startsWith("-1:"));

        // Clearing the holder lets the wait below see only the second request's failure.
        failed.set(null);
        // The second request follows init directly, without waiting for onSuccess, and both
        // callbacks do nothing.
        ValreTixAdSDK.init(activity, "vx-app-key", new ValreTixAdSDK.InitCallback() {
            @Override public void onSuccess() { }
            @Override public void onError(Throwable throwable) { }
        });
        MGAds.creator().splashObtain(activity, "vx_splash_1", container, null, callback).loadAndShow();
        assertTrue(waitFor(() -> failed.get() != null));
        // The expected code is THIRD_PARTY_ERROR's ordinal as text, compared with the part before
        // the first colon of the code:message string.
        assertEquals(ValretixAdsError.THIRD_PARTY_ERROR.ordinal() + "", failed.get().split(":")[0]);
        // read under the store's lock: the SDK's other reports are still being stored
        assertTrue(waitFor(() -> {
            synchronized (server.store) {
                for (JsonElement e : server.store.list("valretixReports")) {
                    JsonObject r = e.getAsJsonObject();
                    // A matching report must be a splash with eventType 03 and the block id
                    // requested above; the first match ends the wait.
                    if ("splash".equals(r.get("kind").getAsString()) && "03".equals(r.get("eventType").getAsString())
                            && "vx_splash_1".equals(r.get("blockId").getAsString())) {
                        return true;
                    }
                }
                return false;
            }
        }));
    }

    @Test
    public void bannerShownTwiceKeepsOneBannerInItsContainer() {
        StandInServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // Initialized here with a null callback, unlike the splash test.
        ValreTixAdSDK.init(activity, "vx-app-key", null);
        AtomicBoolean loaded = new AtomicBoolean();
        MGBannerAd banner = new MGBannerAdImpl(activity, new AdSlot("vx_banner_1"), new MGBannerAd.BannerAdCallback() {
            @Override public void onLoaded() { loaded.set(true); }
            @Override public void onLoadFailed(int code, String message) { }
            @Override public void onShow() { }
            @Override public void onShowFailed(int code, String message) { }
            @Override public void onClick() { }
            @Override public void onCLose() { }
        });
        // show is only called after onLoaded has set the flag.
        banner.load();
        assertTrue(waitFor(loaded::get));

        banner.show(container);
        banner.show(container);
        // Two shows into the same container must still leave exactly one child view.
        assertEquals(1, container.getChildCount());
    }

    /**
     * Polls until the condition holds or 30 seconds pass. Each round idles the main looper so
     * posted callbacks run, checks the condition, then sleeps 20 ms. An interrupt returns false,
     * and after the deadline the condition is checked once more.
     */
    private static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condition.getAsBoolean();
    }
}
