/*
 * Public template ad contract: load delivers a list of ExpressNativeAdData or a code and a
 * message, and a separate interaction callback reports show, click and close.
 */
package com.valretix.openapi;

import com.valretix.ads.api.ExpressNativeAdData;

import java.util.List;

public interface MGExpressAd {
    void load();

    interface ExpressAdLoadCallback {
        void onLoaded(List<ExpressNativeAdData> data);

        void onLoadFailed(int code, String msg);
    }

    interface ExpressAdInteractCallback {
        void onAdShow();

        void onAdClick();

        void onAdClose();
    }
}
