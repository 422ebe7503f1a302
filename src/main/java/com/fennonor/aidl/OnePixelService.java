/*
 * Forwards callbacks from a helper process to the app and watches that the helper stays alive.
 * Each result callback on the Binder stub is passed unchanged to the listener that
 * SandboxResultUtil currently holds. setOnePixelRemoteService stores the helper's remote handle in
 * a static field, and keepAlive records the helper's last timestamp. connectSuccess saves the
 * helper's version, asks it for the app list and restarts a once-a-second watchdog. The watchdog
 * compares that timestamp with the clock and relaunches the one-pixel activity, at most ten times
 * per connection. The watchdog's subscriptions are shared statically and cleared on every
 * reconnect and in onDestroy.
 */
package com.fennonor.aidl;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.fennonor.utils.Mod64Utils;
import com.fennonor.utils.SandboxResultUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

/**
 * Bound service of the app's own process that the 64-bit one-pixel helper reports to when the
 * BamenVirtual process service is not used. The shared callbacks go to SandboxResultUtil's
 * listener; the remote service it hands over is kept in remoteService, and a keep-alive watchdog
 * relaunches the one-pixel activity while the helper is silent.
 */
public class OnePixelService extends Service {

    /**
     * Static so that other code can reach the helper; it stays null until the helper calls
     * setOnePixelRemoteService, which is why connectSuccess checks it before asking for the app
     * list.
     */
    public static IOnePixelRemoteService remoteService = null;
    /**
     * Static, so every instance of this service shares it; holds only the watchdog subscription
     * started by checkBamenVirtual.
     */
    public static CompositeDisposable compositeDisposable1 = new CompositeDisposable();

    /**
     * Volatile because keepAlive writes it on a Binder thread while the watchdog reads it on the
     * main thread. It is in milliseconds, compared with System.currentTimeMillis, and stays 0
     * until the first keepAlive.
     */
    private volatile long keepAliveTime = 0;
    /**
     * Relaunch attempts since the last connectSuccess. The watchdog increments it on the main
     * thread, and connectSuccess resets it from a Binder thread.
     */
    private volatile int connectCount = 0;

    private final IBinder mBinder = new IOnePixelService.Stub() {
        @Override
        public void addSuccess(String packageName, String userId) throws RemoteException {
            // The listener is fetched again on every call, so whichever listener SandboxResultUtil
            // holds at that moment receives the event, on the calling Binder thread.
            SandboxResultUtil.getInstance().getSandboxResultListener().addSuccess(packageName, userId);
        }

        @Override
        public void addFialed(String packageName, String userId) throws RemoteException {
            SandboxResultUtil.getInstance().getSandboxResultListener().addFialed(packageName, userId);
        }

        @Override
        public void delSuccess(String packageName) throws RemoteException {
            SandboxResultUtil.getInstance().getSandboxResultListener().delSuccess(packageName);
        }

        @Override
        public void delFialed(String packageName) throws RemoteException {
            SandboxResultUtil.getInstance().getSandboxResultListener().delFialed(packageName);
        }

        @Override
        public void startAppFialed(String packageName, String appName, String userId) throws RemoteException {
            SandboxResultUtil.getInstance().getSandboxResultListener().startAppFialed(packageName, appName, userId);
        }

        @Override
        public void startAppSuccess(String packageName, String appName, String userId) throws RemoteException {
            SandboxResultUtil.getInstance().getSandboxResultListener().startAppSuccess(packageName, appName, userId);
        }

        @Override
        public void appListResult(String data) throws RemoteException {
            SandboxResultUtil.getInstance().getSandboxResultListener().appListResult(data);
        }

        @Override
        public void setOnePixelRemoteService(IOnePixelRemoteService service) throws RemoteException {
            remoteService = service;
        }

        @Override
        public void keepAlive(long time) throws RemoteException {
            keepAliveTime = time;
        }

        @Override
        public void connectSuccess(int versionCode, String versionName) throws RemoteException {
            DataPreferencesUtil.putInt(SandboxResultUtil.BMVIRTUAL_VERSIONCODE, versionCode);
            DataPreferencesUtil.putString(SandboxResultUtil.BMVIRTUAL_VERSIONNAME, versionName);
            if (remoteService != null) {
                remoteService.getAppList();
            }
            // Clearing before checkBamenVirtual stops the previous interval, so repeated connects
            // never leave several watchdogs ticking at once.
            compositeDisposable1.clear();
            connectCount = 0;
            checkBamenVirtual();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        compositeDisposable1.clear();
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    private void checkBamenVirtual() {
        // Flowable.interval ticks on RxJava's computation scheduler; observeOn moves each check to
        // the main thread, where the activity is launched.
        compositeDisposable1.add(Flowable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Example: the last keepAlive was at 10000 and now is 12500, so 2500 > 2000
                    // and a relaunch happens while the count is below 10. After ten silent
                    // relaunches the interval keeps ticking but does nothing until the next
                    // connectSuccess.
                    if (System.currentTimeMillis() - keepAliveTime > 2000 && connectCount < 10) {
                        connectCount++;
                        Mod64Utils.getInstance().start64OnePixelActivity(this);
                    }
                }));
    }
}
