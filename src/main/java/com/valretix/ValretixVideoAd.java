/*
 * Declares rewarded video callbacks; VideoAdStrategy fills isComplete from the platform's reward
 * flag, and load callbacks omit the blockId.
 */
package com.valretix;

public class ValretixVideoAd {
    public interface AdListener {
        void onAdClicked(String blockId);

        void onAdDismissed(String blockId, boolean isComplete);

        void onAdDisplayed(String blockId);

        void onAdError(String blockId, int errorCode, String msg);

        void onAdLoadFailed(int errorCode, String msg);

        void onAdLoaded();
    }
}
