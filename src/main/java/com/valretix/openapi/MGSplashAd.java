/*
 * Public splash contract with load or loadAndShow, and a callback for ready, show, countdown
 * ticks, click, skip, close and failure.
 */
package com.valretix.openapi;

public interface MGSplashAd {
    void load();

    void loadAndShow();

    interface SplashCallback {
        void onClick();

        void onShow();

        void onSkip();

        void onTick(long millisUntilFinished);

        void onClose();

        void onFailed(int code, String message);

        void onReady();
    }
}
