/*
 * Base for native ad data, with static helpers. The three callback helpers do nothing when the
 * callback is null. checkRemoveGDTView undoes a com.qq.e NativeAdContainer wrapper inside the
 * caller's container: it empties the container, then moves the wrapper's children back one at a
 * time in their order.
 */
package com.valretix.platform.nativead;

import android.view.View;

import com.valretix.ads.api.AdError;
import com.valretix.ads.api.NativeData;
import com.valretix.ads.widget.NativeAdContainer;
import com.valretix.openapi.MGNativeAd;

/**
 * 原生广告数据的基类与回调工具
 */
public abstract class AbstractNativeData implements NativeData {

    public static void callErrorCallback(MGNativeAd.NativeAdInteractCallback callback, AdError error) {
        if (callback != null) callback.onAdError(error);
    }

    public static void callShowAdCallback(MGNativeAd.NativeAdInteractCallback callback) {
        if (callback != null) callback.onAdShow();
    }

    public static void callClickAdCallback(MGNativeAd.NativeAdInteractCallback callback) {
        if (callback != null) callback.onAdClick();
    }

    public static boolean isGDTADContainer(View view) {
        // Tested by exact type, so a view of another container class, even one with the same
        // simple name, gives false.
        return view instanceof com.qq.e.ads.nativ.widget.NativeAdContainer;
    }

    /**
     * 容器里的第一个子视图是广点通容器时，把它里面的视图移回容器（换到其他平台展示时）
     */
    public static void checkRemoveGDTView(NativeAdContainer container) {
        // Only the first child is checked; an empty container or a different first child is left
        // as it is.
        if (container.getChildCount() == 0 || !isGDTADContainer(container.getChildAt(0))) {
            return;
        }
        com.qq.e.ads.nativ.widget.NativeAdContainer gdt = (com.qq.e.ads.nativ.widget.NativeAdContainer) container.getChildAt(0);
        // Clears the container, including the wrapper and any other children, so that the moved
        // views end up directly inside it.
        container.removeAllViews();
        while (gdt.getChildCount() > 0) {
            // A view must leave its old parent before addView, or addView throws. Taking index 0
            // each time keeps the order; for example, children A and B come back as A then B.
            View child = gdt.getChildAt(0);
            gdt.removeViewAt(0);
            container.addView(child);
        }
    }
}
