package com.calsator.libs.widget.video;

/**
 * MyVideoView 的播放回调
 */
public interface VideoEventListener2 {
    /**
     * @param position             播放进度百分比
     * @param bufferingPercentage  已播放秒数
     * @param duration             总时长（秒）
     */
    void onProgress(int position, int bufferingPercentage, int duration);

    void onPrepared();

    void onVideoStart();

    void onCompletion();

    void onVideoPause();

    void onVideoClick();

    void onError2(String msg);

    void onVideoSize(int width, int height);
}
