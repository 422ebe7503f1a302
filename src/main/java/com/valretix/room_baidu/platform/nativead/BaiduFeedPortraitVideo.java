/*
 * Loads Baidu portrait-video feed ads and plays them in a media container supplied by the caller.
 * preload checks the request, stores the context, params, block id and listener, then posts a task
 * that initialises the SDK and makes the request. Replies arrive at ProxyListener, which wraps
 * each response in a BaiduFeedProtraitVideoData whose registerView and release call back into this
 * adapter. The stages share mStatusCode, mInteractionListener and the per-ad view cache mAdViews.
 * Report events are sent when the request is made, when ads load, on each bind, when rendering
 * starts, on click and on release.
 */
package com.valretix.room_baidu.platform.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobad.feeds.XAdNativeResponse;
import com.baidu.mobads.component.FeedPortraitVideoView;
import com.baidu.mobads.component.IFeedPortraitListener;
import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.MGFeedData;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.bean.AdRequest;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.feed.BaseFeedAdAdapter;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Baidu特色样式-竖屏视频
 */

@IChannel(key = "Baidu_V3", type = "Feed")
public class BaiduFeedPortraitVideo extends BaseFeedAdAdapter {
    private static final String TAG = "ValretixAds_BaiduFeedPortraitVideo";


    private FeedAdLoadListener mLoadListener;

    private Context mContext;


    private FeedAdParams mFeedAdParams;


    /**
     * Stays 0 until preload runs. It becomes 1 once the request is queued and 2 when a non-empty
     * list arrives, and every error path sets it to 4.
     */
    private int mStatusCode = 0;

    /**
     * Replaced on each registerViewForInteraction, so show and click callbacks always go to the
     * most recently registered callback.
     */
    private MGFeedAd.FeedADInteractCallback mInteractionListener;

    /**
     * Holds one video view per ad object, so binding the same ad again reuses its view; entries
     * are removed only by release.
     */
    private Map<Object, FeedPortraitVideoView> mAdViews = new HashMap<>();
    private String mBlockId;
    BaiduNative baiduNative;

    /**
     * The video fills the whole media container.
     */
    private ViewGroup.LayoutParams videoPl = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public void preload(final Context context, AdRequest adRequest, FeedAdLoadListener feedAdLoadListener) {
        LogUtil.d(TAG, "preload: ");
        // A null context, null request, empty block id or missing params fail with 4001 before any
        // state is stored.
        if (context == null || adRequest == null || TextUtils.isEmpty(adRequest.getOurBlockId())
                || adRequest.getAdRequestParams() == null) {
            mStatusCode = 4;
            if (feedAdLoadListener != null) {
                feedAdLoadListener.onAdError(4001, "Invalid arguments.");
            }
            return;
        }
        Object adRequestParams = adRequest.getAdRequestParams();
        // The params must be a FeedAdParams, because the cast below and the request size depend on
        // it.
        if (!(adRequestParams instanceof FeedAdParams)) {
            mStatusCode = 4;
            if (feedAdLoadListener != null) {
                feedAdLoadListener.onAdError(4001, "Invalid arguments.");
            }
            return;
        }

        mBlockId = adRequest.getOurBlockId();
        mFeedAdParams = (FeedAdParams) adRequestParams;
        mContext =  context;
        mLoadListener = feedAdLoadListener;
        mStatusCode = 1;
        // SDK setup and the request run in the posted task, so results arrive later through
        // ProxyListener rather than during preload.
        postTask(new Runnable() {
            @Override
            public void run() {
                BaiDuSDKController.getInstance().init(context, mThirdPartyAppKey);
                baiduNative = new BaiduNative(mContext,mThirdPartyBlockId,new ProxyListener());
                // The requested width and height come from the accepted image size in the feed
                // params.
                RequestParameters requestParameters = new RequestParameters.Builder()
                        .setWidth(mFeedAdParams.getImageAcceptedWidth())
                        .setHeight(mFeedAdParams.getImageAcceptedHeight())
                        .downloadAppConfirmPolicy(4)
                        .build();
                reportEvent("03");
                baiduNative.makeRequest(requestParameters);
            }
        });
    }

    @Override
    public boolean isTimeout() {
        return false;
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    @Override
    public void registerViewForInteraction(ViewGroup adContainer, ViewGroup adMediaContainer, final List<View> clickViews, List<View> creativeViewList, final Object data, MGFeedAd.FeedADInteractCallback interactCallback) {
        mInteractionListener = interactCallback;
        FeedPortraitVideoView eeAdView = mAdViews.get(data);
        if (eeAdView == null) {
            eeAdView = new FeedPortraitVideoView(mContext);
            eeAdView.setShowProgress(true);
            eeAdView.setProgressBackgroundColor(0xff000000);
            eeAdView.setProgressBarColor(0xffffffff); // 设置播放进度条颜色
            eeAdView.setProgressHeightInDp(1);
            eeAdView.setFeedPortraitListener(new IFeedPortraitListener() {
                @Override
                public void playCompletion() {
                    LogUtil.d(TAG, "playCompletion: ");
                }

                @Override
                public void playError() {
                    LogUtil.d(TAG, "playError: ");
                }

                @Override
                public void playRenderingStart() {
                    // Called on the callback stored by the latest registration, not necessarily
                    // the one passed when this view was built.
                    mInteractionListener.onShow();
                    reportEvent("05");
                    LogUtil.d(TAG, "playRenderingStart: ");
                }
            });
            // The data must be an XAdNativeResponse; onNativeLoad wraps only responses of that
            // type.
            eeAdView.setAdData((XAdNativeResponse) data);
            mAdViews.put(data, eeAdView);
        }
        // A cached view may still sit in a container from an earlier bind, and a view that has a
        // parent cannot be added again, so it is detached first.
        if (eeAdView.getParent() != null) {
            ((ViewGroup) eeAdView.getParent()).removeView(eeAdView);
        }
        reportEvent("14");
        // Clears the container so it holds only this video.
        adMediaContainer.removeAllViews();
        adMediaContainer.addView(eeAdView, videoPl);
        eeAdView.play();
        // Each click view forwards taps to the ad's handleClick, replacing any listener it had
        // before.
        for (View clickView : clickViews) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NativeResponse) data).handleClick(v);
                }
            });
        }

    }

    @Override
    public void release(Object ad) {
        // Drops the cached view, so the next registration of this ad builds a fresh one.
        mAdViews.remove(ad);
        reportEvent("07");
    }

    public void reportEvent(String event) {
        // Every report carries the event code, the solicited platform name, a fixed DSP version
        // string and the block id stored by preload.
        ReportHelper.Builder builder = new ReportHelper.Builder().setEventType(event).setDspId(mSolicitedPlatformName).setDspVersion("5.87").setBlockId(mBlockId);
        ReportHelper.getInstance().reportFeedAd(builder);
    }


    private class ProxyListener implements BaiduNative.VideoCacheListener {
        @Override
        public void onAdClick(NativeResponse nativeResponse) {
            // The click goes to the callback from the latest registration.
            mInteractionListener.onClick();
            reportEvent("06");
            LogUtil.d(TAG, "onAdClick: ");
        }

        @Override
        public void onLpClosed() {
            LogUtil.d(TAG, "onLpClosed: ");
        }

        @Override
        public void onNativeFail(NativeErrorCode nativeErrorCode) {
            LogUtil.d(TAG, "onNativeFail: ");
            mStatusCode = 4;
            if (mLoadListener != null) {
                // Load failures are reported as 1001, with the SDK's error code converted to text
                // as the message.
                mLoadListener.onAdError(1001, String.valueOf(nativeErrorCode));
            }
        }

        @Override
        public void onNativeLoad(List<NativeResponse> list) {
            LogUtil.d(TAG, "onNativeLoad: ");

            // A null or empty list fails with 1001, and no load event is reported.
            if (list == null || list.isEmpty()) {
                LogUtil.e(TAG, "Load ads error, code=1001, message=返回数据为空");
                mStatusCode = 4;
                if (mLoadListener != null) {
                    mLoadListener.onAdError(1001, "No AD ready.");
                }
                return;
            }
            mStatusCode = 2;
            reportEvent("04");
            List<MGFeedData> validAdInstances = new ArrayList<>();
            for (NativeResponse ad : list) {
                // The first response that is not an XAdNativeResponse sets status 4, reports 1030
                // and stops the loop. Status is then no longer 2, so onAdLoaded is skipped and any
                // wrappers already built are dropped. For example, with three responses where the
                // second is the wrong type, one wrapper is built, 1030 is reported and nothing is
                // delivered.
                if (!(ad instanceof XAdNativeResponse)) {
                    mStatusCode = 4;
                    if (mLoadListener != null) {
                        mLoadListener.onAdError(1030, "except ad type.");
                    }
                    break;
                }
                validAdInstances.add(new BaiduFeedProtraitVideoData(mContext, BaiduFeedPortraitVideo.this, ad));
            }
            if (mStatusCode == 2 && mLoadListener != null) {
                mLoadListener.onAdLoaded(validAdInstances);
            }
        }

        @Override
        public void onVideoDownloadFailed() {
            LogUtil.d(TAG, "onVideoDownloadFailed: ");
        }

        @Override
        public void onVideoDownloadSuccess() {
            LogUtil.d(TAG, "onVideoDownloadSuccess: ");
        }
    }

}
