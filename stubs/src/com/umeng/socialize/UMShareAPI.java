// Stand-in for U-Share (com.umeng.socialize.UMShareAPI), the share / third-party sign-in service. Plain: it tells
// whether a platform's app is installed on the device, but no platform SDK is here to sign in through, so every
// sign-in request ends in the listener's onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.Collections;

public class UMShareAPI {

    // The mark of U-Share 7.1.0 and later, which UMConfigure.init looks for before it accepts the share SDK.
    private static boolean isZyb;

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            ContextUtil.setContext(context);
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Whether the platform's own app (WeChat, QQ, Weibo) is installed.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(clientPackage(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Signs in through the platform and reads the user's profile: onStart, then onError, as there is no platform
     * SDK to do it.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> {
            listener.onStart(platform);
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new IllegalStateException(
                    "No " + platform.getName() + " sign-in service is available"
                            + (isInstall(activity, platform) ? "" : ": the platform app is not installed")));
        });
    }

    /**
     * Drops the platform authorisation; nothing is ever authorised here, so it always succeeds.
     */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> listener.onComplete(platform, UMAuthListener.ACTION_DELETE,
                Collections.<String, String>emptyMap()));
    }

    /**
     * The platform apps' answers come back here; none are started, so there is nothing to take.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static String clientPackage(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case SINA:
                return "com.sina.weibo";
            default:
                return "com.tencent.mobileqq";
        }
    }
}
