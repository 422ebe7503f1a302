/*
 * Puts banner loading and showing behind the public banner interface and forwards every outcome to
 * the caller's callback on the main thread. load and show hand the shared ProxyListener to
 * BannerStrategy, which reports load and interaction events back. The proxy posts each event
 * through MainThreadScheduler. Whether load or show has been called is tracked by alreadyCallLoad,
 * and isValid checks it before asking BannerStrategy whether the block loaded. load works from the
 * slot, while isValid, show and destroy address BannerStrategy by the block id held by the base
 * class.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixBannerAd;
import com.valretix.ads.api.AdSlot;
import com.valretix.core.banner.BannerStrategy;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.openapi.MGBannerAd;
import com.valretix.openapi.base.BaseAd;

public class MGBannerAdImpl extends BaseAd<MGBannerAd.BannerAdCallback> implements MGBannerAd {

    private AdSlot mAdSlot;
    private ProxyListener mProxyListener;
    
    /**
     * The slot must be non-null, since its block id is read in the super call before anything is
     * stored.
     */
    public MGBannerAdImpl(Activity activity, AdSlot mAdSlot, MGBannerAd.BannerAdCallback callback) {
        super(activity, mAdSlot.getBlockId(), callback);
        this.mAdSlot = mAdSlot;
        mProxyListener = new ProxyListener();
    }

    @Override
    public void load() {
        // Without a ready SDK, the failure is still delivered asynchronously on the main thread
        // with code -1, and nothing is requested.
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

        if (null != mActivity.get()) {
            // The request is reported and the flag set before the strategy call, so from here on
            // isValid answers from BannerStrategy.
            reportMediaRequest();
            alreadyCallLoad = true;
            BannerStrategy.getInstance().load(mAdSlot, mActivity.get(), mProxyListener);
        } else {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if(null != mCallback) {
                        mCallback.onLoadFailed(-1, "activity and blockId won'n be null");
                    }
                }
            });
        }
    }

    @Override
    public boolean isValid() {
        // Before any load or show call, this returns false without asking BannerStrategy.
        if (!alreadyCallLoad) {
            Log.d("tag_valretix", "isReady: false, by didn't call load()");
            return false;
        }
        return BannerStrategy.getInstance().isLoadSuccessful(mMediaBlockId);
    }

    @Override
    public void show(ViewGroup container) {
        // The show is reported before the activity check, so the report is made even when the
        // activity is gone.
        reportMediaShow();
        if (null != mActivity.get()) {
            alreadyCallLoad = true;
            // show also sets the flag, so isValid consults BannerStrategy after a show even
            // without a prior load.
            BannerStrategy.getInstance().chooseAndShow(mMediaBlockId, container, mActivity.get(), mProxyListener);
        } else {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if(null != mCallback) {
                        mCallback.onLoadFailed(-1, "activity and blockId won'n be null");
                    }
                }
            });
        }
    }

    @Override
    public void destroy() {
        // Releases the strategy's state for this block id; alreadyCallLoad in this object keeps
        // its value.
        BannerStrategy.getInstance().release(mMediaBlockId);
    }

    @Override
    protected int getAdType() {
        return 7;
    }

    /**
     * Proxy Class: listen AD event and call {@link MGBannerAdImpl#mCallback}
     */
    private class ProxyListener implements ValretixBannerAd.AdLoadListener
            , ValretixBannerAd.AdInteractionListener {

        /**
         * Each event is posted to the main thread and rechecks mCallback when it runs, so a
         * callback cleared in between is skipped; the block id argument is not used.
         */
        @Override
        public void onAdLoadFailed(String blockId, final int code, final String message) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if(null != mCallback) {
                        mCallback.onLoadFailed(code, message);
                    }
                }
            });
        }

        @Override
        public void onAdLoaded(String blockId) {
            // The cache report runs on whatever thread BannerStrategy calls from, before the
            // onLoaded task is posted.
            reportMediaCache();
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if(null != mCallback) {
                        mCallback.onLoaded();
                    }
                }
            });
        }

        @Override
        public void onAdError(String blockId, final int code, final String message) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if(null != mCallback) {
                        mCallback.onShowFailed(code, message);
                    }
                }
            });
        }

        @Override
        public void onAdDisplay(String blockId) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if(null != mCallback) {
                        mCallback.onShow();
                    }
                }
            });
        }

        @Override
        public void onAdClicked(String blockId) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if(null != mCallback) {
                        mCallback.onClick();
                    }
                }
            });
        }

        @Override
        public void onAdClose(String blockId) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if(null != mCallback) {
                        mCallback.onCLose();
                    }
                }
            });
        }
    }
}
