/*
 * Public video ad contract: check validity, load, show and release, plus a callback for load,
 * play, click and close, and for whether the reward is valid.
 */
package com.valretix.openapi;

public interface MGVideoAd {
    boolean isValid();

    void load();

    void show();

    void release();

    interface VideoCallback {
        void onLoaded();

        void onLoadedFailed(int code, String msg);

        void onClick();

        void onClose();

        void onPlay();

        void onPlayFailed(int code, String msg);

        void onReward(boolean isValid);
    }
}
