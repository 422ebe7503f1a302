/*
 * Adapts a third-party splash ad Controller to the platform's splash interface and registers it
 * under the "XinYi" key for the Splash type. preload checks its arguments and stores both block
 * ids. It then initializes the SDK on the UI thread, builds a Controller for the third-party block
 * id, attaches a ProxyListener and starts loading. ProxyListener callbacks write the shared
 * mStatusCode and forward each event to the SplashAdListener, tagged with mOurBlockId. show()
 * displays the ad only once onLoaded has set status 2, so callers must preload and wait for
 * onAdsReady before calling show.
 */
package com.valretix.room_xinyi.platform.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.SplashAdListener;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_xinyi.platform.thirdparty.XinYiSDKController;
import com.xy.sdk.Controller;
import com.xy.sdk.Listener;

@IChannel(key = "XinYi", type = "Splash")
public class XinYiSplash extends BaseSplashPlatform {

    private static final String TAG = "ValretixAds_XinYiSplash";
    // 0 = idle, 2 = ready, 3 = finished, 4 = failed
    private int mStatusCode = 0;
    /**
     * Platform-side id passed to every listener callback and report; it is stored only after all
     * of preload's checks pass.
     */
    private String mOurBlockId;
    /**
     * Third-party id used to build the Controller and sent as the third block id in every report.
     */
    private String mThirdPartyBlockId;
    /**
     * Stays null until preload's UI-thread runnable runs, which is why show() checks it.
     */
    Controller mSplash;
    private SplashAdListener mSplashAdListener;
    ProxyListener mProxyListener;


    @Override
    public boolean isSupported() {
        return super.isSupported();
    }

    /**
     * As an inner class it writes the outer status and reads the outer ids directly, and each
     * callback null-checks the listener because preload may receive a null callback.
     */
    private class ProxyListener implements Listener {

        @Override
        public void onLoaded() {
            Log.d(TAG, "onLoaded" + mOurBlockId);
            // Status 2 is the only value that lets show() display the ad.
            mStatusCode = 2;
            reportEvent("04");
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsReady(mOurBlockId);
            }
        }

        @Override
        public void onRendered() {
            LogUtil.d(TAG, "Splash ad  render.");
            reportEvent("05");
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsPresent(mOurBlockId);
            }
        }

        @Override
        public void onImpressionFailed() {
            LogUtil.d(TAG, "onImpressionFailed Failed to show splash ad.");
            // An impression failure reaches the listener as a dismissal with reason 2, the same
            // signal show() sends when it cannot display, rather than as a failure.
            mStatusCode = 4;
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsDismissed(mOurBlockId, 2);
            }
        }

        @Override
        public void onImpressionFinished() {
            // Marks the ad finished without notifying the listener; the listener's dismissal with
            // reason 0 comes from onClosed.
            mStatusCode = 3;
        }

        @Override
        public void onImpressionReceivedError(int errorCode, String errorMessage) {
            LogUtil.d(TAG, "#onError Failed to show splash ad, errorCode=" + errorCode + " errorMessage=" + errorMessage);
            mStatusCode = 4;
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsFailure(mOurBlockId, errorCode, errorMessage);
            }
        }

        @Override
        public void onFailedToLoad(Exception e) {
            LogUtil.d(TAG, "onFailedToLoad Failed to load splash ad, errorMessage=" + e.getMessage());
            mStatusCode = 4;
            if (mSplashAdListener != null) {
                // The SDK gives no numeric code for a load failure, so 1001 is sent with the
                // exception's message.
                mSplashAdListener.onAdsFailure(mOurBlockId,
                        1001, e.getMessage());
            }
        }

        @Override
        public void onClosed() {
            LogUtil.d(TAG, "Splash ad close.");
            reportEvent("07");
            mStatusCode = 3;
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsDismissed(mOurBlockId, 0);
            }
        }

        @Override
        public void onOpened() {
        }

        @Override
        public void onLeftApplication() {
            LogUtil.d(TAG, "call other app");

        }

        @Override
        public void onClicked() {
            LogUtil.d(TAG, "Splash ad  click.");
            reportEvent("06");
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsClick(mOurBlockId);
            }
        }
    }

    /**
     * Builds a fresh report each call with the fixed DSP id and version plus the current ids;
     * every caller runs after preload has stored both ids.
     */
    private void reportEvent(String eventType) {
        ReportHelper.Builder builder = new ReportHelper.Builder().setEventType(eventType).setDspId
                ("XinYi").setDspVersion("2.2.0")
                .setBlockId(mOurBlockId)
                .setThirdBlockID(mThirdPartyBlockId);
        ReportHelper.getInstance().reportSplash(builder);
    }


    @Override
    public void preload(final Activity activity, String appsecret, String extra, final String
            blockId, String ourBlockId, SplashAdListener callBack) {
        LogUtil.i(TAG, "XinYiSplash preload: [appKey=" + appsecret + "," +
                "blockId=" + blockId + "]");
        mSplashAdListener = callBack;

        // Checks run in the order blockId, activity, ourBlockId; the first failure sends error
        // 10002, sets status 4 and returns before any id is stored or loading starts.
        if (TextUtils.isEmpty(blockId)) {
            callbackFailed(mSplashAdListener, ourBlockId, 10002, "appKey is " +
                    "empty");
            return;
        }
        if (activity == null) {
            callbackFailed(mSplashAdListener, ourBlockId, 10002, "activity " +
                    "is null");
            return;
        }

        if (TextUtils.isEmpty(ourBlockId)) {
            LogUtil.e(TAG, "The param ourBlockId is empty.");
            callbackFailed(mSplashAdListener, ourBlockId, 10002,
                    "The param ourBlockId is error.");
            return;
        }
        mOurBlockId = ourBlockId;
        mThirdPartyBlockId = blockId;
        reportEvent("03");
        // Loading is posted to the UI thread, so preload returns before loading starts and the
        // result arrives only through the listener.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XinYiSDKController.getInstance(activity.getApplicationContext()).init();
                mSplash = new Controller(blockId, 1);
                mProxyListener = new ProxyListener();
                mSplash.setListener(mProxyListener);
                mSplash.load();

            }
        });

    }

    @Override
    public void show(ViewGroup parent, String blockId, String ourBlockId) {
        LogUtil.i(TAG, "[Status=" + mStatusCode + "] TouTiaoSplash show: " + ourBlockId);
        // For example, calling show() before onLoaded (status 0) or after the ad closed (status 3)
        // takes the else branch, which sets status 4 and reports dismissal with reason 2.
        if (mStatusCode == 2) {
            reportEvent("14");
            if (mSplash != null) {
                mSplash.show();
            } else {
                LogUtil.w(TAG, "#show() method be called, but mStatusCode != STATUS_CODE_READY");
                mStatusCode = 4;
                if (mSplashAdListener != null) {
                    mSplashAdListener.onAdsDismissed(mOurBlockId, 2);
                }
            }
        } else {
            LogUtil.w(TAG, "#show() method be called, but mStatusCode != STATUS_CODE_READY");
            mStatusCode = 4;
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsDismissed(mOurBlockId, 2);
            }
        }
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }


    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getStatusCode(String blockId) {
        return mStatusCode;
    }

    private void callbackFailed(SplashAdListener callback, String ourBlockId, int errorCode,
                                String errorMsg) {
        // Status is set to 4 before the callback runs, so a listener that queries getStatusCode
        // during the callback already sees the failure.
        mStatusCode = 4;
        if (mSplashAdListener != null) {
            callback.onAdsFailure(ourBlockId, errorCode, errorMsg);
        }
    }


}
