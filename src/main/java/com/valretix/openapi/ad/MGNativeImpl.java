/*
 * Loads native ads through FixedNativeAdStrategy and returns each result wrapped in
 * NativeDataProxy. The constructor initializes the strategy if the SDK is ready. load() checks the
 * SDK, the activity and the slot's block id, reports the request, and registers the ProxyListener.
 * The listener reads each AdEvent by its type code and its first extra, then posts onLoaded or
 * onLoadFailed. With the wrapper, each bindAdToView call reports a show through this instance
 * before it delegates to the real data.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.NativeData;
import com.valretix.ads.widget.NativeAdContainer;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.core.strategy.FixedNativeAdStrategy;
import com.valretix.openapi.MGNativeAd;
import com.valretix.openapi.base.BaseAd;

import java.util.ArrayList;
import java.util.List;

public class MGNativeImpl extends BaseAd<MGNativeAd.NativeAdLoadCallback> implements MGNativeAd {
    /**
     * The slot supplies the block id to both the base class and every loadAd call.
     */
    private AdSlot mAdSlot;
    private ProxyListener mProxyListener;

    public MGNativeImpl(Activity activity, AdSlot slot, NativeAdLoadCallback callback) {
        // slot.getBlockId() is called before anything else, so a null slot throws
        // NullPointerException in the constructor.
        super(activity, slot.getBlockId(), callback);
        mProxyListener = new ProxyListener();
        mAdSlot = slot;

        // The strategy is initialized only if the SDK is already ready when this object is built;
        // load() does not repeat the call.
        if (ValreTixAdSDK.isSdkReady()) {
            FixedNativeAdStrategy.getInstance().initialize();
        }
    }

    /**
     * Builds a new list of the same size and order, wrapping each element. An empty input gives an
     * empty list, and a null input throws in the for-each.
     */
    private List<NativeData> proxyData(List<NativeData> nativeDataList) {
        List<NativeData> results = new ArrayList<>();
        for (NativeData data : nativeDataList) {
            results.add(new NativeDataProxy(data));
        }
        return results;
    }

    @Override
    protected int getAdType() {
        return 10;
    }

    @Override
    public void load() {

        if (!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(-1, "did nor init ValreTix sdk");
                    }
                }
            });
            return;
        }

        // Unlike the interstitial and video loads, this also rejects a null or empty block id,
        // through TextUtils.isEmpty.
        if (mActivity.get() == null || TextUtils.isEmpty(mAdSlot.getBlockId())) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(-1, "activity and blockId won'n be null");
                    }
                }
            });
            return;
        }

        reportMediaRequest();
        // This class has no show(); showing happens when the caller binds a returned NativeData.
        alreadyCallLoad = true;
        FixedNativeAdStrategy.getInstance().loadAd(mActivity.get(), mAdSlot, mProxyListener);
    }


    private class ProxyListener implements AdEventListener {

        @Override
        public void onEvent(final AdEvent adEvent) {
            // Per the case comments, type 1 is loaded and 2 is load failed. Any other type falls
            // through the switch and is ignored.
            switch (adEvent.getType()) {
                // loaded
                case 1:
                    MainThreadScheduler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike the interstitial adapter, the cache report runs inside the
                            // posted Runnable, so it is skipped if nothing runs the post.
                            reportMediaCache();
                            if (mCallback != null) {
                                // For type 1, extras[0] must be a List of NativeData. The cast is
                                // unchecked, and the extras are read only when a callback is
                                // present.
                                List<NativeData> data = (List<NativeData>) adEvent.getExtras()[0];
                                mCallback.onLoaded(proxyData(data));
                            }
                        }
                    });
                    break;
                // load failed
                case 2:
                    MainThreadScheduler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mCallback != null) {
                                // For type 2, extras[0] must be an AdError, whose code and message
                                // are forwarded unchanged.
                                AdError error = (AdError) adEvent.getExtras()[0];
                                mCallback.onLoadFailed(error.getErrorCode(), error.getErrorMsg());
                            }
                        }
                    });

                    break;
            }
        }
    }

    /**
     * Delegates every getter to the wrapped data unchanged; only bindAdToView adds behaviour.
     */
    private class NativeDataProxy implements NativeData {
        NativeData realData;

        private NativeDataProxy(NativeData real) {
            realData = real;
        }

        @Override
        public int getAdType() {
            return realData.getAdType();
        }

        @Override
        public String getTitle() {
            return realData.getTitle();
        }

        @Override
        public Bitmap getAdLogo() {
            return realData.getAdLogo();
        }

        @Override
        public String getImageUrl() {
            return realData.getImageUrl();
        }

        @Override
        public List<String> getImageUrlList() {
            return realData.getImageUrlList();
        }

        @Override
        public String getIconUrl() {
            return realData.getIconUrl();
        }

        @Override
        public String getDescription() {
            return realData.getDescription();
        }

        @Override
        public String getActionText() {
            return realData.getActionText();
        }

        @Override
        public void bindAdToView(NativeAdContainer container, List<View> clickableViews, List<View> creativeViews, MGNativeAd.NativeAdInteractCallback callback) {
            // Each bind reports a show, so binding the same ad twice reports two shows.
            reportMediaShow();
            realData.bindAdToView(container, clickableViews, creativeViews, callback);
        }
    }


}
