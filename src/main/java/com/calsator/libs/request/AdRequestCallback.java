/*
 * Outcome of one ad request, delivered on the main thread together with its requested type.
 */
package com.calsator.libs.request;

/**
 * 广告请求结果，在主线程回调。type 为请求的广告类型（AdRequester.TYPE_*）
 */
public interface AdRequestCallback {
    void onSuccess(int type, String result);

    void onError(int type, int code, String msg);
}
