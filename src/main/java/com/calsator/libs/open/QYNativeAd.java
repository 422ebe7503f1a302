/*
 * Requests one native ad and later shows it inside a container the caller passes in. loadAd checks
 * SDK initialisation, requests an ad with the stored id, key, width and height, keeps the first
 * parsed FlashBean in mBean and reports success or error to the caller's listener. showAd then
 * builds a fresh NativeAdView that takes the container's layout params and hands it mBean. When
 * the view is ready it becomes the container's only child, and a close empties the container.
 * mBean is the state the two steps share: only a successful loadAd callback writes it, and showAd
 * reads it.
 */
package com.calsator.libs.open;

import android.content.Context;
import android.view.ViewGroup;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.utils.ErrorCodeFactory;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.request.AdRequester;
import com.calsator.libs.request.AdRequestCallback;
import com.calsator.libs.sdks.SdkInitChecker;
import com.calsator.libs.widget.NativeAdView;

import java.util.List;

public class QYNativeAd {
    private Context context;
    private String id;
    private String key;
    private ViewGroup viewGroup;
    private NativeAdView mediaAdView;
    private QYNativeListener listener;
    private FlashBean mBean;
    private int width;
    private int height;

    public QYNativeAd(Context context, String id, String key, QYNativeListener listener) {
        // Width and height of 0 are passed through unchanged to requestNativeAd.
        this(context, id, key, listener, 0, 0);
    }

    public QYNativeAd(Context context, String id, String key, QYNativeListener listener, int width, int height) {
        this.width = width;
        this.height = height;
        this.context = context;
        this.id = id;
        this.key = key;
        this.listener = listener;
    }

    private void initView() {
        // Takes the container's layout params, so viewGroup must already be assigned; showAd sets
        // it just before calling here.
        mediaAdView = new NativeAdView(context, null);
        mediaAdView.setLayoutParams(viewGroup.getLayoutParams());
    }

    private void load() {

        // mBean is whatever the last successful loadAd stored, and stays null if showAd runs
        // before that callback.
        mediaAdView.loadAd(mBean, new QYNativeListener() {
            // Left empty, because the caller's onAdSuccess is already raised from loadAd when the
            // ad data arrives.
            @Override
            public void onAdSuccess() {

            }

            @Override
            public void onAdReady() {
                // Clearing first leaves the new ad view as the container's only child, whatever it
                // held before.
                viewGroup.removeAllViews();
                viewGroup.addView(mediaAdView);
                if (listener != null) {
                    listener.onAdReady();
                }
            }

            @Override
            public void onAdClose() {
                // Closing takes the ad view out of the container again before telling the caller.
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

            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
    }

    /**
     * 提供给预加载使用
     */
    public void loadAd() {
        // A null result means the SDK is ready; otherwise the error goes to the listener and no
        // request is made.
        ErrorCode errorCode = SdkInitChecker.checkInit();
        if (errorCode != null) {
            if (listener != null) {
                listener.onAdError(errorCode.getCode(), errorCode.getMessage());
            }
            return;
        }
        AdRequester.getInstance().requestNativeAd(id, key, width, height, new AdRequestCallback() {
            // Created on first use and reused for every later result of this request; each call
            // overwrites its type and message.
            private DialogCallbackEvent eventBean;

            @Override
            public void onSuccess(int type, String resultStr) {
                // A null or empty list is reported as NO_DATA; the listener receives the code and
                // message of ErrorCode.NO_DATA, while the text here is only stored in eventBean.
                List<FlashBean> beanList = FlashBean.parseFlashBeans(resultStr);
                if (beanList == null || beanList.isEmpty()) {
                    sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                    return;
                }
                // Only the first ad of the response is kept; any others are ignored.
                mBean = beanList.get(0);
                if (mBean == null) {
                    sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                } else {
                    sendVideoEventBus(1, null, null);
                }
            }

            @Override
            public void onError(int type, int code, String errorMsg) {
                // The server's code and message are turned into an ErrorCode so they reach the
                // listener in the same form as the local errors.
                sendVideoEventBus(2, errorMsg, ErrorCodeFactory.create(code, errorMsg));
            }


            // Type 1 raises onAdSuccess and type 2 raises onAdError; for type 2 errorCode must be
            // non-null, which each caller here provides.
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
    public void showAd(ViewGroup viewGroup) {
        // Unlike loadAd, a failed init check returns without telling the listener.
        if (SdkInitChecker.checkInit() != null) {
            return;
        }
        this.viewGroup = viewGroup;
        initView();
        load();
    }
}
