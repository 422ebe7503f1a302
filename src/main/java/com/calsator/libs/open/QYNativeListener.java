/*
 * Native ad callbacks. Unlike the banner listener, it adds onAdSuccess.
 */
package com.calsator.libs.open;

public interface QYNativeListener {
    void onAdSuccess();

    void onAdReady();

    void onAdClose();

    void onAdError(int code, String message);

    void onAdClick();
}
