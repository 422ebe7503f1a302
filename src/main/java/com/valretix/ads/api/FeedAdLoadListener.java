/*
 * Receives feed load results: a list of feed ads, or an error code and message.
 */
package com.valretix.ads.api;

import java.util.List;

public interface FeedAdLoadListener {
    void onAdLoaded(List<MGFeedData> feedAds);

    void onAdError(int errCode, String errMsg);
}
