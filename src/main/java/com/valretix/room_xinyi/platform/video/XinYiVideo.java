/*
 * Adapts the third-party Controller in video mode (type 0) to the platform's video interface,
 * registered under the "XinYi" key for the Video type. preload checks its arguments, sets status 1
 * and reports. It then initializes the SDK on the UI thread, builds the Controller and registers
 * one ProxyListener as both its general and its video listener before loading. Callbacks move
 * mStatusCode to 2 on load, 3 on playback start and 4 on any failure, and forward events to the
 * VideoEventListener. onVideoEnd sets a reward flag that onClosed reads and clears. show() posts
 * to the UI thread and shows the Controller whenever one exists.
 */
package com.valretix.room_xinyi.platform.video;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.PackageUtil;
import com.valretix.listener.VideoEventListener;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_xinyi.platform.thirdparty.XinYiSDKController;
import com.xy.sdk.Controller;
import com.xy.sdk.Listener;
import com.xy.sdk.VideoController;
import com.xy.sdk.VideoListener;

@IChannel(key = "XinYi", type = "Video")
public class XinYiVideo extends BaseVideoPlatform {
    private static final String TAG = "ValretixAds_XinYiVideo";

    // 0 = idle, 1 = loading, 2 = ready, 3 = playing, 4 = failed
    private int mStatusCode = 0;

    /**
     * Starts as "" rather than null, so reportEvent leaves the block id out until preload() or
     * show() sets it.
     */
    private String mOurBlockId = "";
    /**
     * Empty until preload's blockId check passes; from then on it is sent with every report.
     */
    private String mThirdPartyBlockId = "";
    private VideoEventListener mVideoEventListener;
    /**
     * Null until preload's UI-thread runnable creates it; show() checks for it.
     */
    Controller mVideo;
    ProxyListener mProxyListener;
    private Context appContext;
    /**
     * Looked up only while empty, so later preloads reuse the name found the first time.
     */
    private String appName;
    /**
     * Set true only by onVideoEnd and cleared in onClosed, so it records whether the current play
     * reached its end.
     */
    private boolean isReward = false;


    /**
     * Implementing both interfaces lets one object receive load and close events as well as
     * playback events from the same Controller.
     */
    private class ProxyListener implements Listener, VideoListener {

        @Override
        public void onClicked() {
            reportEvent("06");
            if (mVideoEventListener != null) {
                mVideoEventListener.onVideoClicked(mOurBlockId);
            }
        }

        @Override
        public void onClosed() {
            // Example: if a video plays to its end and is then closed, the reports are "07" then
            // "08" and onVideoFinished gets true; if it is closed early, only "07" is reported and
            // onVideoFinished gets false.
            reportEvent("07");
            if (isReward) {
                reportEvent("08");
            }
            if (mVideoEventListener != null) {
                mVideoEventListener.onVideoFinished(mOurBlockId, isReward);
            }
            // The flag is reset so the next play starts without a reward.
            isReward = false;

        }

        @Override
        public void onFailedToLoad(Exception e) {
            LogUtil.d(TAG, "#onError Failed to load video ad, errorMessage=" + e.getMessage());
            mStatusCode = 4;
            if (mVideoEventListener != null) {
                // Load failures are mapped to INTERNAL_ERROR and carry the exception's message.
                mVideoEventListener.onAdLoadFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, e
                        .getMessage());
            }
        }

        @Override
        public void onImpressionFailed() {
            LogUtil.d(TAG, "onImpressionFailed: ");
            mStatusCode = 4;
            if (mVideoEventListener != null) {
                mVideoEventListener.onPlayFailed(mOurBlockId);
                // The same failure pair (onPlayFailed, then onUnlockPlatform(2)) is sent from
                // impression failure, impression error and video error; a successful start sends
                // onUnlockPlatform(1) instead.
                mVideoEventListener.onUnlockPlatform(2);
            }
        }

        @Override
        public void onImpressionFinished() {

        }

        @Override
        public void onImpressionReceivedError(int errorCode, String errorMessage) {
            LogUtil.d(TAG, "onImpressionReceivedError: " + errorCode + " " + errorMessage);
            mStatusCode = 4;
            if (mVideoEventListener != null) {
                mVideoEventListener.onPlayFailed(mOurBlockId);
                mVideoEventListener.onUnlockPlatform(2);
            }
        }

        @Override
        public void onLeftApplication() {

        }

        @Override
        public void onOpened() {

        }

        @Override
        public void onLoaded() {
            LogUtil.d(TAG, "load ad success");
            // Status 2 marks the ad loaded; nothing in show() reads it.
            mStatusCode = 2;
            reportEvent("04");
            if (mVideoEventListener != null) {
                mVideoEventListener.onAdLoaded(mOurBlockId);
            }

        }

        @Override
        public void onRendered() {

        }

        @Override
        public void onVideoLoad(final VideoController.Metadata metadata) {
            LogUtil.d(TAG, "load video ad success");
        }

        @Override
        public void onVideoTimeUpdate(final double duration, final double current) {

        }

        @Override
        public void onVideoVolumeChange(final double level, final boolean muted) {

        }

        @Override
        public void onVideoBreak() {
            LogUtil.d(TAG, "onVideoBreak: ");
        }

        @Override
        public void onVideoStart() {
            LogUtil.i(TAG, "onVideoStart");
            // Playback start moves status to 3 and triggers the "05" report, not onRendered.
            mStatusCode = 3;
            reportEvent("05");
            if (mVideoEventListener != null) {
                mVideoEventListener.onVideoStarted(mOurBlockId, "XinYi");
                mVideoEventListener.onUnlockPlatform(1);
            }
        }

        @Override
        public void onVideoEnd() {
            LogUtil.i(TAG, "onVideoEnd");
            // Only sets the flag; the reward report and the listener call wait for onClosed.
            isReward = true;
        }

        @Override
        public void onVideoError() {
            mStatusCode = 4;
            if (mVideoEventListener != null) {
                mVideoEventListener.onPlayFailed(mOurBlockId);
                mVideoEventListener.onUnlockPlatform(2);
            }
        }

        @Override
        public void onVideoPause() {

        }

        @Override
        public void onVideoPlay() {
            LogUtil.d(TAG, "onVideoPlay: ");
        }

    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }


    /**
     * The block id is added only when non-empty. Reports sent before the block id is set carry
     * only the third-party id.
     */
    private void reportEvent(String eventType) {
        // The third-party id, DSP id and version go on every report; the block id is added below
        // only when it is non-empty.
        ReportHelper.Builder builder = new ReportHelper.Builder().setEventType(eventType)
                .setThirdBlockID(mThirdPartyBlockId)
                .setDspId("XinYi")
                .setDspVersion("2.2.0");
        if (!TextUtils.isEmpty(mOurBlockId)) {
            builder.setBlockId(mOurBlockId);
        }
        ReportHelper.getInstance().reportVideo(builder);
    }


    /**
     * The ourBlockId argument is stored in mOurBlockId; show() sets it again. Checks run blockId,
     * then activity. A failure sets status 4 and returns before loading.
     */
    @Override
    public void preload(final Activity activity, String appsecret, final String blockId, String
            ourBlockId, VideoEventListener callBack) {

        LogUtil.i(TAG, "XinYiVideo preload : [appKey=" + appsecret + "," +
                "blockId=" + blockId + ",level=" + platformPriceLevel + "]");
        mVideoEventListener = callBack;
        // Stored before any check, so both failure paths below already hold it.
        mOurBlockId = ourBlockId;
        if (TextUtils.isEmpty(blockId)) {
            mStatusCode = 4;
            String errorMsg = LogMsgConstants.getParameterEmptyLogger("blockId");
            LogUtil.w(TAG, errorMsg);
            // The callback gets mOurBlockId, which holds the ourBlockId argument.
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.CONFIG_ERROR, errorMsg);
            return;
        }

        // Stored only after its own check passes, so an activity failure below still leaves it
        // set.
        mThirdPartyBlockId = blockId;

        if (activity == null) {
            mStatusCode = 4;
            String errorMsg = LogMsgConstants.getParameterEmptyLogger("activity");
            LogUtil.w(TAG, errorMsg);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError
                    .INVALID_ARGUMENT, errorMsg);
            return;
        }

        mVideoEventListener = callBack;
        appContext = activity.getApplicationContext();
        if (TextUtils.isEmpty(appName)) {
            appName = PackageUtil.getAppName(appContext);
        }
        // Status 1 is set before the load is posted; it becomes 2 or 4 only when the SDK calls
        // back.
        mStatusCode = 1;
        reportEvent("03");
        // Loading runs on the UI thread, so preload returns before it starts and results arrive
        // only through the listener.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XinYiSDKController.getInstance(activity.getApplicationContext()).init();
                mVideo = new Controller(blockId, 0);
                mProxyListener = new ProxyListener();
                mVideo.setListener(mProxyListener);
                // The same proxy is registered twice so that both event streams reach it.
                mVideo.setVideoListener(mProxyListener);
                LogUtil.d(TAG, "start to load");
                mVideo.load();
            }
        });

    }

    @Override
    public void show(final Activity activity, String blockId, final String ourBlockId) {

        LogUtil.i(TAG, "XinYiVideo show-->" + ourBlockId);
        // Replaces the id that preload stored, so callbacks and reports after show() carry show's
        // id.
        mOurBlockId = ourBlockId;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the Controller's existence is checked here, not mStatusCode.
                if (mVideo != null) {
                    mVideo.show();
                    // The "14" report is sent after show() is called on the Controller.
                    reportEvent("14");
                } else {
                    LogUtil.e(TAG, "Unknown error : Controller is null or status code != STATUS_CODE_READY");
                    // With no Controller, status becomes 4 and onPlayFailed receives show's
                    // ourBlockId argument; no onUnlockPlatform call is made on this path.
                    mStatusCode = 4;
                    if (mVideoEventListener != null) {
                        mVideoEventListener.onPlayFailed(ourBlockId);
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
    public String getPlatformName() {
        return "XinYi";
    }


    @Override
    public String[] requiredPermission() {
        // Returns an empty array, so this adapter asks for no permissions.
        return new String[0];
    }

}
