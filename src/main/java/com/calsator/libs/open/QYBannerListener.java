/*
 * Banner callbacks. Errors carry a numeric code plus a message.
 */
package com.calsator.libs.open;

public interface QYBannerListener {
    void onAdReady();

    void onAdError(int code, String message);

    void onAdClick();

    void onAdClose();
}
