/*
 * Loads one splash ad through a new XinYiSplash platform and turns that platform's
 * SplashAdListener events into ValretixSplashAdListener calls. load first checks that the platform
 * is supported, then preloads with the app key from ClientProperties. The listener shows the ad as
 * soon as it is ready and, once it is on screen, wires the skip view and starts a CountDownTimer.
 * A skip click, the end of the timer and the platform's own dismissal all go through finish, whose
 * dismissed flag lets only the first of them destroy the platform and report onAdsDismissed.
 */
package com.valretix.core.strategy.driver;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixAdsError;
import com.valretix.ValretixSplashAdListener;
import com.valretix.core.ClientProperties;
import com.valretix.listener.SplashAdListener;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.room_xinyi.platform.splash.XinYiSplash;

/**
 * 开屏：平台就绪后立即在容器中展示，展示后倒计时 5 秒（每秒回调 onTick），到时或点跳过即结束
 */
public class SplashDriver {
    /**
     * Total display time in milliseconds for the countdown started in onAdsPresent.
     */
    private static final long SHOW_MILLIS = 5000;
    /**
     * One shared driver; the driver holds no per-ad state, because each load call keeps its timer
     * and dismissed flag inside its own listener object.
     */
    private static final SplashDriver INSTANCE = new SplashDriver();

    public static SplashDriver get() {
        return INSTANCE;
    }

    public void load(Activity activity, final ViewGroup container, final View skipView, final String blockId, final ValretixSplashAdListener listener) {
        // A new platform object for each load, so two splash loads never share a platform or its
        // destroy call.
        final BaseSplashPlatform platform = new XinYiSplash();
        if (!platform.isSupported()) {
            // Fails at once without touching the platform; no other listener event follows for
            // this call.
            listener.onAdsFailure(blockId, ValretixAdsError.THIRD_PARTY_ERROR, "no splash platform");
            return;
        }
        // The same blockId goes in as both the platform's block id and ours, and extra is null.
        platform.preload(activity, ClientProperties.sAppKey, null, blockId, blockId, new SplashAdListener() {
            private CountDownTimer timer;
            // Set by the first finish call; it guards against a second onAdsDismissed.
            private boolean dismissed = false;

            @Override
            public void onAdsReady(String id) {
                listener.onAdsReady(id);
                // Shows in the caller's container straight from the ready event; the countdown
                // does not start here but only on onAdsPresent.
                platform.show(container, blockId, id);
            }

            @Override
            public void onAdsPresent(final String id) {
                listener.onAdsPresent(id);
                // With no skip view, the ad can end only through the timer, a platform dismissal
                // or a failure.
                if (skipView != null) {
                    skipView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish(id, ValreTixAdSDK.FinishState.SKIPPED);
                        }
                    });
                }
                // Ticks about every 1000 ms over 5000 ms, so onTick sees roughly 5000, 4000 and so
                // on down toward 0 ms left. The field keeps the timer so that finish and
                // onAdsFailure can cancel it.
                timer = new CountDownTimer(SHOW_MILLIS, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        listener.onTick(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        finish(id, ValreTixAdSDK.FinishState.COMPLETED);
                    }
                }.start();
            }

            @Override
            public void onAdsClick(String id) {
                listener.onAdsClick(id);
            }

            @Override
            public void onAdsDismissed(String id, int code) {
                // Code 0 maps to COMPLETED; any other code, such as 2 for a show before the ad was
                // ready, maps to ERROR.
                finish(id, code == 0 ? ValreTixAdSDK.FinishState.COMPLETED : ValreTixAdSDK.FinishState.ERROR);
            }

            @Override
            public void onAdsFailure(String id, int errorCode, String errorMsg) {
                // Stops any running countdown, so no tick and no COMPLETED finish follow a failure
                // that has already been reported; before onAdsPresent the timer is still null.
                if (timer != null) timer.cancel();
                listener.onAdsFailure(id, ValretixAdsError.THIRD_PARTY_ERROR, errorCode + ":" + errorMsg);
            }

            private void finish(String id, ValreTixAdSDK.FinishState state) {
                // Skip, timer end and platform dismissal can all arrive. For example, a skip click
                // cancels the timer and sets the flag, so a later platform onAdsDismissed returns
                // here and the caller sees only one dismissal.
                if (dismissed) return;
                dismissed = true;
                if (timer != null) timer.cancel();
                platform.onDestroy();
                listener.onAdsDismissed(id, state);
            }
        });
    }
}
