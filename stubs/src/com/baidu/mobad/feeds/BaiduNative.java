// Stand-in for the Baidu ad SDK (com.baidu.mobad.feeds.BaiduNative): requests native feed ads. Plain: no ad is
// loaded; every request answers onNativeLoad with an empty list ("no ad") on the main thread.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class BaiduNative {

    private final VideoCacheListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaiduNative(Context context, String placeId, VideoCacheListener listener) {
        this.listener = listener;
    }

    public void makeRequest(RequestParameters parameters) {
        mainHandler.post(() -> listener.onNativeLoad(Collections.<NativeResponse>emptyList()));
    }

    public interface VideoCacheListener {

        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(NativeErrorCode errorCode);

        void onAdClick(NativeResponse response);

        void onLpClosed();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }
}
