/*
 * Contract for one loaded feed ad: its text, image, icon, rating and action text, a registerView
 * step that binds host views and click targets with a callback, and release.
 */
package com.valretix.ads.api;

import android.view.View;
import android.view.ViewGroup;

import com.valretix.openapi.MGFeedAd;

import java.util.List;

public interface MGFeedData {
    void registerView(ViewGroup nativeAdView, ViewGroup mediaView, List<View> clickViews, List<View> ctaViews, MGFeedAd.FeedADInteractCallback listener);

    void release();

    String getTitle();

    String getImageUrl();

    String getIconUrl();

    String getDescription();

    double getRating();

    String getActionText();
}
