/*
 * Adapts InsertAdStrategy to the MGInterstitialAd API for one block id. load() checks the SDK and
 * the activity, then either asks the strategy to fetch an ad or, after the first load, reports an
 * already cached ad as loaded straight away. show() needs a prior load and passes the same
 * ProxyListener to the strategy. The listener relays every strategy event to the user callback
 * through MainThreadScheduler. The alreadyCallLoad flag from BaseAd gates both isValid and show,
 * and each show clears it, so every show needs its own load.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.util.Log;

import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixInterstitialAd;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.InsertAdStrategy;
import com.valretix.openapi.MGInterstitialAd;
import com.valretix.openapi.base.BaseAd;

public class MGInterstitialAdImpl extends BaseAd<MGInterstitialAd.InterstitialCallback> implements MGInterstitialAd {

    /**
     * One listener instance is reused for every init and showAd call, so load and display events
     * for this object both reach the same adapter.
     */
    ProxyListener mProxyListener;
    /**
     * Makes the first load always go through InsertAdStrategy.init, whatever the strategy says
     * about readiness.
     */
    boolean isFirst = true;

    public MGInterstitialAdImpl(Activity activity, String blockId, InterstitialCallback callback) {
        super(activity, blockId, callback);
        mProxyListener = new ProxyListener();
    }

    @Override
    protected int getAdType() {
        return 2;
    }


    @Override
    public boolean isValid() {
        // This stays false until load() runs, and again after show() clears the flag, even if the
        // strategy still reports the block as ready.
        if (!alreadyCallLoad) {
            Log.d("tag_valretix", "isValid: false, by didn't call load()");
            return false;
        }
        return InsertAdStrategy.get().isReady(mMediaBlockId, false);
    }


    @Override
    public void load() {

        // On failure, load() returns without setting alreadyCallLoad, so isValid keeps returning
        // false and show() keeps failing with code 1020.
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

        // Only the activity is checked here; the block id goes to the strategy as given.
        if (mActivity.get() == null) {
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

        // The flag is set before the strategy call, so show() is accepted as soon as load()
        // returns, even before onAdLoaded arrives.
        alreadyCallLoad = true;
        reportMediaRequest();
        // After the first load, an ad that is already cached is reported as loaded directly
        if (isFirst || !InsertAdStrategy.get().isReady(mMediaBlockId, false)) {
            // Trace: the first load() runs init. A second load() while the block is ready takes
            // the else branch and never calls init. A later load() after the cache is used up runs
            // init again.
            isFirst = false;
            InsertAdStrategy.get().init(mActivity.get(), mMediaBlockId, mProxyListener);
        } else {
            // This routes through the proxy rather than mCallback, so the cached path also calls
            // reportMediaCache just as a real load would.
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mProxyListener) {
                        mProxyListener.onAdLoaded(mMediaBlockId);
                    }
                }
            });
        }

    }

    @Override
    public void show() {
        if (!alreadyCallLoad) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onShowFailed(1020, "please call load() first");
                    }
                }
            });
        } else {
            // The flag is cleared before showing, so a second show() without a new load() gets
            // onShowFailed(1020) instead of another showAd call.
            alreadyCallLoad = false;
            reportMediaShow();
            InsertAdStrategy.get().showAd(mActivity.get(), mMediaBlockId, mProxyListener);
        }
    }


    /**
     * Converts the strategy's load and interaction listeners into InterstitialCallback calls, each
     * posted through MainThreadScheduler and skipped when mCallback is null.
     */
    private class ProxyListener implements ValretixInterstitialAd.AdInteractionListener, ValretixInterstitialAd.AdLoadListener {

        @Override
        public void onAdClicked() {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onClick();
                    }
                }
            });
        }

        @Override
        public void onAdDismissed() {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onClose();
                    }
                }
            });
        }

        @Override
        public void onAdDisplayed() {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onShow();
                    }
                }
            });
        }

        @Override
        public void onAdError(final int err_code, final String err_msg) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onShowFailed(err_code, err_msg);
                    }
                }
            });
        }

        @Override
        public void onAdLoadFailed(String blockId, final int err_code, final String err_msg) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(err_code, err_msg);
                    }
                }
            });
        }

        @Override
        public void onAdLoaded(String blockId) {
            // The cache report runs on the thread that delivered the event, before the post; only
            // the user callback is posted.
            reportMediaCache();
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoaded();
                    }
                }
            });
        }
    }
}
