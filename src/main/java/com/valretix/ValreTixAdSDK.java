/*
 * Holds SDK start-up state: init validates its arguments, stores the application context and app
 * key in ClientProperties, sets the ready flag, then reports on the main thread. Other code reads
 * those fields, so init must run before any load. check stores the device OAID.
 */
package com.valretix;

import android.content.Context;
import android.text.TextUtils;

import com.valretix.adutil.safe.DevicesSafeHelper;
import com.valretix.adutil.safe.base.APPIDS;
import com.valretix.adutil.safe.base.AppIdsUpdater;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.InsertAdStrategy;
import com.valretix.core.strategy.VideoAdStrategy;

/**
 * SDK 入口：init 记下应用 key 与应用上下文后 SDK 就绪；check 读取设备的匿名标识
 */
public class ValreTixAdSDK {

    public enum FinishState {
        COMPLETED, SKIPPED, ERROR
    }

    public interface InitCallback {
        void onSuccess();

        void onError(Throwable throwable);
    }

    /**
     * Volatile so a value written by init on one thread is seen by isSdkReady on another; nothing
     * resets it to false.
     */
    private static volatile boolean sReady = false;

    public static void init(Context context, final String appKey, final InitCallback callback) {
        // A null context or a null or empty appKey changes no state and still answers through the
        // main thread.
        if (context == null || TextUtils.isEmpty(appKey)) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(new IllegalArgumentException("context and appKey won't be null"));
                    }
                }
            });
            return;
        }
        // The application context is stored so that a passed-in Activity is not kept alive by this
        // static field.
        ClientProperties.sApplicationContext = context.getApplicationContext();
        ClientProperties.sAppKey = appKey;
        sReady = true;
        // Posted even when init runs on the main thread, so onSuccess always runs after init has
        // returned.
        MainThreadScheduler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public static boolean isSdkReady() {
        return sReady;
    }

    /** The app is closing: the loaded video and interstitial slots (and the screens they hold) are let go. */
    public static void onAppExit() {
        VideoAdStrategy.get().release();
        InsertAdStrategy.get().release();
    }

    public static void check(Context context) {
        try {
            DevicesSafeHelper.getInstance().getIds(context, new AppIdsUpdater() {
                @Override
                public void onCatch(APPIDS ids) {
                    ClientProperties.sOaid = ids.oaid;
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while starting the lookup are only logged, leaving sOaid as it
            // was.
            LogUtil.w("ValretixAds_SDK", "check failed: " + e.getMessage());
        }
    }
}
