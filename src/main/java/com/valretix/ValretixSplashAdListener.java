/*
 * Declares the splash callback contract: readiness, display, clicks, countdown ticks, failures,
 * and a dismissal with its FinishState.
 */
package com.valretix;

public interface ValretixSplashAdListener {
    void onAdsClick(String blockId);

    void onAdsDismissed(String blockId, ValreTixAdSDK.FinishState finishState);

    void onAdsFailure(String blockId, ValretixAdsError adsError, String errorMsg);

    void onAdsPresent(String blockId);

    void onAdsReady(String blockId);

    void onTick(long millisUntilFinished);
}
