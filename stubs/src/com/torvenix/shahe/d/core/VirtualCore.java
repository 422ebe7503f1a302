// Stand-in for the virtual-app engine (com.torvenix.shahe.d.core.VirtualCore), which installs APKs into a sandbox
// and runs them there. Plain: it keeps the list of apps added to it (kept in the preferences file "shahe_apps", so
// they stay added across restarts), reports them as installed, and as started once VActivityManager was asked to
// start them; it runs no app. Apps are added for user 0.
package com.torvenix.shahe.d.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.shahe.c.InstallResult;
import com.torvenix.shahe.c.InstalledAppInfo;
import com.torvenix.shahe.d.hook.delegate.ComponentDelegate;
import com.torvenix.shahe.d.hook.delegate.PhoneInfoDelegate;
import com.torvenix.shahe.d.hook.delegate.TaskDescriptionDelegate;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class VirtualCore {

    private static final VirtualCore INSTANCE = new VirtualCore();
    private static final String PREFS = "shahe_apps";
    private static final String KEY_APPS = "apps";
    private static final String EXTRA_UI_CALLBACK = "_VA_|_ui_callback_";

    private final Map<String, InstalledAppInfo> apps = new LinkedHashMap<>();
    private final Set<String> visibleOutsidePackages = new TreeSet<>();
    private Context context;
    private ComponentDelegate componentDelegate;
    private PhoneInfoDelegate phoneInfoDelegate;
    private TaskDescriptionDelegate taskDescriptionDelegate;
    private AppRequestListener appRequestListener;

    private VirtualCore() {
    }

    public static VirtualCore get() {
        return INSTANCE;
    }

    /**
     * Starts the engine in the app's process and loads the apps added before.
     */
    public synchronized void startup(Context context) {
        this.context = context;
        apps.clear();
        String json = preferences().getString(KEY_APPS, null);
        if (json != null) {
            List<InstalledAppInfo> saved = new Gson().fromJson(json, new TypeToken<List<InstalledAppInfo>>() {
            }.getType());
            for (InstalledAppInfo info : saved) {
                apps.put(info.packageName, info);
            }
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * The app's process is the engine's main process (it has no virtual or server processes).
     */
    public void initialize(VirtualInitializer initializer) {
        initializer.onMainProcess();
    }

    public void setComponentDelegate(ComponentDelegate delegate) {
        this.componentDelegate = delegate;
    }

    public void setPhoneInfoDelegate(PhoneInfoDelegate delegate) {
        this.phoneInfoDelegate = delegate;
    }

    public void setTaskDescriptionDelegate(TaskDescriptionDelegate delegate) {
        this.taskDescriptionDelegate = delegate;
    }

    public void setAppRequestListener(AppRequestListener listener) {
        this.appRequestListener = listener;
    }

    /**
     * Lets apps in the engine see this app installed outside it.
     */
    public void addVisibleOutsidePackage(String packageName) {
        visibleOutsidePackages.add(packageName);
    }

    /**
     * Adds the APK to the engine, replacing the app of the same package added before.
     */
    public synchronized InstallResult installPackage(String apkPath, int flags) {
        if (apkPath == null || !new File(apkPath).isFile()) {
            return InstallResult.makeFailure("APK not found: " + apkPath);
        }
        if (context == null) {
            return InstallResult.makeFailure("Engine not started");
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        if (info == null || info.packageName == null) {
            return InstallResult.makeFailure("Not an APK: " + apkPath);
        }
        InstallResult result = new InstallResult();
        result.packageName = info.packageName;
        result.isUpdate = apps.containsKey(info.packageName);
        apps.put(info.packageName, new InstalledAppInfo(info.packageName, apkPath));
        save();
        result.isSuccess = true;
        return result;
    }

    public synchronized boolean uninstallPackageAsUser(String packageName, int userId) {
        if (userId != 0 || apps.remove(packageName) == null) {
            return false;
        }
        save();
        return true;
    }

    public synchronized List<InstalledAppInfo> getInstalledApps(int flags) {
        return new ArrayList<>(apps.values());
    }

    /**
     * The app added to the engine under this package, or null.
     */
    public synchronized InstalledAppInfo getInstalledAppInfo(String packageName, int flags) {
        return apps.get(packageName);
    }

    /**
     * Would compile the app's code ahead of its first start; this engine runs no app code, so there is nothing to
     * compile.
     */
    public void preOpt(String packageName) throws java.io.IOException {
    }

    /**
     * The intent that starts the app in the engine, or null when it is not added for the user.
     */
    public synchronized Intent getLaunchIntent(String packageName, int userId) {
        if (userId != 0 || !apps.containsKey(packageName)) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        return intent;
    }

    /**
     * Attaches the callback to the launch intent; it is told when the app has opened or failed to.
     */
    public void setUiCallback(Intent launchIntent, UiCallback callback) {
        Bundle extras = new Bundle();
        extras.putBinder(EXTRA_UI_CALLBACK, callback);
        launchIntent.putExtras(extras);
    }

    /**
     * The callback attached to the launch intent, or null.
     */
    public UiCallback getUiCallback(Intent launchIntent) {
        Bundle extras = launchIntent.getExtras();
        return extras == null ? null : (UiCallback) extras.getBinder(EXTRA_UI_CALLBACK);
    }

    /**
     * Records that the app was started for the user; false when it is not added for that user.
     */
    public synchronized boolean markLaunched(String packageName, int userId) {
        InstalledAppInfo info = apps.get(packageName);
        if (userId != 0 || info == null) {
            return false;
        }
        info.setLaunched(true);
        save();
        return true;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void save() {
        if (context != null) {
            preferences().edit().putString(KEY_APPS, new Gson().toJson(new ArrayList<>(apps.values()))).apply();
        }
    }

    /**
     * Set up for each kind of engine process; only the main process exists here.
     */
    public abstract static class VirtualInitializer {

        public void onMainProcess() {
        }

        public void onVirtualProcess() {
        }

        public void onServerProcess() {
        }
    }

    /**
     * Told when an app in the engine asks to install or remove an app; none runs here to ask.
     */
    public interface AppRequestListener {
    }

    /**
     * Told whether an app started through a launch intent has opened.
     */
    public abstract static class UiCallback extends Binder {

        public abstract void onAppOpened(String packageName, int userId) throws RemoteException;

        public abstract void onOpenFailed(String packageName, int userId) throws RemoteException;
    }
}
