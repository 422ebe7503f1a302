/*
 * Keeps one interstitial platform per blockId with a ready flag, set when the platform reports its
 * cache, and a showing flag held from showAd until close or failure. isReady combines both with
 * the platform status code; release clears all slots.
 */
package com.valretix.core.strategy;

import android.app.Activity;

import com.valretix.ValretixAdsError;
import com.valretix.ValretixInterstitialAd;
import com.valretix.core.ClientProperties;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.room_xinyi.platform.interstitial.XinYiInterstitial;

import java.util.HashMap;
import java.util.Map;

/**
 * 插屏：加载时的失败交给加载回调，展示后的失败交给交互回调
 */
public class InsertAdStrategy {
    private static final InsertAdStrategy INSTANCE = new InsertAdStrategy();
    private final Map<String, Slot> slots = new HashMap<>();

    public static InsertAdStrategy get() {
        return INSTANCE;
    }

    private static class Slot {
        BaseInsertPlatform platform;
        ValretixInterstitialAd.AdLoadListener loadListener;
        ValretixInterstitialAd.AdInteractionListener interactionListener;
        /**
         * Cleared by showAd or by a load failure, so each cached ad can be shown once.
         */
        boolean ready;
        boolean showing;
    }

    /**
     * @param checkShowing 为 true 时展示中的广告也不算就绪
     */
    public synchronized boolean isReady(String blockId, boolean checkShowing) {
        Slot slot = slots.get(blockId);
        // Platform status code 2 is required on top of the ready flag, so the flag alone does not
        // make a block ready.
        return slot != null && slot.ready && slot.platform.getStatusCode(blockId) == 2 && !(checkShowing && slot.showing);
    }

    public synchronized void init(Activity activity, final String blockId, ValretixInterstitialAd.AdLoadListener listener) {
        final Slot slot = new Slot();
        slot.platform = new XinYiInterstitial();
        slot.loadListener = listener;
        slots.put(blockId, slot);
        // Needs ClientProperties.sAppKey from ValreTixAdSDK.init; blockId is passed in two
        // argument positions.
        slot.platform.preload(activity, ClientProperties.sAppKey, blockId, null, blockId, new InterstitialAdEventListener() {
            @Override
            public void onCacheReady(String id) {
                slot.ready = true;
                slot.loadListener.onAdLoaded(blockId);
            }

            @Override
            public void onAdFailed(String id, ValretixAdsError error, String msg) {
                // A failure while showing clears showing and goes to the interaction listener as a
                // display error; any other failure clears ready and reaches the load listener,
                // e.g. NO_FILL as code 6.
                if (slot.showing && slot.interactionListener != null) {
                    slot.showing = false;
                    slot.interactionListener.onAdError(error.ordinal(), msg);
                } else {
                    slot.ready = false;
                    slot.loadListener.onAdLoadFailed(blockId, error.ordinal(), msg);
                }
            }

            @Override
            public void onAdShow(String id, String platformName) {
                if (slot.interactionListener != null) slot.interactionListener.onAdDisplayed();
            }

            @Override
            public void onAdClick(String id) {
                if (slot.interactionListener != null) slot.interactionListener.onAdClicked();
            }

            @Override
            public void onAdClose(String id) {
                slot.showing = false;
                if (slot.interactionListener != null) slot.interactionListener.onAdDismissed();
            }
        });
    }

    public synchronized void showAd(Activity activity, String blockId, ValretixInterstitialAd.AdInteractionListener listener) {
        Slot slot = slots.get(blockId);
        // Not loaded, already shown or a null activity fails at once with SHOW_ERROR, code 5, on
        // the given listener.
        if (slot == null || !slot.ready || activity == null) {
            listener.onAdError(ValretixAdsError.SHOW_ERROR.ordinal(), "ad is not ready");
            return;
        }
        slot.interactionListener = listener;
        // Spent before showing, so a second showAd before the next load fails instead of showing
        // twice.
        slot.ready = false;
        slot.showing = true;
        slot.platform.show(activity, ClientProperties.sAppKey, blockId);
    }

    public synchronized void release() {
        // Drops every slot without telling the platforms; later showAd calls fail as not ready.
        slots.clear();
    }
}
