/*
 * Contract for a template native ad exposing its view, a render step, an interaction callback hook
 * and destroy for teardown.
 */
package com.valretix.ads.api;

import android.view.View;

import com.valretix.openapi.MGExpressAd;

public interface ExpressNativeAdData {
    int getAdPatternType();

    void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback listener);

    View getExpressNativeAdView();

    void render();

    void destroy();
}
