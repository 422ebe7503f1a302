/*
 * Shows a splash ad in a caller-supplied container through SplashDriver in a single call,
 * loadAndShow(); load() does nothing. The container and skip view are held through weak references
 * and read again at call time. After checks on the SDK, the activity, the container and the block
 * id, a new ProxyListener is handed to the driver. That listener relays click, present, ready,
 * tick, dismiss and failure events to SplashCallback through MainThreadScheduler.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixAdsError;
import com.valretix.ValretixSplashAdListener;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.driver.SplashDriver;
import com.valretix.openapi.MGSplashAd;
import com.valretix.openapi.base.BaseAd;

import java.lang.ref.WeakReference;

public class MGSplashImpl extends BaseAd<MGSplashAd.SplashCallback> implements MGSplashAd {

    /**
     * Weak references, so this object does not keep the views alive. The container is checked
     * before loading; the skip view is passed on even if it has been cleared and is null.
     */
    WeakReference<ViewGroup> mContainer;
    WeakReference<View> mSkipView;

    public MGSplashImpl(Activity activity, String blockId, ViewGroup container, View view, SplashCallback callback) {
        super(activity, blockId, callback);
        mContainer = new WeakReference<>(container);
        mSkipView = new WeakReference<>(view);
    }

    @Override
    protected int getAdType() {
        return 4;
    }

    /**
     * Empty, so calling load() starts nothing; only loadAndShow() issues a request.
     */
    @Override
    public void load() {

    }

    @Override
    public void loadAndShow() {

        if (!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onFailed(-1, "did nor init ValreTix sdk");
                    }
                }
            });
            return;
        }

        // All three inputs are rechecked on each call, because the activity and container
        // references may have been cleared since construction.
        if (mActivity.get() == null || mContainer.get() == null || TextUtils.isEmpty(mMediaBlockId)) {

            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {

                    if (null != mCallback) {
                        mCallback.onFailed(-1, "activity、container and blockId params won'n be null");
                    }
                }
            });
            return;
        }
        reportMediaRequest();
        // Each call creates a fresh ProxyListener, so overlapping calls do not share listener
        // state.
        SplashDriver.get().load(mActivity.get(), mContainer.get(), mSkipView.get(), mMediaBlockId, new ProxyListener());

    }


    private class ProxyListener implements ValretixSplashAdListener {

        @Override
        public void onAdsClick(String blockId) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {

                    if (null != mCallback) {
                        mCallback.onClick();
                    }
                }
            });
        }

        @Override
        public void onAdsDismissed(String blockId, ValreTixAdSDK.FinishState finishState) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {

                    if (null != mCallback) {
                        mCallback.onClose();
                    }
                }
            });
        }

        @Override
        public void onAdsFailure(String blockId, final ValretixAdsError adsError, final String errorMsg) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {

                    if (null != mCallback) {
                        // The reported code is the enum's ordinal, so reordering ValretixAdsError
                        // changes the codes callers see.
                        mCallback.onFailed(adsError.ordinal(), errorMsg);
                    }
                }
            });
        }

        @Override
        public void onAdsPresent(String blockId) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {

                    if (null != mCallback) {
                        mCallback.onShow();
                    }
                }
            });
        }

        @Override
        public void onAdsReady(String blockId) {
            // Cache and show are both reported once the ad is ready, because loading and
            // displaying are one step in this flow. These reports run before onReady is posted.
            reportMediaCache();
            reportMediaShow();

            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {

                    if (null != mCallback) {
                        mCallback.onReady();
                    }
                }
            });
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {

                    if (null != mCallback) {
                        mCallback.onTick(millisUntilFinished);
                    }
                }
            });
        }
    }
}
