/*
 * Adapts one Baidu feed NativeResponse to the shared native-data API. The getters read the
 * response and fall back to empty values when it is null. bindAdToView checks the container,
 * records an impression, then sends taps on the container and on the given views through this
 * object's onClick. The view lists and the callback are stored only during a successful bind, so
 * onClick reaches the caller's callback only after bindAdToView has run.
 */
package com.valretix.room_baidu.platform.nativead;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.valretix.ads.api.AdError;
import com.valretix.ads.widget.NativeAdContainer;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.openapi.MGNativeAd;
import com.valretix.platform.nativead.AbstractNativeData;

import java.util.List;

/**
 * Baidu SDK 信息流广告适配
 */

class BaiDuNativeData extends AbstractNativeData implements View.OnClickListener {
    private AdEventListener eventListener;
    /**
     * Baidu response that every getter and onClick read; when it is null the getters return empty,
     * null or zero values and binding fails.
     */
    private NativeResponse mRealNativeAdData;
    private List<View> mClickViewList;
    private List<View> mCreativeViewList;
    /**
     * Callback saved by bindAdToView for use in onClick; it stays null until a bind succeeds.
     */
    private MGNativeAd.NativeAdInteractCallback interactionListener;

    /**
     * 构造方法
     *
     * @param eventListener    事件监听
     * @param nativeResponse 广告数据
     */
    public BaiDuNativeData(AdEventListener eventListener, NativeResponse nativeResponse) {
        this.eventListener = eventListener;
        mRealNativeAdData = nativeResponse;
    }

    @Override
    public void bindAdToView(NativeAdContainer container, List<View> clickViewList, List<View> creativeViewList, MGNativeAd.NativeAdInteractCallback callback) {
        // A null or not-shown container fails with code 4001, reported to both the event listener
        // and the caller's callback, and nothing gets registered.
        if (container == null || !container.isShown()) {
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(-1, this, new AdError(4001, "Native ads view container is null or invisible.")));
            }
            callErrorCallback(callback, new AdError(4001, "Native ads view container is null or invisible."));
            return;
        }

        // An empty container also fails with 4001, before any impression is recorded.
        if (container.getChildCount() <= 0) {
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(-1, this, new AdError(4001, "The ads view container has not children.")));
            }
            callErrorCallback(callback, new AdError(4001, "The ads view container has not children."));
            return;
        }

        // Missing ad data reaches only the caller's callback with -1; unlike the checks above, no
        // event is sent to the listener.
        if (null == mRealNativeAdData) {
            callErrorCallback(callback, new AdError(-1, "Unknown error!"));
            return;
        }

        checkRemoveGDTView(container);

        // The container itself gets this click listener, so a tap anywhere on it reaches onClick,
        // not only a tap on the listed views.
        container.setOnClickListener(this);
        if (eventListener != null) {
            // On every successful bind, event 3 comes before recordImpression and event 4 after
            // it, followed by the show callback.
            eventListener.onEvent(new AdEvent(3, this));
        }
        mRealNativeAdData.recordImpression(container);

        if (eventListener != null) {
            eventListener.onEvent(new AdEvent(4, this));
        }
        callShowAdCallback(callback);

        // These are saved after the show callback; each new bind overwrites the lists and the
        // callback from the previous one.
        mClickViewList = clickViewList;
        mCreativeViewList = creativeViewList;
        interactionListener = callback;

        // Set the click listeners.
        if (null != clickViewList) {
            for (View view : clickViewList) {
                view.setOnClickListener(this);
            }
        }

        // Set the creative view click listeners.
        if (null != creativeViewList) {
            for (View view : creativeViewList) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public String getTitle() {
        if (mRealNativeAdData == null) {
            return "";
        }
        return mRealNativeAdData.getTitle();
    }

    @Override
    public String getDescription() {
        if (mRealNativeAdData == null) {
            return "";
        }
        return mRealNativeAdData.getDesc();
    }

    @Override
    public String getIconUrl() {
        if (mRealNativeAdData == null) {
            return "";
        }
        return mRealNativeAdData.getIconUrl();
    }

    @Override
    public String getActionText() {
        if (mRealNativeAdData == null) {
            return "";
        }
        // The label depends only on whether the ad downloads an app: app ads get a download label,
        // all others get a view-details label.
        if (mRealNativeAdData.isDownloadApp()) {
            return "立即下载";
        }
        return "查看详情";
    }

    @Override
    public String getImageUrl() {
        if (mRealNativeAdData == null) {
            return "";
        }
        return mRealNativeAdData.getImageUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        if (mRealNativeAdData == null) {
            // Returns null rather than an empty list when there is no data.
            return null;
        }
        return mRealNativeAdData.getMultiPicUrls();
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public int getAdType() {
        // Maps Baidu's material type to the shared ad type: NORMAL gives 1, VIDEO gives 4, and any
        // other type or missing data gives 0.
        if (mRealNativeAdData == null) {
            return 0;
        }
        NativeResponse.MaterialType materialType = mRealNativeAdData.getMaterialType();
        if (NativeResponse.MaterialType.NORMAL.equals(materialType)) {
            return 1;
        }
        if (NativeResponse.MaterialType.VIDEO.equals(materialType)) {
            return 4;
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        if (mRealNativeAdData != null) {
            // The tapped view goes to Baidu's handleClick first; event 5 carrying that view and
            // the click callback follow it.
            mRealNativeAdData.handleClick(v);
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(5, this, v));
            }
            callClickAdCallback(interactionListener);
        } else {
            // A click with no data reports -1 to the listener and to the stored callback, which
            // may still be null if no bind has succeeded.
            LogUtil.e("The ad view is clicked, but the ad data instance is null.");
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(-1, this, new AdError(-1,
                        "Unknown error!")));
            }
            callErrorCallback(interactionListener, new AdError(-1, "Unknown error!"));
        }
    }
}
