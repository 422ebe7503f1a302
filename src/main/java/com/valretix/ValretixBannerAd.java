/*
 * Declares the two banner callback contracts: one for load results, one for display, click, close
 * and error events, each keyed by blockId.
 */
package com.valretix;

public class ValretixBannerAd {
    public interface AdLoadListener {
        void onAdLoadFailed(String blockId, int code, String message);

        void onAdLoaded(String blockId);
    }

    public interface AdInteractionListener {
        void onAdError(String blockId, int code, String message);

        void onAdDisplay(String blockId);

        void onAdClicked(String blockId);

        void onAdClose(String blockId);
    }
}
