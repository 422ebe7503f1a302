/*
 * Hands out video and splash ad objects through one shared Creator. Each obtain call builds a new
 * MGVideoAdImpl or MGSplashImpl from the page, the block id and the callback; the splash also
 * takes the caller's container and skip view.
 */
package com.valretix.openapi;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.openapi.ad.MGSplashImpl;
import com.valretix.openapi.ad.MGVideoAdImpl;

/**
 * 广告对象的创建入口
 */
public class MGAds {
    /**
     * The Creator has no fields, so creator() returns the same object to every caller.
     */
    private static final Creator CREATOR = new Creator();

    public static Creator creator() {
        return CREATOR;
    }

    public static class Creator {
        public MGVideoAd videoObtain(Activity activity, String blockId, MGVideoAd.VideoCallback callback) {
            return new MGVideoAdImpl(activity, blockId, callback);
        }

        public MGSplashAd splashObtain(Activity activity, String blockId, ViewGroup container, View skipView, MGSplashAd.SplashCallback callback) {
            return new MGSplashImpl(activity, blockId, container, skipView, callback);
        }
    }
}
