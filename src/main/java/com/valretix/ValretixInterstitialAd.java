/*
 * Declares interstitial callbacks; load callbacks carry the blockId, whereas interaction callbacks
 * carry only event data and error codes.
 */
package com.valretix;

public class ValretixInterstitialAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdDisplayed();

        void onAdError(int errCode, String errMsg);
    }

    public interface AdLoadListener {
        void onAdLoadFailed(String blockId, int errCode, String errMsg);

        void onAdLoaded(String blockId);
    }
}
