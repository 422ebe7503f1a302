/*
 * Adds one no-argument hook to the video ad callback it extends.
 */
package com.valretix.openapi.other;

import com.valretix.openapi.MGVideoAd;

/**
 * 视频开始播放时回调 onLenovoVideoStart 而不是 onPlay
 */
public interface LenovoVideoCallback extends MGVideoAd.VideoCallback {
    void onLenovoVideoStart();
}
