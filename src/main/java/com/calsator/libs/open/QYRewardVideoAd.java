/*
 * Loads a reward video ad and plays it in VideoActivity. loadAd checks SDK initialisation,
 * requests the ad, keeps the first parsed VideoBean and reports success or error to the listener.
 * showAd starts VideoActivity with that bean and an optional close text, then registers
 * mMyEventListener on EventBus2. RewardVideoCallbackEvents from the bus are turned into click,
 * close, completion and ready callbacks. isClose makes each show report at most one close, and
 * that first close also unregisters the bus listener.
 */
package com.calsator.libs.open;

import android.content.Context;
import android.content.Intent;

import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.event.EventBus2;
import com.calsator.libs.event.EventListener;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.utils.ErrorCodeFactory;
import com.calsator.libs.event.RewardVideoCallbackEvent;
import com.calsator.libs.request.AdRequester;
import com.calsator.libs.request.AdRequestCallback;
import com.calsator.libs.sdks.SdkInitChecker;
import com.calsator.libs.ui.activity.VideoActivity;

import java.util.List;

public class QYRewardVideoAd {
    private Context context;
    private String id;
    private String key;
    private QYRewardVideoListener listener;
    private VideoBean mBean;
    /**
     * Reset to false by every showAd and set true by the first close event, which stops repeated
     * close callbacks.
     */
    private boolean isClose = false;
    /**
     * Registered only in showAd and unregistered on the first close event.
     */
    private EventListener mMyEventListener = new EventListener() {

        public void onCallEvent(RewardVideoCallbackEvent event) {
            if (event != null) {
                if (listener != null) {
                    // Event type codes: 4 is click, 5 close, 6 video completion and 7 ready; any
                    // other type is ignored.
                    switch (event.getType()) {
                        case 4:
                            listener.onAdClick();
                            break;
                        case 5:
                            // Only the first close event after a showAd is forwarded;
                            // unregistering stops further bus events for this instance until the
                            // next showAd registers again.
                            if (!isClose) {
                                listener.onAdClose();
                                isClose = true;
                                EventBus2.getInstance().unregister(mMyEventListener);
                            }
                            break;
                        case 6:
                            listener.onAdVideoCompletion();
                            break;
                        case 7:
                            listener.onAdReady();
                            break;
                    }
                }
            }
        }

    };

    public QYRewardVideoAd(Context context, String id, String key, QYRewardVideoListener listener) {
        this.context = context;
        this.id = id;
        this.key = key;
        this.listener = listener;
    }
    /**
     *提供给预加载使用
     */
    public void loadAd() {
        // A non-null result means the SDK is not ready; the listener gets that error and no
        // request is made.
        ErrorCode errorCode = SdkInitChecker.checkInit();
        if (errorCode != null) {
            if (listener != null) {
                listener.onAdError(errorCode.getCode(), errorCode.getMessage());
            }
            return;
        }
        AdRequester.getInstance().requestRewardVideoAd(id, key, new AdRequestCallback() {
            // Created lazily and reused for each result of this request; type and message are
            // overwritten each time.
            private RewardVideoCallbackEvent eventBean;

            @Override
            public void onSuccess(int type, String resultStr) {
                // A null or empty list is reported as NO_DATA with that ErrorCode's own code and
                // message.
                List<VideoBean> beanList = VideoBean.parseVideoBeans(resultStr);
                if (beanList == null || beanList.isEmpty()) {
                    sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                    return;
                }
                // Only the first video in the response is kept.
                mBean = beanList.get(0);
                if (mBean == null) {
                    sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                } else {
                    sendVideoEventBus(1, null, null);
                }
            }

            @Override
            public void onError(int type, int code, String errorMsg) {
                // The server's code and message are wrapped into an ErrorCode for the listener.
                sendVideoEventBus(2, errorMsg, ErrorCodeFactory.create(code, errorMsg));
            }


            // Type 1 raises onAdSuccess and type 2 raises onAdError, which needs a non-null
            // errorCode; each caller here passes one for type 2.
            private void sendVideoEventBus(int type, String msg, ErrorCode errorCode) {
                if (listener == null) {
                    return;
                }
                if (eventBean == null) {
                    eventBean = new RewardVideoCallbackEvent();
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
        // Shows without a close description, so the activity receives a null close_desc extra.
        showAd(null);
    }

    /**
     * @param closeDesc 关闭信息描述
     */
    public void showAd(String closeDesc) {
        // A failed init check returns without starting the activity or calling the listener.
        if (SdkInitChecker.checkInit() != null) {
            return;
        }
        Intent intent = new Intent(context, VideoActivity.class);
        // mBean is null if no loadAd has succeeded yet, and is sent as the "bean" extra
        // regardless.
        intent.putExtra("bean", mBean);
        intent.putExtra("close_desc", closeDesc);
        context.startActivity(intent);
        // Resetting and registering after the activity starts lets this show report its own close,
        // even if an earlier show already closed.
        isClose = false;
        EventBus2.getInstance().register(mMyEventListener);
    }

}
