/*
 * Base for video platform adapters: preload with an app secret and both block ids, show on a page,
 * and report the platform name, whether the SDK is present and the permissions it needs.
 * callbackLoadFailed sends a load failure for our block id and does nothing when the listener is
 * null.
 */
package com.valretix.platform.video;

import android.app.Activity;

import com.valretix.ValretixAdsError;
import com.valretix.listener.VideoEventListener;

/**
 * 第三方视频平台适配的基类
 */
public abstract class BaseVideoPlatform {
    /**
     * 平台的价格档位，0 为不分档
     */
    protected int platformPriceLevel = 0;

    public abstract int getStatusCode();

    public abstract void preload(Activity activity, String appsecret, String blockId, String ourBlockId, VideoEventListener callBack);

    public abstract void show(Activity activity, String blockId, String ourBlockId);

    public abstract boolean isSDKIncluded();

    public abstract String getPlatformName();

    /**
     * The permission names this platform needs, as an array.
     */
    public abstract String[] requiredPermission();

    protected void callbackLoadFailed(VideoEventListener listener, String ourBlockId, ValretixAdsError error, String msg) {
        if (listener != null) {
            listener.onAdLoadFailed(ourBlockId, error, msg);
        }
    }
}
