/*
 * Declares the events a video platform reports by block id: load, load failure, start with the
 * platform name, click, finish with a reward flag, and play failure. onUnlockPlatform carries only
 * a state number.
 */
package com.valretix.listener;

import com.valretix.ValretixAdsError;

/**
 * 视频平台的事件；onUnlockPlatform 为 1 时开始播放，2 时播放失败
 */
public interface VideoEventListener {
    void onAdLoaded(String blockId);

    void onAdLoadFailed(String blockId, ValretixAdsError error, String msg);

    void onVideoStarted(String blockId, String platformName);

    void onVideoClicked(String blockId);

    void onVideoFinished(String blockId, boolean isReward);

    void onPlayFailed(String blockId);

    void onUnlockPlatform(int state);
}
