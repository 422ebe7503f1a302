/*
 * Loads and shows a splash ad as soon as it is constructed: the constructor builds a SplashAdView
 * that takes the container's layout params and starts the load. If the SDK is ready and the view
 * reports success, the view replaces the container's children and onAdReady fires; errors and
 * clicks are passed on. A click that does not open another activity dismisses at once. A click
 * that does open one dismisses on the next window visibility change, and isHaveDismissed keeps
 * those two paths to a single report. onPause, onResume and onDestroy must be called from the host
 * lifecycle.
 */
package com.calsator.libs.open;

import android.content.Context;
import android.view.ViewGroup;

import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.sdks.SdkInitChecker;
import com.calsator.libs.widget.SplashAdView;

public class QYSplashAd {
    private Context context;
    private ViewGroup viewGroup;
    private String id;
    private String key;
    private QYSplashListener listener;
    private SplashAdView splashAdView;

    public QYSplashAd(Context context, ViewGroup viewGroup, String id, String key, QYSplashListener listener) {
        this.context = context;
        this.viewGroup = viewGroup;
        this.id = id;
        this.key = key;
        this.listener = listener;
        // initView must come first because load uses splashAdView.
        initView();
        load();
    }

    /**
     * 初始化view
     */
    private void initView() {
        splashAdView = new SplashAdView(context, null);
        splashAdView.setLayoutParams(viewGroup.getLayoutParams());
    }

    /**
     * 加载广告
     */
    private void load() {
        ErrorCode errorCode = SdkInitChecker.checkInit();
        if (errorCode != null) {
            if (listener != null) {
                listener.onAdError(errorCode.getCode(), errorCode.getMessage());
            }
            return;
        }
        // Reached only when the SDK init check passes; the callback's state fields live only for
        // this one load.
        splashAdView.loadAd(id, key, new SplashAdView.AdListener() {
            // Remembers the last click's isToOtherActivity flag for onWindowVisibilityChanged.
            private boolean openOtherActivity;
            private boolean isHaveDismissed = false;

            // Raises onAdDismissed at most once across the click and visibility paths.
            private void adDismissedListener() {
                if (listener != null && !isHaveDismissed) {
                    listener.onAdDismissed();
                    isHaveDismissed = true;
                }
            }

            @Override
            public void onSuccess() {
                viewGroup.removeAllViews();
                viewGroup.addView(splashAdView);
                if (listener != null) {
                    listener.onAdReady();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onAdError(code, message);
                }
            }

            @Override
            public void onClick(boolean isToOtherActivity) {
                // Stored before the listener check so the visibility path works even when the
                // listener is null.
                openOtherActivity = isToOtherActivity;
                if (listener != null) {
                    listener.onAdClick();
                    if (!isToOtherActivity) {
                        adDismissedListener();
                    }
                }
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }

            @Override
            public void onWindowVisibilityChanged() {
                // Acts only after a click that opened another activity; visibility changes before
                // any such click do nothing.
                if (openOtherActivity) {
                    adDismissedListener();
                }
            }

        });
    }

    public void onPause() {
        // splashAdView is created in the constructor, so these lifecycle calls always reach a view
        // even when the load was skipped.
        splashAdView.pause();
    }

    public void onResume() {
        splashAdView.resume();
    }

    public void onDestroy() {
        splashAdView.release();

    }
}
