/*
 * Wraps VideoAdStrategy as the MGVideoAd API for one block id. load() checks the SDK and the
 * activity, sets alreadyCallLoad and initializes the strategy with a fresh ProxyListener. show()
 * requires a prior load, clears the flag and asks the strategy to play, and release() hands the
 * block id back to the strategy. The listener tracks whether the video was displayed, so that
 * dismissal produces onReward and onClose only after onAdDisplayed. Each event is posted through
 * MainThreadScheduler, and a LenovoVideoCallback receives onLenovoVideoStart instead of onPlay.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.util.Log;

import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixVideoAd;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.VideoAdStrategy;
import com.valretix.openapi.MGVideoAd;
import com.valretix.openapi.base.BaseAd;
import com.valretix.openapi.other.LenovoVideoCallback;

public class MGVideoAdImpl extends BaseAd<MGVideoAd.VideoCallback> implements MGVideoAd {

    public MGVideoAdImpl(Activity activity, String blockId, VideoCallback callback) {
        super(activity, blockId, callback);
    }

    @Override
    protected int getAdType() {
        return 1;
    }

    @Override
    public boolean isValid() {
        if (!alreadyCallLoad) {
            Log.d("tag_valretix", "isValid: false, by didn't call load()");
            return false;
        }
        // This uses the one-argument readiness check, unlike the interstitial adapter's
        // two-argument call.
        return VideoAdStrategy.get().isReady(mMediaBlockId);
    }


    @Override
    public void load() {

        if (!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadedFailed(-1, "did nor init ValreTix sdk");
                    }
                }
            });
            return;
        }

        if (mActivity.get() == null) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadedFailed(-1, "activity and blockId won'n be null");
                    }
                }
            });
            return;
        }
        alreadyCallLoad = true;
        reportMediaRequest();
        // show() passes no listener, so the listener given here is the only one this class hands
        // the strategy for this load.
        VideoAdStrategy.get().init(mActivity.get(), mMediaBlockId, new ProxyListener());
    }

    @Override
    public void show() {
        if (!alreadyCallLoad) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onPlayFailed(1020, "please call load() first");
                    }
                }
            });
        } else {
            // The flag is cleared before playing, so a repeated show() without load() fails with
            // onPlayFailed(1020).
            alreadyCallLoad = false;
            reportMediaShow();
            VideoAdStrategy.get().show(mActivity.get(), mMediaBlockId);
        }
    }

    @Override
    public void release() {
        // This does not reset alreadyCallLoad, so after release isValid still asks the strategy
        // until the next show() clears the flag.
        VideoAdStrategy.get().release(mMediaBlockId);
    }

    private class ProxyListener implements ValretixVideoAd.AdListener {
        /**
         * True from onAdDisplayed until the first onAdDismissed that follows it; one value per
         * listener, so one per load.
         */
        private boolean isShow = false;

        @Override
        public void onAdClicked(String blockId) {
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
        public void onAdDismissed(String blockId, final boolean isComplete) {
            // Trace: displayed, then dismissed(true), gives onReward(true) and then onClose. A
            // second dismissal, or one with no display before it, is dropped with no reward and no
            // close.
            if (!isShow){
                return;
            }
            isShow = false;
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        // Reward comes before close within the same Runnable, with the completion
                        // flag used as the reward result.
                        mCallback.onReward(isComplete);
                        mCallback.onClose();
                    }
                }
            });
        }

        @Override
        public void onAdDisplayed(String blockId) {
            isShow = true;
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        // A LenovoVideoCallback gets only onLenovoVideoStart, never onPlay; any
                        // other callback gets onPlay.
                        if (mCallback instanceof LenovoVideoCallback){
                            ((LenovoVideoCallback) mCallback).onLenovoVideoStart();
                        }else {
                            mCallback.onPlay();
                        }
                    }
                }
            });
        }

        @Override
        public void onAdError(String blockId,final int errorCode, final String msg) {
            // The log is written immediately on the delivering thread; only the callback is
            // posted.
            Log.d("tag_valretix", "play failed , code=" + errorCode + "  msg=" + msg);
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onPlayFailed(errorCode, msg);
                    }
                }
            });
        }

        @Override
        public void onAdLoadFailed(final int errorCode, final String msg) {
            Log.d("tag_valretix", "load failed , code=" + errorCode + "  msg=" + msg);
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadedFailed(errorCode, msg);
                    }
                }
            });
        }

        @Override
        public void onAdLoaded() {
            // The cache report runs before the post, on the delivering thread, as in the
            // interstitial adapter.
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
