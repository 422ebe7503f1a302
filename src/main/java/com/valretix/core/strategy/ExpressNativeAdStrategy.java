/*
 * Singleton whose loadAd answers every request asynchronously with a type-2 event, so callers keep
 * their usual listener path.
 */
package com.valretix.core.strategy;

import android.app.Activity;

import com.valretix.ValretixAdsError;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.core.helper.MainThreadScheduler;

/**
 * 模板原生广告：本应用没有接入提供这类广告数据的平台，每次加载都回调无广告（AdEvent 2）
 */
public class ExpressNativeAdStrategy {
    private static final ExpressNativeAdStrategy INSTANCE = new ExpressNativeAdStrategy();
    private boolean initialized;

    public static ExpressNativeAdStrategy getInstance() {
        return INSTANCE;
    }

    public void initialize() {
        initialized = true;
    }

    public void loadAd(Activity activity, final AdSlot slot, final AdEventListener listener) {
        // The text depends on whether initialize ran; for block b1 afterwards it reads no platform
        // for block b1.
        final String msg = initialized ? "no platform for block " + slot.getBlockId() : "strategy not initialized";
        // Posted, so the listener runs on the main thread after loadAd returns.
        MainThreadScheduler.post(new Runnable() {
            @Override
            public void run() {
                // extras[0] is an AdError whose code is NO_FILL's ordinal, 6.
                listener.onEvent(new AdEvent(2, ExpressNativeAdStrategy.this, new AdError(ValretixAdsError.NO_FILL.ordinal(), msg)));
            }
        });
    }
}
