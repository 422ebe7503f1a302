/*
 * Public feed ad contract: load yields a list of MGFeedData or a failure code and a message, and
 * an interaction callback reports show and click.
 */
package com.valretix.openapi;

import com.valretix.ads.api.MGFeedData;

import java.util.List;

public interface MGFeedAd {
    void load();

    interface FeedADLoadCallback {
        void onLoaded(List<MGFeedData> data);

        void onLoadFailed(int code, String msg);
    }

    interface FeedADInteractCallback {
        void onShow();

        void onClick();
    }
}
