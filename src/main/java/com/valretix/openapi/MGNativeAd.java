/*
 * Public native ad contract: load yields a list of NativeData or a code and a message, and the
 * interaction callback reports show, click and errors as AdError objects.
 */
package com.valretix.openapi;

import com.valretix.ads.api.AdError;
import com.valretix.ads.api.NativeData;

import java.util.List;

public interface MGNativeAd {
    void load();

    interface NativeAdLoadCallback {
        void onLoaded(List<NativeData> data);

        void onLoadFailed(int code, String msg);
    }

    interface NativeAdInteractCallback {
        void onAdShow();

        void onAdClick();

        void onAdError(AdError error);
    }
}
