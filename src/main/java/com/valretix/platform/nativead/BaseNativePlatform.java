/*
 * Base for native platform adapters. preload loads an ad for a block id and reports through the
 * interstitial event listener. show binds a NativeAdBeanPro to the caller's view and unbindView
 * detaches it. The two click methods pass a click on, one of them with extra float values keyed by
 * name.
 */
package com.valretix.platform.nativead;

import android.app.Activity;
import android.view.View;

import com.valretix.adutil.parser.NativeAdBeanPro;
import com.valretix.listener.InterstitialAdEventListener;

import java.util.Map;

/**
 * 第三方原生平台适配的基类：素材缓存到 NativeCacheManager，由接入方的视图展示
 */
public abstract class BaseNativePlatform {
    /**
     * Price tier for this platform; it stays 0 unless a subclass sets it.
     */
    protected int platformPriceLevel = 0;

    public abstract String getPlatformName();

    public abstract boolean isSDKIncluded();

    public abstract void preload(Activity activity, String appKey, String blockId, String extrasInfo, String ourBlockId, InterstitialAdEventListener adEventListener);

    public abstract int getStatusCode(String blockId);

    public abstract void show(Activity activity, NativeAdBeanPro nativeAdBeanPro, View containerView);

    public abstract void unbindView(View containerView, NativeAdBeanPro nativeAdBeanPro);

    public abstract void click(View v, NativeAdBeanPro nativeAdBeanPro);

    public abstract void click(View v, Map<String, Float> extraInfo, NativeAdBeanPro nativeAdBeanPro);
}
