/*
 * Keeps one banner platform per blockId and maps its numeric status callbacks onto the public
 * listeners. load creates and registers a new platform and starts it; chooseAndShow attaches the
 * interaction listener and shows into the container; release forgets the block.
 */
package com.valretix.core.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.valretix.ValretixBannerAd;
import com.valretix.ads.api.AdSlot;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.room_xinyi.platform.banner.XinYiBanner;

import java.util.HashMap;
import java.util.Map;

/**
 * 横幅：平台的生命周期状态转成加载与交互回调
 */
public class BannerStrategy {
    private static final BannerStrategy INSTANCE = new BannerStrategy();
    private final Map<String, Slot> slots = new HashMap<>();

    public static BannerStrategy getInstance() {
        return INSTANCE;
    }

    private static class Slot {
        BaseBannerPlatform platform;
        ValretixBannerAd.AdLoadListener loadListener;
        ValretixBannerAd.AdInteractionListener interactionListener;
    }

    public synchronized void load(AdSlot adSlot, Activity activity, ValretixBannerAd.AdLoadListener listener) {
        final String blockId = adSlot.getBlockId();
        final Slot slot = new Slot();
        slot.platform = new XinYiBanner();
        slot.loadListener = listener;
        // Registered before loading starts, so isLoadSuccessful and chooseAndShow find the slot
        // even if the platform reports at once.
        slots.put(blockId, slot);
        slot.platform.setup(blockId, blockId, new BaseBannerPlatform.LifeCycleListener() {
            @Override
            public void onLifeCycle(BaseBannerPlatform platform, int status, String msg) {
                // Read afresh on every event, so a listener attached later by chooseAndShow
                // receives everything after it.
                ValretixBannerAd.AdInteractionListener l = slot.interactionListener;
                switch (status) {
                    case 11:
                        slot.loadListener.onAdLoaded(blockId);
                        break;
                    // Before chooseAndShow, status 12 is a load failure with code 12; after it,
                    // the same status is a display error.
                    case 12:
                        if (l != null) {
                            l.onAdError(blockId, status, msg);
                        } else {
                            slot.loadListener.onAdLoadFailed(blockId, status, msg);
                        }
                        break;
                    // Statuses 13 to 16 are dropped until chooseAndShow sets a listener; values
                    // outside 11 to 16 are ignored.
                    case 13:
                        if (l != null) l.onAdDisplay(blockId);
                        break;
                    case 14:
                        if (l != null) l.onAdError(blockId, status, msg);
                        break;
                    case 15:
                        if (l != null) l.onAdClicked(blockId);
                        break;
                    case 16:
                        if (l != null) l.onAdClose(blockId);
                        break;
                }
            }
        });
        slot.platform.load(activity);
    }

    public synchronized boolean isLoadSuccessful(String blockId) {
        Slot slot = slots.get(blockId);
        // Any current status other than 11 reads as not loaded, even for a block that loaded
        // earlier.
        return slot != null && slot.platform.getStatus() == 11;
    }

    public synchronized void chooseAndShow(String blockId, ViewGroup container, Activity activity, ValretixBannerAd.AdInteractionListener listener) {
        Slot slot = slots.get(blockId);
        // A missing slot or a null container fails at once with code 14 on the given listener.
        if (slot == null || container == null) {
            listener.onAdError(blockId, 14, "banner is not loaded");
            return;
        }
        slot.interactionListener = listener;
        slot.platform.show(container, activity);
    }

    public synchronized void release(String blockId) {
        // Removes only the map entry; the platform object is not told.
        slots.remove(blockId);
    }
}
