/*
 * Declares the events a splash platform reports, each keyed by block id; a failure carries the
 * platform's own integer code and a message.
 */
package com.valretix.listener;

/**
 * 开屏平台的事件；onAdsDismissed 的 code 为 0 正常关闭，2 未就绪时展示
 */
public interface SplashAdListener {
    void onAdsReady(String blockId);

    void onAdsPresent(String blockId);

    void onAdsClick(String blockId);

    void onAdsDismissed(String blockId, int code);

    void onAdsFailure(String blockId, int errorCode, String errorMsg);
}
