// Stand-in for DKPlayer 3 (com.dueeeke.videoplayer, not served): a plain player view that keeps the play state and
// tells its listeners and controller; it decodes nothing.
package com.dueeeke.videoplayer.player;

/** Holds the config and the video view that played last, so that it can be released or leave full screen. */
public class VideoViewManager {
    private static VideoViewConfig sConfig;
    private static VideoViewManager sInstance;
    private VideoView mPlayer;

    private VideoViewManager() {
    }

    public static synchronized VideoViewManager instance() {
        if (sInstance == null) {
            sInstance = new VideoViewManager();
        }
        return sInstance;
    }

    public static void setConfig(VideoViewConfig config) {
        if (sConfig == null) {
            sConfig = config;
        }
    }

    public static VideoViewConfig getConfig() {
        return sConfig;
    }

    void setCurrentVideoPlayer(VideoView player) {
        mPlayer = player;
    }

    public VideoView getCurrentVideoPlayer() {
        return mPlayer;
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /** @return true when the video view took the back press (it left full screen) */
    public boolean onBackPressed() {
        return mPlayer != null && mPlayer.onBackPressed();
    }
}
