// Stand-in for the XinYi ad SDK (com.xy.sdk.VideoListener): the playback events of a video ad.
package com.xy.sdk;

public interface VideoListener {

    void onVideoLoad(VideoController.Metadata metadata);

    void onVideoPlay();

    void onVideoStart();

    void onVideoPause();

    void onVideoBreak();

    void onVideoEnd();

    void onVideoError();

    void onVideoTimeUpdate(double duration, double current);

    void onVideoVolumeChange(double level, boolean muted);
}
