/*
 * Requests and shows one native ad in a container fixed at construction, where the NativeAdViewOwn
 * is also created. loadAd requests the ad without an SDK init check, keeps the first parsed
 * FlashBean and passes it to the view with setData before reporting success. getAdHeight and
 * getMediaAdViewOwn can therefore be used once data has arrived, before showAd. showAd only runs
 * load, which gives the view the bean and a QYNativeListenerExtend. That listener places the view
 * in the container when ready, empties it on close and forwards asset-loading results only to a
 * caller listener that implements the extended interface.
 */
package com.calsator.libs.open;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.utils.ErrorCodeFactory;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.request.AdRequester;
import com.calsator.libs.request.AdRequestCallback;
import com.calsator.libs.widget.NativeAdViewOwn;

import java.lang.ref.WeakReference;
import java.util.List;

public class QYNativeAdOwn {
    private Context context;
    private String id;
    private String key;
    private ViewGroup viewGroup;
    private NativeAdViewOwn mediaAdView;
    private QYNativeListener listener;
    private FlashBean mBean;
    private int width;
    private int height;

    public QYNativeAdOwn(Context context, ViewGroup viewGroup, String id, String key, QYNativeListener listener) {
        // Delegates with width and height 0, which go unchanged into the ad request.
        this(context, viewGroup, id, key, listener, 0, 0);
    }

    public QYNativeAdOwn(Context context, ViewGroup viewGroup, String id, String key, QYNativeListener listener, int width, int height) {
        this.width = width;
        this.height = height;
        this.context = context;
        this.viewGroup = viewGroup;
        this.id = id;
        this.key = key;
        this.listener = listener;
        // The view is built here, so mediaAdView is non-null for the object's whole life and the
        // container passed in must be non-null.
        initView();
    }

    private void initView() {
        mediaAdView = new NativeAdViewOwn(context, null);
        // The ad view takes the container's layout params so it occupies the same space.
        mediaAdView.setLayoutParams(viewGroup.getLayoutParams());
    }

    private void load() {

        // mBean was already given to the view through setData in loadAd and is passed again here;
        // it is null if no loadAd has succeeded yet.
        mediaAdView.loadAd(mBean, new QYNativeListenerExtend() {
            // Left empty because onAdSuccess is raised from loadAd when the data arrives.
            @Override
            public void onAdSuccess() {

            }

            @Override
            public void onAdReady() {
                // Clearing first leaves the ad view as the container's only child.
                viewGroup.removeAllViews();
                viewGroup.addView(mediaAdView);
                if (listener != null) {
                    listener.onAdReady();
                }
            }

            @Override
            public void onAdClose() {
                // On close the container is emptied before the caller is told.
                viewGroup.removeAllViews();
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onAdError(int code, String message) {
                if (listener != null) {
                    listener.onAdError(code, message);
                }
            }

            // Asset results pass through only when the caller's listener implements
            // QYNativeListenerExtend; a plain QYNativeListener never sees them, and a null
            // listener fails the instanceof test.
            @Override
            public void onAdViewLoadSuccess(int totalAssetsCount, @NonNull WeakReference<List<Drawable>> drawables, @NonNull List<String> imgUrls, @Nullable List<String> gifUrls) {
                if (listener != null && listener instanceof QYNativeListenerExtend) {
                    ((QYNativeListenerExtend) listener).onAdViewLoadSuccess(totalAssetsCount, drawables, imgUrls, gifUrls);
                }
            }

            // Asset failures follow the same rule: only an extended listener receives the error
            // code, first asset and URLs.
            @Override
            public void onAdViewLoadFailed(int errorCode, @Nullable Drawable firstAsset, @NonNull List<String> assetUrls) {
                if (listener != null && listener instanceof QYNativeListenerExtend) {
                    ((QYNativeListenerExtend) listener).onAdViewLoadFailed(errorCode, firstAsset, assetUrls);
                }
            }

            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
    }

    /**
     * 获取广告的高度
     */
    public int getAdHeight() {
        // Reads straight from the view, so the value reflects whatever data and layout the view
        // holds at the time of the call.
        return mediaAdView.getViewHeight();
    }

    /**
     * 获取广告返回的view
     */
    public NativeAdViewOwn getMediaAdViewOwn() {
        // Returns the same instance that load later adds to the container.
        return mediaAdView;
    }

    /**
     * 提供给预加载使用
     */
    public void loadAd() {
        // Goes straight to the request; this class makes no SDK init check anywhere.
        AdRequester.getInstance().requestNativeAd(id, key, width, height, new AdRequestCallback() {
            // Created lazily and reused for every result of this request, with its type and
            // message overwritten each time.
            private DialogCallbackEvent eventBean;

            @Override
            public void onSuccess(int type, String resultStr) {
                List<FlashBean> beanList = FlashBean.parseFlashBeans(resultStr);
                // A missing or empty list is reported as NO_DATA; the listener gets that
                // ErrorCode's own code and message.
                if (beanList == null || beanList.isEmpty()) {
                    sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                    return;
                }
                // Only the first ad in the response is kept.
                mBean = beanList.get(0);
                if (mBean == null) {
                    sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                } else {
                    // The view gets the data before onAdSuccess fires, so a listener that asks for
                    // getAdHeight there already sees a populated view.
                    mediaAdView.setData(mBean);
                    sendVideoEventBus(1, null, null);
                }
            }

            @Override
            public void onError(int type, int code, String errorMsg) {
                // Server failures are wrapped by ErrorCodeFactory so they reach the listener as an
                // ErrorCode.
                sendVideoEventBus(2, errorMsg, ErrorCodeFactory.create(code, errorMsg));
            }


            // Type 1 maps to onAdSuccess and type 2 to onAdError, which requires a non-null
            // errorCode; other types only update eventBean.
            private void sendVideoEventBus(int type, String msg, ErrorCode errorCode) {
                if (listener == null) {
                    return;
                }
                if (eventBean == null) {
                    eventBean = new DialogCallbackEvent();
                }
                eventBean.setType(type);
                eventBean.setMsg(msg);

                switch (type) {
                    case 1:
                        listener.onAdSuccess();
                        break;
                    case 2:
                        listener.onAdError(errorCode.getCode(), errorCode.getMessage());
                        break;
                }
            }

        });
    }

    /**
     * 展示广告
     */
    public void showAd() {
        // Showing depends on state from construction (container and view) and from loadAd (mBean);
        // nothing else is set here.
        load();
    }

}
