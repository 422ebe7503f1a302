/*
 * Keeps one rewarded video platform per blockId and relays its events to the listener given to
 * init. init creates and preloads the platform, isReady needs the ready flag and platform status
 * 2, and show spends the flag and plays; release(blockId) forgets one block and release() forgets
 * all, which onAppExit calls.
 */
package com.valretix.core.strategy;

import android.app.Activity;

import com.valretix.ValretixAdsError;
import com.valretix.ValretixVideoAd;
import com.valretix.core.ClientProperties;
import com.valretix.listener.VideoEventListener;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.room_xinyi.platform.video.XinYiVideo;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频：每个广告位一个平台实例，加载完成后可展示一次
 */
public class VideoAdStrategy {
    private static final VideoAdStrategy INSTANCE = new VideoAdStrategy();
    private final Map<String, Slot> slots = new HashMap<>();

    public static VideoAdStrategy get() {
        return INSTANCE;
    }

    private static class Slot {
        BaseVideoPlatform platform;
        ValretixVideoAd.AdListener listener;
        /**
         * Set on load, cleared by a load failure or by show, so each load allows one show.
         */
        boolean ready;
    }

    public synchronized void init(Activity activity, final String blockId, final ValretixVideoAd.AdListener listener) {
        final Slot slot = new Slot();
        slot.platform = new XinYiVideo();
        slot.listener = listener;
        slots.put(blockId, slot);
        // Needs ClientProperties.sAppKey from ValreTixAdSDK.init; blockId fills two argument
        // positions.
        slot.platform.preload(activity, ClientProperties.sAppKey, blockId, blockId, new VideoEventListener() {
            @Override
            public void onAdLoaded(String id) {
                slot.ready = true;
                listener.onAdLoaded();
            }

            @Override
            public void onAdLoadFailed(String id, ValretixAdsError error, String msg) {
                slot.ready = false;
                // The error code is the enum ordinal, e.g. NO_FILL gives 6.
                listener.onAdLoadFailed(error.ordinal(), msg);
            }

            @Override
            public void onVideoStarted(String id, String platformName) {
                listener.onAdDisplayed(blockId);
            }

            @Override
            public void onVideoClicked(String id) {
                listener.onAdClicked(blockId);
            }

            @Override
            public void onVideoFinished(String id, boolean isReward) {
                // The platform's reward flag is passed through unchanged as isComplete.
                listener.onAdDismissed(blockId, isReward);
            }

            @Override
            public void onPlayFailed(String id) {
                // ready is already false here, so the block stays unshowable until the platform
                // reports another load.
                listener.onAdError(blockId, ValretixAdsError.SHOW_ERROR.ordinal(), "play failed");
            }

            @Override
            public void onUnlockPlatform(int state) {
            }
        });
    }

    public synchronized boolean isReady(String blockId) {
        Slot slot = slots.get(blockId);
        return slot != null && slot.ready && slot.platform.getStatusCode() == 2;
    }

    public synchronized void show(Activity activity, String blockId) {
        Slot slot = slots.get(blockId);
        // A missing slot has no listener, so the call returns silently; a slot that is not ready,
        // or a null activity, gets SHOW_ERROR, code 5.
        if (slot == null || !slot.ready || activity == null) {
            if (slot != null) {
                slot.listener.onAdError(blockId, ValretixAdsError.SHOW_ERROR.ordinal(), "ad is not ready");
            }
            return;
        }
        // Spent before playback, so a second show before the next load is refused.
        slot.ready = false;
        slot.platform.show(activity, blockId, blockId);
    }

    public synchronized void release(String blockId) {
        // A later show for this block then returns silently.
        slots.remove(blockId);
    }

    public synchronized void release() {
        slots.clear();
    }
}
