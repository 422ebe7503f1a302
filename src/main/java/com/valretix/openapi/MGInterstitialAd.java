/*
 * Public interstitial contract: check validity, load and show, with a callback for the load, show,
 * click and close results and a code on each failure.
 */
package com.valretix.openapi;

public interface MGInterstitialAd {
    boolean isValid();

    void load();

    void show();

    interface InterstitialCallback {
        void onLoaded();

        void onLoadFailed(int code, String msg);

        void onShow();

        void onShowFailed(int code, String msg);

        void onClick();

        void onClose();
    }
}
