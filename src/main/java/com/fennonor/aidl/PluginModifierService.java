package com.fennonor.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.fennonor.home.mvp.model.entity.StartedAppInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Service the modifier plugin inside a sandboxed game talks to. Each start command reports one
 * started game process (extras packageName, pid, isAccelerator, is64Apk): it is kept in procMaps
 * under its package name and posted as a StartedAppInfo event. mod64Resluttener is the plugin's
 * listener for the cloud archive answer ("cloudresult").
 */
public class PluginModifierService extends Service {

    private static PluginModifierService instance;

    public static IResultListener mod64Resluttener;

    public Map<String, StartedAppInfo> procMaps = new ConcurrentHashMap<>();

    public static PluginModifierService get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String packageName = intent == null ? null : intent.getStringExtra("packageName");
        if (!TextUtils.isEmpty(packageName)) {
            StartedAppInfo info = new StartedAppInfo();
            info.setPackageName(packageName);
            info.setPid(intent.getIntExtra("pid", 0));
            info.setIsAccelerator(intent.getIntExtra("isAccelerator", 0));
            info.setIs64Apk(intent.getBooleanExtra("is64Apk", false));
            procMaps.put(packageName, info);
            EventBus.getDefault().post(info);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }
}
