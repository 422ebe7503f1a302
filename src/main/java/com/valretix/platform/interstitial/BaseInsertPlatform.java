/*
 * Base for interstitial platform adapters. Subclasses preload with the platform's app key and
 * block id plus our block id, report through an InterstitialAdEventListener, and show on a page.
 * isSupported simply returns isSDKIncluded. The two protected checks report a bad argument to the
 * listener and return true so that the caller knows to stop.
 */
package com.valretix.platform.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.valretix.ValretixAdsError;
import com.valretix.listener.InterstitialAdEventListener;

/**
 * 第三方插屏平台适配的基类
 */
public abstract class BaseInsertPlatform {

    public abstract int getStatusCode(String blockId);

    public abstract void preload(Activity activity, String appKey, String blockId, String extra, String ourBlockId, InterstitialAdEventListener listener);

    public abstract void show(Activity activity, String appId, String ourBlockId);

    public abstract boolean isSDKIncluded();

    public boolean isSupported() {
        return isSDKIncluded();
    }

    /**
     * value 为空时回调 CONFIG_ERROR 并返回 true；which 说明是哪个参数（2 我方广告位，3 第三方广告位）
     */
    protected boolean checkStringEmpty(InterstitialAdEventListener listener, String ourBlockId, int which, String value) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one fails the check.
        if (!TextUtils.isEmpty(value)) {
            return false;
        }
        if (listener != null) {
            // Any value of which other than 2 is reported as blockId; for example, which 3 gives
            // the message "blockId is empty".
            listener.onAdFailed(ourBlockId, ValretixAdsError.CONFIG_ERROR, (which == 2 ? "ourBlockId" : "blockId") + " is empty");
        }
        // Returns true even when there is no listener, so a caller should stop on true whether or
        // not anyone was told.
        return true;
    }

    protected boolean isActivityNull(InterstitialAdEventListener listener, String ourBlockId, Activity activity) {
        if (activity != null) {
            return false;
        }
        if (listener != null) {
            // Reported as INVALID_ARGUMENT, unlike empty strings, which are reported as
            // CONFIG_ERROR.
            listener.onAdFailed(ourBlockId, ValretixAdsError.INVALID_ARGUMENT, "activity is null");
        }
        return true;
    }
}
