/*
 * Adapts a third-party banner SDK to the base banner platform in two UI-thread steps. load()
 * initializes the SDK singleton and derives the banner size from the screen width, ending at
 * lifecycle status 11. show() runs only in that state: it builds a new RelativeLayout holding a
 * new SDK View, starts the real ad request and attaches the layout to the caller's ViewGroup. One
 * inner listener receives both the ad and the video callbacks and turns them into report events
 * and lifecycle updates. A repeated show() first detaches the previous layout and destroys the
 * previous SDK view.
 */
package com.valretix.room_xinyi.platform.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.ScreenUtil;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_xinyi.platform.thirdparty.XinYiSDKController;
import com.xy.sdk.Listener;
import com.xy.sdk.Size;
import com.xy.sdk.VideoController;
import com.xy.sdk.VideoListener;
import com.xy.sdk.View;

import java.lang.ref.WeakReference;

@IChannel(key = "XinYi", type = "Banner")
public class XinYiBanner extends BaseBannerPlatform {

    private static final String TAG = "ValretixAds_XinYiBanner";
    /**
     * SDK view from the latest show(); it is destroyed and replaced on every later show().
     */
    private View mView = null;
    /**
     * Written by load() from the screen width; show() uses it for both the container and the SDK
     * view size.
     */
    private int mBannerWidth;

    @Override
    public String getDspName() {
        return "XinYi";
    }

    @Override
    public String getDspVersion() {
        return "2.2.0";
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    private WeakReference<Activity> mActivity;

    private static final int DEFAULT_WIDTH = 640;
    private int mBannerHeight;
    private static final int DEFAULT_HEIGHT = 100;
    /**
     * A new instance is created on every show(), so each SDK view reports to its own listener.
     */
    ProxyListener mProxyListener;

    /**
     * Wrapper layout added to the caller's ViewGroup; it is kept so the next show() can remove it
     * from that parent.
     */
    private RelativeLayout container = null;
    private View lastContainer = null;

    /**
     * Makes no ad request: it rejects an empty third-party block id or a null activity with status
     * 12, otherwise it prepares the SDK and the size so show() can pass its status check.
     */
    @Override
    public void load(@NonNull final Activity activity) {
        LogUtil.d(TAG, "load: " + getThirdBlockId());
        if (TextUtils.isEmpty(getThirdBlockId()) || null == activity) {
            String msg = "NullParams : [thirdBlockId=" + getThirdBlockId() + "]";
            LogUtil.w(msg);
            refreshLifeCycle(12, msg);
            return;
        }

        // Initialization, the size fields and the status change to 11 are written together in one
        // UI-thread task. show() posts its own task to the UI thread, so by the time it reads the
        // status both size fields are already set.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // init sdk
                XinYiSDKController.getInstance(activity.getApplicationContext()).init();

                reportEvent("03");
                refreshLifeCycle(10);
                Context mApplicationContext = activity.getApplicationContext();


                // For a screen width of 1080, the height below is 1080 / 6.4 = 168.75, which the
                // int cast truncates to 168.
                mBannerWidth = ScreenUtil.getScreenWidth(mApplicationContext);
                // 按 6.4:1 的宽高比计算高度
                mBannerHeight = (int) (mBannerWidth / 6.4F);

                reportEvent("04");
                refreshLifeCycle(11);
            }
        });
    }

    /**
     * Rejected with status 14 unless load() has reached status 11. The ad is requested inside the
     * UI-thread task, and its outcome arrives only through ProxyListener.
     */
    @Override
    public void show(@NonNull ViewGroup contains, @NonNull Activity activity) {
        LogUtil.d(TAG, "show: " + getThirdBlockId());
        if (getStatus() != 11) {
            String msg = "AD is no ready, but call show";
            LogUtil.w(TAG, msg);
            refreshLifeCycle(14, msg);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reportEvent("14");

                // Removing the previous wrapper from its parent stops a repeated show() from
                // stacking a second banner in the caller's layout.
                if (null != container && container.getParent() instanceof ViewGroup) {
                    ((ViewGroup) container.getParent()).removeView(container);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mBannerWidth, mBannerHeight);
                container = new RelativeLayout(activity);
                container.setLayoutParams(params);
                // The old SDK view is destroyed before its reference is overwritten, so no
                // replaced view is left without a destroy() call.
                if (null != mView) {
                    mView.destroy();
                    mView = null;
                }
                mView = new View(activity);
                mProxyListener = new ProxyListener();
                mView.setListener(mProxyListener);
                mView.setSize(new Size(mBannerWidth, mBannerHeight));
                // The same listener object also handles video events, so video errors reach the
                // lifecycle through this class.
                mView.getVideoController().setVideoListener(mProxyListener);
                // The explicit width and height match the container's layout params, so the view
                // fills its wrapper.
                container.addView(mView,mBannerWidth,mBannerHeight);
                // The request starts only after the listener is set, so no load callback is
                // missed.
                mView.load(getThirdBlockId());

                contains.addView(container);
            }
        });
    }

    // set 的 listener ，包括视频的 listener，因此监听视频播放状态直接在这里进行处理即可
    private class ProxyListener implements Listener, VideoListener {

        @Override
        public void onImpressionFailed() {
            // unused
        }

        @Override
        public void onImpressionReceivedError(int i, String s) {
            LogUtil.d(TAG, "onImpressionReceivedError: ");
        }

        @Override
        public void onLoaded() {
            LogUtil.d(TAG, "onLoaded: ");
        }

        /**
         * A load failure goes to status 12 with the SDK message as the reason, the same status
         * that load() uses for bad parameters.
         */
        @Override
        public void onFailedToLoad(Exception e) {
            LogUtil.w(TAG, "onError" + e.getMessage());
            refreshLifeCycle(12, e.getMessage());

        }

        @Override
        public void onRendered() {
            // 这里是 广告展示成功的回调
            LogUtil.d(TAG, "onRendered: ");
        }

        /**
         * The only callback that moves the lifecycle to 13; it pairs that with event 05.
         */
        @Override
        public void onImpressionFinished() {
            // 这里是 广告展示结束的回调
            LogUtil.d(TAG, "onImpressionFinished: ");
            reportEvent("05");
            refreshLifeCycle(13);
        }

        @Override
        public void onOpened() {
            LogUtil.d(TAG, "onOpened: ");
        }

        @Override
        public void onLeftApplication() {
            LogUtil.d(TAG, "onLeftApplication: ");
        }

        /**
         * A close reports event 07 and moves the lifecycle to 16.
         */
        @Override
        public void onClosed() {
            LogUtil.d(TAG, "onClosed: ");
            reportEvent("07");
            refreshLifeCycle(16);
        }

        /**
         * A click reports event 06 and reportClick() but leaves the lifecycle status unchanged.
         */
        @Override
        public void onClicked() {
            // 这里是 广告点击回调
            LogUtil.d(TAG, "onClicked: ");
            reportEvent("06");
            reportClick();
        }

        @Override
        public void onVideoPlay() {
            LogUtil.d(TAG, "onVideoPlay: ");
        }

        @Override
        public void onVideoStart() {
            LogUtil.d(TAG, "onVideoStart: ");
        }

        @Override
        public void onVideoPause() {
            // unused
        }

        @Override
        public void onVideoBreak() {
            // unused
        }

        /**
         * A video failure also uses status 12, so the reason string is the only thing that tells
         * it apart from a load failure.
         */
        @Override
        public void onVideoError() {
            LogUtil.d(TAG, "onVideoError: ");
            refreshLifeCycle(12, "unknown error when play video ad");
        }

        @Override
        public void onVideoEnd() {
            LogUtil.d(TAG, "onVideoEnd: ");
        }

        @Override
        public void onVideoLoad(VideoController.Metadata metadata) {
            LogUtil.d(TAG, "onVideoLoad: ");
        }

        @Override
        public void onVideoVolumeChange(double v, boolean b) {
            // unused
        }

        @Override
        public void onVideoTimeUpdate(double v, double v1) {
            // unused
        }
    }
}
