/*
 * Bridges this app and a bound client over Messenger. The client binds and receives
 * mServerMessenger's binder, then sends MOD64_GET_CONNECT_SUCCESS with its own Messenger in
 * replyTo. That Messenger is stored and immediately asked for the app list. Replies arriving on
 * mHandler are turned into EventBus posts for the app list, add success or failure, and delete
 * success; the delete path also removes the matching icon file. In the other direction, add and
 * delete events posted on EventBus are forwarded to the client as MOD64_ADDAPP and MOD64_DELAPP,
 * once onStartCommand has registered the service and a client has connected.
 */
package com.fennonor.messenger;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bamen.bean.PackageAppData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.shahe.a.utils.FileUtils;
import com.fennonor.aidl.App64AddFail;
import com.fennonor.aidl.App64AddSuccess;
import com.fennonor.aidl.Del64AddSuccess;
import com.fennonor.aidl.Mod64AppDatasEventBus;
import com.fennonor.messenger.event.Mod64AddAppEvent;
import com.fennonor.messenger.event.Mod64DelAppEvent;
import com.fennonor.utils.MODInstalledAppUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessagerSService extends Service {
    private String TAG = "janus_test_s";


    /**
     * mServerMessenger wraps mHandler and is handed out by onBind, while mClientMessenger stays
     * null until the connect message arrives.
     */
    Messenger mServerMessenger;
    Messenger mClientMessenger;
    /**
     * These codes must match the client's numbering. The handler acts on 500, 502, 504, 505 and
     * 507, and any other code falls through the switch untouched.
     */
    private final int MOD64_GET_CONNECT_SUCCESS = 500;//客户端连接成功
    private final int MOD64_GET_APPLIST = 501;//请求应用列表
    private final int MOD64_GET_APPLIST_RESULT = 502;//收到应用列表
    private final int MOD64_ADDAPP = 503;
    private final int MOD64_ADDAPP_SUCCESS = 504;
    private final int MOD64_ADDAPP_FAILED = 505;
    private final int MOD64_DELAPP = 506;
    private final int MOD64_DELAPP_SUCCESS = 507;
    private final int MOD64_DELAPP_FAILED = 508;
    private final int MOD64_GET_APPICON = 509;//收到Icon

    /**
     * While no client has connected, the message is dropped silently. Setting replyTo gives the
     * client this service's Messenger to answer to.
     */
    private void sendClientMsg(int what, Bundle data) {
        if (mClientMessenger == null) {
            return;
        }
        Message message = Message.obtain(null, what);
        message.setData(data);
        message.replyTo = mServerMessenger;
        try {
            mClientMessenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MOD64_GET_CONNECT_SUCCESS:
                    //收到客户端连接成功消息
                    Log.i(TAG, "handleMessage: " + MOD64_GET_CONNECT_SUCCESS);
                    //获取客户端的Messenger
                    mClientMessenger = msg.replyTo;
                    //请求应用列表
                    sendClientMsg(MOD64_GET_APPLIST, null);

                    break;
                case MOD64_GET_APPLIST_RESULT:
                    Bundle bundle = msg.getData();
                    String toJson = bundle.getString("toJson");

                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds PackageAppData objects rather than maps.
                    Type listType = new TypeToken<List<PackageAppData>>() {
                    }.getType();
                    List<PackageAppData> mPackageDatas = new Gson().fromJson(toJson, listType);
                    // If "toJson" is missing, fromJson returns null and this copy throws.
                    List<PackageAppData> mPackageData = new ArrayList<>(mPackageDatas);

                    //将应用添加到应用列表中区
                    MODInstalledAppUtils.mLists.addAll(mPackageData);//将应用列表添加至容器

                    Mod64AppDatasEventBus mod64AppDatasEventBus = new Mod64AppDatasEventBus(mPackageData);
                    //通过EventBus发送应用列表
                    EventBus.getDefault().post(mod64AppDatasEventBus);
                    break;
                case MOD64_ADDAPP_SUCCESS:
                    Bundle data = msg.getData();
                    String packageName = data.getString("packageName");
                    String path = data.getString("path");
                    Log.i(TAG, "addSuccess: " + packageName);
                    //通知安装成功
                    EventBus.getDefault().post(new App64AddSuccess(packageName));

                    break;
                case MOD64_ADDAPP_FAILED:
                    Bundle data1 = msg.getData();
                    String failedPackageName = data1.getString("packageName");
                    String failedPath = data1.getString("path");
                    Log.i(TAG, "addFialed: " + failedPackageName);
                    //通知安装失败
                    EventBus.getDefault().post(new App64AddFail(failedPackageName));

                    break;
                case MOD64_DELAPP_SUCCESS://删除应用成功
                    String delPackageName = msg.getData().getString("packageName");
                    Log.i(TAG, "delSuccess: " + delPackageName);
                    EventBus.getDefault().post(new Del64AddSuccess(delPackageName));
                    // For package com.example.game this gives
                    // <dataDir>/shahe/icons/com.example.game.png.
                    String iconsDir = getApplicationInfo().dataDir + File.separator + "shahe" + File.separator + "icons";
                    String iconName = iconsDir + File.separator + delPackageName + ".png";
                    //删除icon
                    if (isInsideDir(iconsDir, iconName)) {
                        boolean b = FileUtils.deleteDir(iconName);
                        if (b) {
                            Log.i(TAG, "delSuccess: " + iconName);
                        }
                    }
                    break;
            }
        }
    };

    public MessagerSService() {
        mServerMessenger = new Messenger(mHandler);
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before the prefix test. Appending the
     * separator makes a sibling such as "icons2/a.png" fail the test, and so does the directory
     * itself. If canonicalisation throws, the result is false.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same binder, so all clients talk to the one handler.
        return mServerMessenger.getBinder();
    }

    @Override
    public void onDestroy() {
        // Unregistering stops forwarding add and delete events once the service is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Registration happens only on start, not on bind, so a service that is only bound
        // receives no add or delete events. The isRegistered check keeps repeated starts from
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    //接收添加应用信息
    @Subscribe
    public void addAppEvent(Mod64AddAppEvent mod64AddAppEvent) {
        // With EventBus's default thread mode, this runs on the poster's thread. The bundle keys
        // are what the client receives.
        Bundle bundle = new Bundle();
        bundle.putString("packageName", mod64AddAppEvent.getPackageName());
        bundle.putString("apkPath", mod64AddAppEvent.getApkPath());
        bundle.putString("appName", mod64AddAppEvent.getAppName());
        sendClientMsg(MOD64_ADDAPP, bundle);
    }

    //接收删除应用信息
    @Subscribe
    public void delAppEvent(Mod64DelAppEvent mod64DelAppEvent) {
        //请求删除应用
        Bundle bundle = new Bundle();
        // Only the package name is sent, and the outcome returns later as MOD64_DELAPP_SUCCESS in
        // mHandler.
        bundle.putString("packageName", mod64DelAppEvent.getPackageName());
        sendClientMsg(MOD64_DELAPP, bundle);
    }
}
