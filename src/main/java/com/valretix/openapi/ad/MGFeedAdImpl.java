/*
 * Loads feed ads through FeedAdStrategy and delivers them on the main thread, each one wrapped so
 * that binding its views is reported as a show. The constructor initializes the strategy with the
 * activity when the SDK is ready. load checks its state, reports the request and passes a fresh
 * LoadListener. The listener reports the cache on its calling thread, then posts either the
 * wrapped list or the error to the callback. ProxyData forwards every call to the real item and
 * adds the show report in registerView.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.MGFeedData;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.FeedAdStrategy;
import com.valretix.openapi.MGFeedAd;
import com.valretix.openapi.base.BaseAd;

import java.util.ArrayList;
import java.util.List;

public class MGFeedAdImpl extends BaseAd<MGFeedAd.FeedADLoadCallback> implements MGFeedAd {

    FeedAdParams mParams;

    public MGFeedAdImpl(Activity activity, FeedAdParams params, MGFeedAd.FeedADLoadCallback callback) {
        // Params must be non-null here, since their block id is read in the super call.
        super(activity, params.getBlockId(), callback);
        mParams = params;

        // Initialization needs the activity and is skipped when the SDK is not ready; load does
        // not repeat it.
        if (ValreTixAdSDK.isSdkReady()) {
            FeedAdStrategy.getInstance().initialize(activity);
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

        // Fails when the activity is gone, or params or the block id are missing. Every other
        // case goes on to load.
        if (null == mActivity.get() || null == mParams || TextUtils.isEmpty(mParams.getBlockId())) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if(null != mCallback) {
                        mCallback.onLoadFailed(-1, "activity, params adn blockId won'n be null");
                    }
                }
            });
        } else {
            alreadyCallLoad = true;
            reportMediaRequest();
            // A new LoadListener is created for each load, so every load reports through its own
            // listener.
            FeedAdStrategy.getInstance().loadAd(mParams, new LoadListener());
        }
    }

    private class LoadListener implements FeedAdLoadListener {

        @Override
        public void onAdLoaded(final List<MGFeedData> feedAds) {
            // The cache is reported on the thread that delivers the results, before the wrapping
            // and the callback run on the main thread.
            reportMediaCache();
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if(null != mCallback) {
                        mCallback.onLoaded(proxy(feedAds));
                    }
                }
            });
        }

        @Override
        public void onAdError(final int errCode, final String errMsg) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if(null != mCallback) {
                        mCallback.onLoadFailed(errCode, errMsg);
                    }
                }
            });
        }
    }

    /**
     * Wraps items one-to-one in order; an empty list yields an empty list.
     */
    private List<MGFeedData> proxy(List<MGFeedData> realDataList) {
        List<MGFeedData> proxyList = new ArrayList<>();
        for(MGFeedData data : realDataList){
            proxyList.add(new ProxyData(data));
        }
        return proxyList;
    }

    private class ProxyData implements MGFeedData {

        MGFeedData realData;
        private ProxyData(MGFeedData realData){
            this.realData = realData;
        }

        @Override
        public void registerView(ViewGroup nativeAdView, ViewGroup mMediaView, List<View> clickViews, List<View> cTAViews, FeedADInteractCallback listener) {
            // Binding the views counts as the show, which is reported before the real item
            // registers them.
            reportMediaShow();
            realData.registerView(nativeAdView, mMediaView, clickViews, cTAViews, listener);
        }

        @Override
        public void release() {
            realData.release();
        }

        @Override
        public String getTitle() {
            return realData.getTitle();
        }

        @Override
        public String getImageUrl() {
            return realData.getImageUrl();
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
        public double getRating() {
            return realData.getRating();
        }

        @Override
        public String getActionText() {
            return realData.getActionText();
        }
    }

    @Override
    protected int getAdType() {
        // Fixed type code for this ad kind.
        return 8;
    }
}
