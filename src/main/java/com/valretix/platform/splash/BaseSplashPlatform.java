/*
 * Base for splash platform adapters: preload with an app secret, an extra value and both block
 * ids, show into a parent view, and pass on the page's pause, resume and destroy. isSupported
 * simply returns isSDKIncluded.
 */
package com.valretix.platform.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.valretix.listener.SplashAdListener;

/**
 * 第三方开屏平台适配的基类
 */
public abstract class BaseSplashPlatform {

    public boolean isSupported() {
        return isSDKIncluded();
    }

    public abstract boolean isSDKIncluded();

    public abstract void preload(Activity activity, String appsecret, String extra, String blockId, String ourBlockId, SplashAdListener callBack);

    public abstract void show(ViewGroup parent, String blockId, String ourBlockId);

    public abstract int getStatusCode(String blockId);

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onDestroy();
}
