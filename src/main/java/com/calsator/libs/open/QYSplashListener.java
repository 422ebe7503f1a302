/*
 * Splash callbacks. The ad ends with onAdDismissed rather than onAdClose.
 */
package com.calsator.libs.open;

public interface QYSplashListener {
    void onAdReady();

    void onAdError(int code, String message);

    void onAdClick();

    void onAdDismissed();
}
