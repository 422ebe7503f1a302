/*
 * MediaPlayer events that VideoPlayer forwards; onBufferingEnd is raised both after prepare and on
 * the buffering-end info code.
 */
package com.calsator.libs.widget.video;

/**
 * VideoPlayer 的 MediaPlayer 事件
 */
public interface VideoPlayerListener {
    void onInfo(int what, int extra);

    void onVideoSizeChanged(int width, int height);

    void onBufferingEnd();

    void onBufferingUpdate(int percent);

    void onError(int what, int extra);

    void onCompletion();

    void onPrepared();
}
