/*
 * Binds a remote process to this app through an AIDL stub and turns its reports of app adds,
 * deletes, launches and app lists into EventBus events, start-status records and shared list
 * entries. The remote side first hands over its callback interface through
 * setOnePixelRemoteService, which is stored in a static field. When connectSuccess arrives, the
 * service saves the version, asks that interface for the app list, and restarts a one-second
 * watchdog. The watchdog compares the current time with the last keepAlive timestamp and
 * relaunches the one-pixel activity when the gap grows too large. The watchdog state (the static
 * disposable and connectCount, plus the instance keepAliveTime) is shared between binder calls and
 * main-thread ticks.
 */
package com.fennonor.aidl.service64;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.bamen.bean.PackageAppData;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.shahe.a.utils.FileUtils;
import com.fennonor.aidl.App64AddFail;
import com.fennonor.aidl.App64AddSuccess;
import com.fennonor.aidl.Del64AddSuccess;
import com.fennonor.aidl.IOnePixelRemoteService;
import com.fennonor.aidl.IOnePixelService;
import com.fennonor.aidl.Mod64AppDatasEventBus;
import com.fennonor.aidl.OnePixelService;
import com.fennonor.utils.MODInstalledAppUtils;
import com.fennonor.utils.Mod64Utils;
import com.fennonor.utils.TaskUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class BmOnePixelService extends Service {

    public final static String TAG = "BamenVirtualLog";


    /**
     * Preference keys under which connectSuccess stores the remote side's version code and name.
     */
    public   final static String BMVIRTUAL_VERSIONCODE = "bmVirtual_versionCode";
    public   final static String BMVIRTUAL_VERSIONNAME = "bmVirtual_versionName";

    /**
     * Static, so it is shared by every instance of this service. It holds the watchdog
     * subscription started in checkBamenVirtual. connectSuccess clears it before adding a new one,
     * so repeated connects do not stack intervals.
     */
    static CompositeDisposable compositeDisposable2 = new CompositeDisposable();
    /**
     * Last time reported through keepAlive, compared against System.currentTimeMillis(), so the
     * remote side must send wall-clock milliseconds. It starts at 0, so every tick before the
     * first keepAlive counts as stale.
     */
    volatile long keepAliveTime = 0;

    /**
     * Number of relaunches since the last connectSuccess; the watchdog stops relaunching once it
     * reaches 10.
     */
    static volatile int connectCount = 0;

    /**
     * Stops the watchdogs of both this service and OnePixelService. clear() disposes the
     * subscriptions but leaves the containers usable for later add calls.
     */
    public static void clearComposite(){
        if (compositeDisposable2!=null){
            compositeDisposable2.clear();
        }
        if (OnePixelService.compositeDisposable1!=null){
            OnePixelService.compositeDisposable1.clear();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only the matching action gets the binder; any other action, or a null action (equals
        // returns false), gets null, so that bind yields no interface.
        if (serviceInterFilter.equals(intent.getAction())) {
            return mIBinder_CACULATE_ADD;
        }
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Intent action for which onBind hands out the binder
     */
    private String serviceInterFilter = "com.torvenix.motifier.onepixel.service641";
    public static IOnePixelRemoteService remoteService = null;
    /**
     * Stub methods are invoked on binder threads, not the main thread. Events are delivered
     * according to each subscriber's EventBus thread mode.
     */
    private final IBinder mIBinder_CACULATE_ADD = new IOnePixelService.Stub() {
        @Override
        public void addSuccess(String packageName, String userId) throws RemoteException {
            Log.i(TAG, "addSuccess: "+packageName);
            EventBus.getDefault().post(new App64AddSuccess(packageName));
        }

        @Override
        public void addFialed(String packageName, String userId) throws RemoteException {
            Log.i(TAG, "addFialed: "+packageName);
            EventBus.getDefault().post(new App64AddFail(packageName));

        }

        @Override
        public void delSuccess(String packageName) throws RemoteException {
            Log.i(TAG, "delSuccess: "+packageName);
            EventBus.getDefault().post(new Del64AddSuccess(packageName));
            // The icon is expected at dataDir/shahe/icons/<packageName>.png. The isInsideDir check
            // skips deletion when the package name resolves outside that directory, for example
            // "../x".
            File iconsDir = new File(getApplicationInfo().dataDir + File.separator + "shahe" + File.separator + "icons");
            File iconFile = new File(iconsDir, packageName + ".png");
            if (isInsideDir(iconsDir, iconFile) && FileUtils.deleteDir(iconFile.getPath())) {
                Log.i(TAG, "delSuccess: "+iconFile.getPath());
            }
        }

        @Override
        public void delFialed(String packageName) throws RemoteException {

        }

        @Override
        public void startAppFialed(String PackageName, String appName, String userId) throws RemoteException {
            // Both start callbacks record through TaskUtils with the "64" tag, differing only in
            // the "fail"/"success" status.
            TaskUtils.recordStartStatus(getApplicationContext(), PackageName, appName, userId, "fail", "64");
        }

        @Override
        public void startAppSuccess(String packageName, String appName, String userId) throws RemoteException {
            TaskUtils.recordStartStatus(getApplicationContext(), packageName, appName, userId, "success", "64");
        }

        @Override
        public void appListResult(String data) throws RemoteException {
            // Parses the JSON array into PackageAppData items. The items are appended to
            // MODInstalledAppUtils.mLists rather than replacing it, so each call adds more
            // entries. The same items are also posted to EventBus.
            Type type = new TypeToken<List<PackageAppData>>(){}.getType();
            List<PackageAppData> getDatas = new Gson().fromJson(data, type);
            ArrayList<PackageAppData> datas = new ArrayList<>(getDatas);
            MODInstalledAppUtils.mLists.addAll(datas);
            Mod64AppDatasEventBus mod64AppDatasEventBus = new Mod64AppDatasEventBus(datas);
            EventBus.getDefault().post(mod64AppDatasEventBus);
        }

        @Override
        public void setOnePixelRemoteService(IOnePixelRemoteService service) throws RemoteException {
            // Replaces any earlier callback. connectSuccess only requests the app list if this has
            // been called first.
            remoteService = service;
        }


        @Override
        public void keepAlive(long time) throws RemoteException {
            keepAliveTime = time;
        }

        @Override
        public void connectSuccess(int versionCode, String versionName) throws RemoteException {
            Log.i(TAG, "connectSuccess: ");
            // The order matters: save the version, request the app list, drop the old watchdog,
            // reset the relaunch budget to 0, then start a fresh watchdog.
            DataPreferencesUtil.putInt(BMVIRTUAL_VERSIONCODE,versionCode);
            DataPreferencesUtil.putString(BMVIRTUAL_VERSIONNAME,versionName);
            if (remoteService!=null){
                remoteService.getAppList();
            }
            Log.i(TAG, "connectSuccess: "+compositeDisposable2.size());
            if (compositeDisposable2!=null){
                compositeDisposable2.clear();
            }

            connectCount = 0;
            checkBamenVirtual();

        }
    };



    /**
     * Canonical paths resolve ".." and symlinks before the prefix test. Appending the separator
     * stops ".../icons2/x" from matching ".../icons". An IOException yields false, so nothing is
     * deleted.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    @SuppressLint("CheckResult")
    private void checkBamenVirtual(){
        // Ticks every second and is observed on the main thread. Example: keepAlive at 10000 ms
        // and a tick at 12500 ms gives a 2500 ms gap, above 2000, so connectCount goes from 0 to 1
        // and the activity is relaunched. After 10 relaunches, ticks do nothing until the next
        // connectSuccess. Here `this` is the service.
        compositeDisposable2.add(Flowable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - keepAliveTime > 2000 ){
                        // no keep-alive for over 2s: relaunch the one-pixel activity, at most 10 times
                        if (currentTimeMillis - keepAliveTime > 2000  && connectCount < 10){
                            connectCount++;
                            Mod64Utils.getInstance().start64OnePixelActivity(this);
                        }
                    }
                }));
    }


}
