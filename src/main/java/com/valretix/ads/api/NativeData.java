/*
 * Contract for a self-rendered native ad: the host reads its text, images and logo, then calls
 * bindAdToView with a NativeAdContainer, the clickable and creative views, and an interaction
 * callback.
 */
package com.valretix.ads.api;

import android.graphics.Bitmap;
import android.view.View;

import com.valretix.ads.widget.NativeAdContainer;
import com.valretix.openapi.MGNativeAd;

import java.util.List;

public interface NativeData {
    int getAdType();

    String getTitle();

    Bitmap getAdLogo();

    String getImageUrl();

    List<String> getImageUrlList();

    String getIconUrl();

    String getDescription();

    String getActionText();

    void bindAdToView(NativeAdContainer container, List<View> clickableViews, List<View> creativeViews, MGNativeAd.NativeAdInteractCallback callback);
}
