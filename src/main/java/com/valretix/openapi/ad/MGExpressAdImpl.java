/*
 * Loads express native ads through ExpressNativeAdStrategy and hands them to the caller's callback
 * on the main thread, wrapped so that rendering is reported. The strategy is initialized in the
 * constructor when the SDK is ready. load passes a single LoadListener that turns typed AdEvents
 * into onLoaded or onLoadFailed. Each delivered item is a ProxyData that forwards every call to
 * the real ad and adds a show report in render.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.core.strategy.ExpressNativeAdStrategy;
import com.valretix.openapi.MGExpressAd;
import com.valretix.openapi.base.BaseAd;

import java.util.ArrayList;
import java.util.List;

public class MGExpressAdImpl extends BaseAd<MGExpressAd.ExpressAdLoadCallback> implements MGExpressAd {

    private AdSlot mAdSlot;
    private LoadListener mLoadListener;
    
    public MGExpressAdImpl(Activity activity, AdSlot mAdSlot, MGExpressAd.ExpressAdLoadCallback callback) {
        // The slot must be non-null, because its block id is read in the super call.
        super(activity, mAdSlot.getBlockId(), callback);
        this.mAdSlot = mAdSlot;
        mLoadListener = new LoadListener();

        // When the SDK is not ready yet, initialization is skipped here, and load does not perform
        // it later.
        if (ValreTixAdSDK.isSdkReady()) {
            ExpressNativeAdStrategy.getInstance().initialize();
        }
    }

    private class LoadListener implements AdEventListener {
        @Override
        public void onEvent(AdEvent adEvent) {
            // Type 1 carries the ad list as the first extra and type 2 an AdError; any other type
            // is ignored and produces no callback.
            int eventType = adEvent.getType();
            if (eventType == 1) {//成功
                reportMediaCache();
                MainThreadScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(null != mCallback) {
                            // The extra is read and cast inside the posted task, on the main
                            // thread, and only when a callback is still set.
                            List<ExpressNativeAdData> list = (List<ExpressNativeAdData>) adEvent.getExtras()[0];
                            mCallback.onLoaded(proxy(list));
                        }
                    }
                });
            } else if (eventType == 2) {//失败
                MainThreadScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(null != mCallback) {
                            AdError adError = (AdError) adEvent.getExtras()[0];
                            mCallback.onLoadFailed(adError.getErrorCode(), adError.getErrorMsg());
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds a new list with one ProxyData per item, keeping the order; an empty input gives an
     * empty list.
     */
    private List<ExpressNativeAdData> proxy(List<ExpressNativeAdData> realDataList) {
        List<ExpressNativeAdData> proxyList = new ArrayList<>();
        for(ExpressNativeAdData data : realDataList){
            proxyList.add(new ProxyData(data));
        }
        return proxyList;
    }

    private class ProxyData implements ExpressNativeAdData {

        ExpressNativeAdData realData;
        private ProxyData(ExpressNativeAdData realData){
            this.realData = realData;
        }


        @Override
        public int getAdPatternType() {
            return realData.getAdPatternType();
        }

        @Override
        public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback listener) {
            realData.setNativeAdInteractionListener(listener);
        }

        @Override
        public View getExpressNativeAdView() {
            return realData.getExpressNativeAdView();
        }

        @Override
        public void render() {
            // The show is reported before the real render runs.
            reportMediaShow();
            realData.render();
        }

        @Override
        public void destroy() {
            realData.destroy();
        }
    }

    @Override
    public void load() {
        if (!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if(null != mCallback) {
                        mCallback.onLoadFailed(-1, "did nor init ValreTix sdk");
                    }
                }
            });
            return;
        }

        // Fails when the activity is gone or the block id is empty. Otherwise it loads and
        // passes on the activity reference.
        if (null == mActivity.get() || TextUtils.isEmpty(mAdSlot.getBlockId())) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if(null != mCallback) {
                        mCallback.onLoadFailed(-1, "activity and blockId won'n be null");
                    }
                }
            });
        } else {
            // Reporting happens on the caller's thread before the strategy call, and the same
            // listener instance serves every load.
            reportMediaRequest();
            alreadyCallLoad = true;
            ExpressNativeAdStrategy.getInstance().loadAd(mActivity.get(), mAdSlot, mLoadListener);
            
        }
    }

    @Override
    protected int getAdType() {
        // Fixed type code for this ad kind.
        return 11;
    }
}
