/*
 * Drives the SDK's interstitial Controller for the base interstitial platform and tracks progress
 * in an int that getStatusCode returns. preload() validates its arguments, stores the ids and
 * listener, then initializes the SDK on the UI thread and creates and loads a Controller. show()
 * displays that Controller, or reports a show error if none exists yet. ProxyListener maps SDK
 * callbacks to status changes, report events and calls on the caller's listener, each tagged with
 * the current mOurBlockId.
 */
package com.valretix.room_xinyi.platform.interstitial;

import android.app.Activity;
import android.content.Context;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_xinyi.platform.thirdparty.XinYiSDKController;
import com.xy.sdk.Controller;
import com.xy.sdk.Listener;

@IChannel(key = "XinYi", type = "Interstitial")
public class XinYiInterstitial extends BaseInsertPlatform {
    private static final String TAG = "ValretixAds_XinYiInterstitial";
    Controller mInsert;
    private InterstitialAdEventListener mListener;
    /**
     * Starts at 0. preload() sets 1, onLoaded 2, render, finish and close set 3, and every failure
     * path sets 4.
     */
    private int statusCode = 0;
    private String mOurBlockId = "";//bridge定义的id
    private String mBlockId = "";// 外层进来的id
    private Context mContext;
    ProxyListener mProxyListener;

    /**
     * Reads both block ids at call time, so each event carries the ids stored by the latest
     * preload() or show().
     */
    private void reportEvent(String eventType) {
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId("XinYi")
                .setDspVersion("2.2.0")
                .setBlockId(mOurBlockId)
                .setThirdBlockID(mBlockId);
        ReportHelper.getInstance().reportInterstitial(builder);
    }

    /**
     * The argument is ignored; every caller gets the same single status.
     */
    @Override
    public int getStatusCode(String s) {
        return statusCode;
    }

    /**
     * The || chain stops at the first check that returns true: our block id, then the third-party
     * block id, then the activity.
     */
    @Override
    public void preload(Activity paramActivity, String paramAppKey, String paramBlockId, String paramExtra, String paramOurBlockId, InterstitialAdEventListener paramListener) {
        LogUtil.d(TAG, "preload XinYiInterstitial : [appKey=" + paramAppKey + ",blockId=" + paramBlockId + ",ourBlockId=" + paramOurBlockId + "]");
        // The listener and our id are stored before validation, so they are already set when
        // preload() returns early.
        this.mListener = paramListener;
        this.mOurBlockId = paramOurBlockId;

        boolean badParams = checkStringEmpty(paramListener, paramOurBlockId, 2, mOurBlockId);
        badParams = badParams || checkStringEmpty(this.mListener, this.mOurBlockId, 3, paramBlockId);
        badParams = badParams || isActivityNull(this.mListener, this.mOurBlockId, paramActivity);
        if (badParams) {
            return;
        }

        this.mListener = paramListener;
        mContext = paramActivity.getApplicationContext();
        mBlockId = paramBlockId;
        reportEvent("03");

        // Status 1 is set synchronously, before the asynchronous load below has started.
        statusCode = 1;

        paramActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // init sdk
                XinYiSDKController.getInstance(paramActivity.getApplicationContext()).init();
                mInsert = new Controller(paramBlockId, 0);
                mProxyListener = new ProxyListener();
                // The listener is attached before load(), so both onLoaded and onFailedToLoad
                // reach it.
                mInsert.setListener(mProxyListener);
                LogUtil.d(TAG, "start to load ");
                mInsert.load();
            }
        });
    }

    /**
     * Overwrites mOurBlockId with the argument, so every later report and listener callback uses
     * this id.
     */
    @Override
    public void show(Activity paramActivity, String paramAppID, String paramOurBlockId) {
        LogUtil.d(TAG, "show :" + paramOurBlockId);

        checkStringEmpty(mListener, mOurBlockId, 2, paramOurBlockId);
        mOurBlockId = paramOurBlockId;
        paramActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mInsert exists once preload()'s UI task has run, loaded or not. Without it,
                // status 4 and SHOW_ERROR go to the listener.
                if (null != mInsert) {
                    reportEvent("14");
                    mInsert.show();
                } else {
                    LogUtil.e(TAG, "Unknown error : Controller is null or status code != STATUS_CODE_READY");
                    statusCode = 4;
                    if (null != mListener) {
                        mListener.onAdFailed(paramOurBlockId, ValretixAdsError.SHOW_ERROR, "Unknown error!");
                    }
                }
            }
        });
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    private class ProxyListener implements Listener {

        @Override
        public void onImpressionFailed() {
            LogUtil.d(TAG, "onImpressionFailed: ");
            statusCode = 4;
            if (null != mListener) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.SHOW_ERROR, "unknown error on show");
            }
        }

        @Override
        public void onImpressionReceivedError(int i, String s) {
            LogUtil.d(TAG, "#onError Failed to show interstitial ad, errorCode=" + i + " errorMessage=" + s);
            statusCode = 4;
            if (null != mListener) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.SHOW_ERROR, i + " -- " + s);
            }
        }

        /**
         * onCacheReady is the caller's cue that show() can display the ad.
         */
        @Override
        public void onLoaded() {
            statusCode = 2;

            reportEvent("04");
            if (null != mListener) {
                mListener.onCacheReady(mOurBlockId);
            }
        }

        /**
         * Load failures are reported as INTERNAL_ERROR, while the display-side callbacks use
         * SHOW_ERROR.
         */
        @Override
        public void onFailedToLoad(Exception e) {
            LogUtil.d(TAG, "#onError Failed to load interstitial ad, errorMessage=" + e.getMessage());
            statusCode = 4;
            if (null != mListener) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, e.getMessage());
            }
        }

        /**
         * This is the callback treated as the ad being shown: status 3, event 05 and onAdShow.
         */
        @Override
        public void onRendered() {
            LogUtil.d(TAG, "Interstitial ad  render.");
            statusCode = 3;
            reportEvent("05");

            if (null != mListener) {
                mListener.onAdShow(mOurBlockId, "XinYi");
            }
        }

        @Override
        public void onImpressionFinished() {
            // 这里是 广告展示结束的回调
            statusCode = 3;
        }

        @Override
        public void onOpened() {
            // unused
        }

        @Override
        public void onClicked() {
            LogUtil.d(TAG, "interstitial ad  click.");
            reportEvent("06");

            if (null != mListener) {
                mListener.onAdClick(mOurBlockId);
            }
        }

        @Override
        public void onLeftApplication() {
            // unused
        }

        /**
         * Status stays at 3 after the close; only onAdClose and event 07 mark the end.
         */
        @Override
        public void onClosed() {
            LogUtil.d(TAG, "interstitial ad close.");
            reportEvent("07");
            statusCode = 3;
            if (null != mListener) {
                mListener.onAdClose(mOurBlockId);
            }
        }
    }
}
