/*
 * Public banner contract: load an ad, check that it is valid, show it in a caller's container and
 * destroy it, with a callback for the load, show, click and close outcomes.
 */
package com.valretix.openapi;

import android.view.ViewGroup;

public interface MGBannerAd {
    void load();

    boolean isValid();

    void show(ViewGroup container);

    void destroy();

    interface BannerAdCallback {
        void onLoaded();

        void onLoadFailed(int code, String message);

        void onShow();

        void onShowFailed(int code, String message);

        void onClick();

        void onCLose();
    }
}
