// Stand-in for the XinYi ad SDK (com.xy.sdk.VideoController): the video part of an ad view, which reports playback
// to its VideoListener (the stand-in plays no video).
package com.xy.sdk;

public class VideoController {

    private VideoListener videoListener;

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    /**
     * What the SDK tells of a loaded ad video.
     */
    public static class Metadata {
    }
}
