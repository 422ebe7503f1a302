/*
 * Declares the events an interstitial platform reports, each keyed by block id: cache ready,
 * failure with an error and a message, show with the platform name, click, and close.
 */
package com.valretix.listener;

import com.valretix.ValretixAdsError;

/**
 * 插屏（及原生插屏）平台的事件
 */
public interface InterstitialAdEventListener {
    void onCacheReady(String blockId);

    void onAdFailed(String blockId, ValretixAdsError error, String msg);

    void onAdShow(String blockId, String platformName);

    void onAdClick(String blockId);

    void onAdClose(String blockId);
}
