/*
 * Reward video callbacks. Only this listener reports playback completion.
 */
package com.calsator.libs.open;

public interface QYRewardVideoListener {
    void onAdSuccess();

    void onAdReady();

    void onAdError(int code, String message);

    void onAdClick();

    void onAdClose();

    void onAdVideoCompletion();
}
