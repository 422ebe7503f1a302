/*
 * Wraps one NativeUnifiedADData from the GDT SDK as the platform's AbstractNativeData. Getters
 * read through to it and return empty values while it is null, and getAdType maps its pattern type
 * to local type numbers. bindAdToView checks the container and wraps its first child in a GDT
 * NativeAdContainer when needed. It then binds the ad with the clickable views and forwards the
 * SDK's exposure, click and error callbacks both as AdEvents to the AdEventListener and to the
 * caller's interact callback.
 */
package com.valretix.room_gdt.platform.nativead;

import android.graphics.Bitmap;
import android.view.View;

import com.valretix.ads.api.AdError;
import com.valretix.ads.widget.NativeAdContainer;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.openapi.MGNativeAd;
import com.valretix.platform.nativead.AbstractNativeData;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

/**
 * Description : 广点通的NativeAd的数据
 *
 */

class GDTNativeData extends AbstractNativeData {

    /**
     * May be null, which is why every getter and bindAdToView check it first.
     */
    private NativeUnifiedADData mRealADData;
    private AdEventListener eventListener;

    GDTNativeData(AdEventListener eventListener, NativeUnifiedADData adData) {
        this.eventListener = eventListener;
        mRealADData = adData;
    }

    @Override
    public String getIconUrl() {
        if (mRealADData == null) {
            return "";
        }
        return mRealADData.getIconUrl();
    }

    @Override
    public Bitmap getAdLogo() {
        // No logo bitmap is supplied for this platform.
        return null;
    }

    @Override
    public String getTitle() {
        if (mRealADData == null) {
            return "";
        }
        return mRealADData.getTitle();
    }

    @Override
    public String getDescription() {
        if (mRealADData == null) {
            return "";
        }
        return mRealADData.getDesc();
    }

    @Override
    public String getImageUrl() {
        if (mRealADData == null) {
            return "";
        }
        return mRealADData.getImgUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        if (mRealADData == null) {
            // Returns null here, unlike the string getters, which return an empty string.
            return null;
        }
        return mRealADData.getImgList();
    }

    @Override
    public String getActionText() {
        // The same action text is returned for every ad, whatever its data.
        return "\u67e5\u770b\u8be6\u60c5";
    }

    @Override
    public int getAdType() {
        if (mRealADData == null) {
            return 0;
        }
        // 将广点通的广告样式类型映射为本地广告类型
        switch (mRealADData.getAdPatternType()) {
            // Pattern 1 becomes 2, 2 becomes 4, 3 stays 3 and 4 becomes 1; any other pattern gives
            // 0, the same value as a missing ad.
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 3;
            case 4:
                return 1;
            default:
                return 0;
        }
    }


    @Override
    public void bindAdToView(NativeAdContainer nativeAdContainer, List<View> clickableViews,
                             List<View> customClickableViews, MGNativeAd.NativeAdInteractCallback nativeAdInteractCallback) {
        // The three checks run in order. Each sends an AdEvent with code -1 and passes the same
        // AdError to the interact callback, then returns without binding.
        if (nativeAdContainer == null || !nativeAdContainer.isShown()) {
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(-1, this,
                        new AdError(4001,
                                "Native ads view container is null or invisible.")));
            }
            AbstractNativeData.callErrorCallback(nativeAdInteractCallback,
                    new AdError(4001,
                            "Native ads view container is null or invisible."));
            return;
        }
        if (nativeAdContainer.getChildCount() <= 0) {
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(-1, this,
                        new AdError(4001,
                                "The ads view container has not children.")));
            }
            AbstractNativeData.callErrorCallback(nativeAdInteractCallback,
                    new AdError(4001,
                            "The ads view container has not children."));
            return;
        }
        if (mRealADData == null) {
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(-1, this,
                        new AdError(-1, "Unknown error!")));
            }
            AbstractNativeData.callErrorCallback(nativeAdInteractCallback,
                    new AdError(-1, "Unknown error!"));
            return;
        }
        // 开始处理
        View view = nativeAdContainer.getChildAt(0);
        com.qq.e.ads.nativ.widget.NativeAdContainer gdtView;
        if (!AbstractNativeData.isGDTADContainer(view)) {
            LogUtil.d("\u4e0d\u662fGDTADContainer, \u6dfb\u52a0...");
            // The child must leave its current parent before it can be added to gdtView, because
            // Android's addView rejects a view that already has a parent.
            nativeAdContainer.removeAllViews();
            gdtView = new com.qq.e.ads.nativ.widget.NativeAdContainer(nativeAdContainer.getContext());
            gdtView.addView(view);
            nativeAdContainer.addView(gdtView);
        } else {
            LogUtil.d("\u5df2\u7ecf\u662fGDTADContainer, \u4e0d\u8fdb\u884c\u64cd\u4f5c...");
            gdtView = (com.qq.e.ads.nativ.widget.NativeAdContainer) view;
        }
        // ClickableViews
        if (clickableViews != null) {
            // Mutates the caller's list by adding the wrapper. When clickableViews is null, the
            // custom views are not added and null reaches the SDK.
            clickableViews.add(gdtView);
            if (customClickableViews != null) {
                clickableViews.addAll(customClickableViews);
            }
        }
        // 进行绑定
        if (eventListener != null) {
            // Event 3 is sent before the SDK bind call, so listeners see it even if exposure never
            // follows.
            eventListener.onEvent(new AdEvent(3, this));
        }
        mRealADData.bindAdToView(nativeAdContainer.getContext(), gdtView,
                null, clickableViews);
        // The listener is installed after binding. Exposure sends event 4 and the show callback, a
        // click sends event 5 and the click callback, and an error sends -1 with the SDK's code
        // and message.
        mRealADData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                LogUtil.i("ValretixAds_FixedGDTNativeAdData", "\u5f00\u59cb\u5c55\u793a\uff01");
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent(4, GDTNativeData.this));
                }
                AbstractNativeData.callShowAdCallback(nativeAdInteractCallback);
            }

            @Override
            public void onADClicked() {
                LogUtil.i("ValretixAds_FixedGDTNativeAdData", "\u70b9\u51fb\u4e86\u5e7f\u544a\uff01");
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent(5, GDTNativeData.this));
                }
                AbstractNativeData.callClickAdCallback(nativeAdInteractCallback);
            }

            @Override
            public void onADError(com.qq.e.comm.util.AdError adError) {
                LogUtil.i("ValretixAds_FixedGDTNativeAdData", "\u51fa\u9519\u4e86\uff01");
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent(-1, GDTNativeData.this,
                            new AdError(adError.getErrorCode(), adError.getErrorMsg())));
                }
                AbstractNativeData.callErrorCallback(nativeAdInteractCallback,
                        new AdError(adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onADStatusChanged() {
                // Status changes are only logged and not forwarded.
                LogUtil.i("ValretixAds_FixedGDTNativeAdData", "\u72b6\u6001\u53d8\u5316\uff01");
            }
        });

    }

    /**
     * 获取真实的广告数据
     */
    NativeUnifiedADData getRealAdData() {
        // Package-private access to the raw SDK object for code that needs it directly.
        return mRealADData;
    }
}
