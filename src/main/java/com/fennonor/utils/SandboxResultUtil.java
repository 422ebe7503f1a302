/*
 * Receives callbacks from a sandbox through an AIDL stub and turns them into EventBus events, icon
 * cleanup, start-status records and entries in a shared installed-app list. connectSuccess saves
 * the sandbox's version, resets the retry counter and starts a one-second watchdog timer.
 * keepAlive updates the heartbeat time that this watchdog reads. Once no heartbeat has been seen
 * for more than 2 seconds, each tick asks Mod64Utils to start a one-pixel activity, up to 10 times
 * per connection. clearComposite stops the watchdog and OnePixelService's subscriptions, and the
 * shared instance comes from getInstance, created on first call.
 */
package com.fennonor.utils;

import android.annotation.SuppressLint;
import android.os.RemoteException;
import android.util.Log;

import com.bamen.bean.PackageAppData;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.BamenApplication;
import com.torvenix.shahe.a.utils.FileUtils;
import com.fennonor.aidl.App64AddFail;
import com.fennonor.aidl.App64AddSuccess;
import com.fennonor.aidl.Del64AddSuccess;
import com.fennonor.aidl.ISandboxResultListener;
import com.fennonor.aidl.Mod64AppDatasEventBus;
import com.fennonor.aidl.OnePixelService;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SandboxResultUtil {

    private static final String TAG = "janus_test";
    /**
     * Counts watchdog restart attempts since the last connectSuccess. It is volatile because it is
     * written from the stub callback and read on the main thread by the timer.
     */
    volatile int connectCount;

    public static SandboxResultUtil sandboxResultUtil;

    public static SandboxResultUtil getInstance() {
        if (sandboxResultUtil == null) {
            sandboxResultUtil = new SandboxResultUtil();
        }
        return sandboxResultUtil;
    }

    public static final String BMVIRTUAL_VERSIONCODE="bmVirtual_versionCode";
    public static final String BMVIRTUAL_VERSIONNAME="bmVirtual_versionName";

    /**
     * checkBamenVirtual is reached only from the default stub's connectSuccess, so a stub set here
     * does not start the watchdog.
     */
    public void setSandboxResultListener(ISandboxResultListener.Stub sandboxResultListener) {
        this.sandboxResultListener = sandboxResultListener;
    }


    /**
     * Holds the watchdog subscription. It is cleared before each new timer starts, so repeated
     * connects leave only one timer running.
     */
    CompositeDisposable compositeDisposable2 = new CompositeDisposable();

    private ISandboxResultListener.Stub sandboxResultListener = new ISandboxResultListener.Stub() {

        @Override
        public void addSuccess(String packageName, String pkNum) throws RemoteException {
            Log.i(TAG, "addSuccess: " + packageName);
            EventBus.getDefault().post(new App64AddSuccess(packageName));
        }

        @Override
        public void addFialed(String packageName, String pkNum) throws RemoteException {
            Log.i(TAG, "addFialed: " + packageName);
            EventBus.getDefault().post(new App64AddFail(packageName));
        }

        @Override
        public void delSuccess(String packageName) throws RemoteException {
            Log.i(TAG, "delSuccess: " + packageName);
            EventBus.getDefault().post(new Del64AddSuccess(packageName));


            // The icon is expected at <dataDir>/shahe/icons/<packageName>.png. The path is logged
            // only when deleteDir reports success.
            String path2 = BamenApplication.getInstance().getApplicationInfo().dataDir + File.separator + "shahe" + File.separator + "icons" + File.separator + packageName + ".png";
            if (FileUtils.deleteDir(path2)) {
                Log.i(TAG, "delSuccess: " + path2);
            }

        }

        @Override
        public void delFialed(String packageName) throws RemoteException {

        }

        @Override
        public void keepAlive(long sandBoxHeartBeat) throws RemoteException {
            // The watchdog subtracts this from System.currentTimeMillis, so the sandbox must send
            // a timestamp on that clock.
            keepAliveTime = sandBoxHeartBeat;
        }

        @Override
        public void startAppSuccess(String appId, String appName, String packageName) throws RemoteException {

            // Recorded as a 64-bit start. recordStartStatus writes the local record and reports it
            // to the server.
            TaskUtils.recordStartStatus(BamenApplication.getInstance().getApplicationContext(), appId, appName, packageName, "success", "64");

        }

        @Override
        public void startAppFialed(String appId, String appName, String packageName) throws RemoteException {

            TaskUtils.recordStartStatus(BamenApplication.getInstance().getApplicationContext(), appId, appName, packageName, "fail", "64");

        }

        @Override
        public void appListResult(String appList) throws RemoteException {

            Type type = new TypeToken<List<PackageAppData>>() {
            }.getType();
            //使用Gson
            Gson gson = new Gson();
            // The sandbox sends the app list as a JSON array of PackageAppData, parsed here into a
            // typed list.
            List<PackageAppData> fromJson = gson.fromJson(appList, type);

            ArrayList<PackageAppData> mList =new ArrayList<>(fromJson);

            // Entries are appended to the shared list, not replaced, so each result adds to what
            // earlier results added. The same copy is then posted to subscribers.
            MODInstalledAppUtils.mLists.addAll(mList);
            Mod64AppDatasEventBus mod64AppDatasEventBus = new Mod64AppDatasEventBus(mList);
            EventBus.getDefault().post(mod64AppDatasEventBus);

        }

        @Override
        public void connectSuccess(int bmVirtual_versionCode, String bmVirtual_versionName) throws RemoteException {

            Log.i(TAG, "connectSuccess: ");

            // Persists the version the sandbox reports under the two keys defined above.
            DataPreferencesUtil.putInt(BMVIRTUAL_VERSIONCODE,bmVirtual_versionCode);
            DataPreferencesUtil.putString(BMVIRTUAL_VERSIONNAME,bmVirtual_versionName);

            Log.i(TAG, "connectSuccess: "+compositeDisposable2.size());

            if (compositeDisposable2 != null){
                // Without this clear, every reconnect would add one more interval timer.
                compositeDisposable2.clear();
            }
            // Resets the retry budget, so a new connection gets 10 fresh restart attempts.
            connectCount = 0;
            checkBamenVirtual();
        }
    };
    /**
     * Starts at 0, so the first tick after a connect triggers a restart attempt unless a heartbeat
     * has already arrived. With keepAliveTime 0, the difference is the whole current epoch time,
     * far above 2000.
     */
    volatile long keepAliveTime;

    @SuppressLint("CheckResult")
    private void checkBamenVirtual() {
        // Flowable.interval ticks on RxJava's computation scheduler, and observeOn moves each
        // check to the main thread before the activity is started.
        compositeDisposable2.add(Flowable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    long currentTimeMillis = System.currentTimeMillis();
                    // A gap above 2000 ms means at least two one-second heartbeats were missed.
                    if (currentTimeMillis - keepAliveTime > 2000) {
                        if (currentTimeMillis - keepAliveTime > 2000) {

                            // After 10 attempts the timer keeps ticking but does nothing until
                            // connectSuccess resets the counter.
                            if (connectCount < 10) {
                                connectCount++;
                                Mod64Utils.getInstance().start64OnePixelActivity(BamenApplication.getInstance());
                            }
                        }
                    }

                }));
    }


    /**
     * Stops this watchdog and OnePixelService's timers. clear disposes the current subscriptions
     * but leaves both containers usable, so a later connectSuccess can add a new timer.
     */
    public void clearComposite(){
        if (compositeDisposable2 != null){
            compositeDisposable2.clear();
        }
        if (OnePixelService.compositeDisposable1 != null){
            OnePixelService.compositeDisposable1.clear();
        }
    }

    /**
     * Returns the default stub unless setSandboxResultListener has replaced it.
     */
    public ISandboxResultListener.Stub getSandboxResultListener() {
        return sandboxResultListener;
    }
}
