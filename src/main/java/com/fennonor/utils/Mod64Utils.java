/*
 * Singleton that connects this app to the companion package named by BM64_PACKAGENAME and manages
 * that package's installation. bindService binds through MainConnection, and onServiceConnected
 * stores the remoteService that the call-forwarding methods use. Each of those methods first tries
 * the one-pixel service returned by getOnePixelRemoteService and falls back to remoteService, so
 * the static fields on BmOnePixelService and OnePixelService are shared state alongside the bound
 * connection. Update checks, the update prompt and the APK download all read the JSON map stored
 * in preferences under "mod_64_download_url_2". The start64* methods launch activities in the
 * companion package, and the one-pixel variants then rebind after a short delay.
 */
package com.fennonor.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.bamen.bean.AppData;
import com.bamen.bean.PackageAppData;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.DialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.SPUtils;
import com.pellanix.forum.eventbus.CloudFileDownSuccessEvent;
import com.gf.p.bean.CloudArchiveShareVosBean;
import com.gf.p.bean.MyCloudFileEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.BamenApplication;
import com.torvenix.pellanix.data.eventbus.Mod64CloudEvent;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.dialog.Base64DownDialog;
import com.torvenix.downframework.http.okhttp.utils.NotificationHelper;
import com.torvenix.forum.R;
import com.torvenix.shahe.core.compat.NativeLibraryHelperCompat;
import com.fennonor.abs.Callback;
import com.fennonor.aidl.IMod64RemoteService;
import com.fennonor.aidl.IOnePixelRemoteService;
import com.fennonor.aidl.IResultListener;
import com.fennonor.aidl.ISandboxResultListener;
import com.fennonor.aidl.OnePixelService;
import com.fennonor.aidl.service64.BmOnePixelService;
import com.fennonor.interfaces.OnCallbackListener;
import com.fennonor.widgets.dialog.PermissionDialog;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class Mod64Utils {

    /**
     * Scanned by checkAppInfo64; the first PackageAppData whose packageName matches decides
     * whether that package is treated as a 64-bit APK.
     */
    public List<AppData> modDatas = new ArrayList<>();
    public Base64DownDialog base64DownDialog;
    /**
     * Used as the bind target, for the install check and for the explicit start intent. The
     * one-pixel launchers repeat the same package literal instead of referencing this constant.
     */
    public static final String BM64_PACKAGENAME = "com.pellanix.virtual";
    /**
     * Values of "updateType" in the config map: "0" means never prompt, "1" means forced, and "2"
     * means optional. bmVirtualUpdate treats a missing value as "2".
     */
    private final String MOD64_UPDATE_NO = "0";
    private final String MOD64_FORCE_UPDATE = "1";
    private final String MOD64_SELECT_UPDATE = "2";
    /**
     * Created on the first getInstance call; every later call returns the same object, so
     * modDatas, remoteService and ISUPDATAFORCE are process-wide.
     */
    private static Mod64Utils instance;
    /**
     * Set in onServiceConnected and reset to null either when the setup calls throw
     * RemoteException or when emptyService runs; onServiceDisconnected leaves it unchanged.
     */
    public IMod64RemoteService remoteService;
    /**
     * Written by bmVirtualUpdate before it shows its dialog and read when download builds the
     * progress dialog, so the download dialog follows the type of the most recent update prompt.
     */
    private boolean ISUPDATAFORCE = false;


    public static Mod64Utils getInstance() {
        if (instance == null) {
            instance = new Mod64Utils();
        }
        return instance;
    }


    /**
     * The same instance must be passed to both bindService and unbindService, which is why it is
     * kept in a field.
     */
    private ServiceConnection MainConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // The order matters here: wrap the binder, register the sandbox listener, init with
            // that same listener, report the remote version through it, then request the app list.
            // If any step throws RemoteException, the rest is skipped and remoteService goes back
            // to null, so callers see no connection.
            try {
                remoteService = IMod64RemoteService.Stub.asInterface(service);
                ISandboxResultListener sandboxResultListener = SandboxResultUtil.getInstance().getSandboxResultListener();
                remoteService.setSandboxResultListener(sandboxResultListener);
                remoteService.init(sandboxResultListener);
                sandboxResultListener.connectSuccess(remoteService.getVersionCode(), remoteService.getVersionName());
                remoteService.getAppList();
            } catch (RemoteException e) {
                remoteService = null;
            }
        }

        // remoteService is not cleared here; only emptyService resets it.
        public void onServiceDisconnected(ComponentName className) {
        }

    };


    public IMod64RemoteService getMod64RemoteService() {
        return remoteService;
    }

    /**
     * Returns null only when both static fields are null. The forwarding methods treat that null
     * as the signal to use getMod64RemoteService instead.
     */
    public IOnePixelRemoteService getOnePixelRemoteService() {
        //优先使用bm进程的one pixel服务，其次是os进程的
        IOnePixelRemoteService onePixelRemoteService = BmOnePixelService.remoteService;
        if (onePixelRemoteService == null) {
            onePixelRemoteService = OnePixelService.remoteService;
        }
        return onePixelRemoteService;
    }

    /**
     * Rebuilds mod64ResultList on every call before binding. BIND_AUTO_CREATE creates the remote
     * service if it is not running, and any Throwable from the bind is swallowed, so a missing
     * companion app fails silently.
     */
    public void bindService(Context context) {
        //初始化监听器
        setMod64ResultList();
        //绑定服务
        try {
            Intent intent = new Intent();
            intent.setAction("com.torvenix.modifier.centerservice");
            intent.setPackage(BM64_PACKAGENAME);
            context.bindService(intent, MainConnection, Context.BIND_AUTO_CREATE);
        } catch (Throwable e) {
        }
    }

    @SuppressLint("CheckResult")
    private void delayBindService(Context context) {
        // A Handler built with the no-argument constructor uses the calling thread's Looper, so
        // this must be called from a Looper thread. The 100 ms delay comes after the one-pixel
        // activity has been started.
        Handler mHandler = new Handler();
        mHandler.postDelayed(() -> Mod64Utils.this.bindService(context), 100);
    }

    /**
     * Unbinding a connection that was never bound throws IllegalArgumentException, so that case is
     * only logged.
     */
    public void unbindService(Context context) {
        try {
            context.unbindService(MainConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the remote "type" string to a Mod64CloudEvent status posted on the default EventBus: 1
     * for upload success, 2 for upload failure, 3 for download success and 4 for download failure.
     * Types not in the switch post nothing.
     */
    public void setMod64ResultList() {
        mod64ResultList = new IResultListener.Stub() {
            @Override
            public void onMyCloudFile(List<MyCloudFileEntity> myCloudFileEntities) throws RemoteException {

            }

            @Override
            public void onPlayerCloudFile(List<CloudArchiveShareVosBean> cloudArchives, int type) throws RemoteException {

            }

            @Override
            public void netDataCallBack(String type, String resultData) throws RemoteException {
                Log.i("mod64_log", "netDataCallBack: type " + type + ",resultData=" + resultData);
                // A null or empty type is dropped before any event is created.
                if (TextUtils.isEmpty(type)) {
                    return;
                }
                Mod64CloudEvent mod64CloudEvent = new Mod64CloudEvent();
                switch (type) {
                    case "cloudUploadSuccess":
                        mod64CloudEvent.setStauts(1);
                        mod64CloudEvent.setObjecName(resultData);
                        EventBus.getDefault().post(mod64CloudEvent);
                        break;
                    case "cloudUploadFail":
                        mod64CloudEvent.setStauts(2);
                        mod64CloudEvent.setObjecName(resultData);
                        EventBus.getDefault().post(mod64CloudEvent);
                        break;
                    case "cloudDownlodSuccess":
                        String str = "";
                        // Expects "name##url". For "save.zip##/data/x", the event gets objecName
                        // "save.zip" and url "/data/x", the url and BmConstants.DOWN_CLOUD_FILE_ID
                        // are saved under keys suffixed with CloudFileDownload.appId, and a
                        // CloudFileDownSuccessEvent is also posted.
                        if (!TextUtils.isEmpty(resultData) && resultData.contains("##")) {
                            String[] mSplit = resultData.split("##");
                            // String.split drops trailing empty strings, so "save.zip##" yields
                            // one element. In that case neither name nor url is set, but the
                            // status-3 event is still posted below.
                            if (mSplit.length >= 2) {
                                mod64CloudEvent.setObjecName(mSplit[0]);
                                str = mSplit[1];
                                mod64CloudEvent.setUrl(str);
                                SPUtils.put(BamenApplication.getInstance(), "flag_cloud_file_save_" + CloudFileDownload.appId, str);
                                SPUtils.put(BamenApplication.getInstance(), "flag_cloud_file_save_id_" + CloudFileDownload.appId, BmConstants.DOWN_CLOUD_FILE_ID);
                                EventBus.getDefault().post(new CloudFileDownSuccessEvent(str));
                            }

                        } else {
                            mod64CloudEvent.setObjecName(resultData);
                        }
                        mod64CloudEvent.setStauts(3);
                        EventBus.getDefault().post(mod64CloudEvent);
                        break;
                    case "cloudDownlodFail":
                        mod64CloudEvent.setStauts(4);
                        mod64CloudEvent.setObjecName(resultData);
                        EventBus.getDefault().post(mod64CloudEvent);
                        break;
                }

            }
        };
    }

    public IResultListener.Stub mod64ResultList;

    /**
     * When the package is absent, the stored installed version is reset to 0, so
     * checkBMVirtualVersion then reports an update for any positive server version.
     */
    public boolean checkAppInstalled(Context context) {
        PackageInfo pkg = null;
        try {
            pkg = context.getPackageManager().getPackageInfo(BM64_PACKAGENAME, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pkg == null) {
            DataPreferencesUtil.putInt("bmVirtual_versionCode", 0);
        }
        return pkg != null;

    }

    /**
     * Gson returns null for a missing (null) JSON string, and that case produces the config-error
     * toast and a null result. Every other config reader here depends on this map.
     */
    public Map<String, String> getMod64Info(Context context) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> mData64Map = new Gson().fromJson(DataPreferencesUtil.getString("mod_64_download_url_2"), type);
        if (mData64Map == null) {
            BMToast.show(context, context.getString(com.xytx.alwzs.R.string.data_config_error));
            return null;
        }
        return mData64Map;
    }

    /**
     * Falls back to 0 when the map or its "versionCode" key is missing, because
     * Integer.parseInt(null) throws NumberFormatException and that exception is caught here.
     */
    public int getOnlineVersionCode(Context context) {
        int versionCode = 0;
        Map<String, String> mData64Map = getMod64Info(context);
        String s = null;
        if (mData64Map != null) {
            s = mData64Map.get("versionCode");
        }
        try {
            versionCode = Integer.parseInt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public boolean hasVirtualUpdata(Context context) {
        Map<String, String> mData64Map = getMod64Info(context);
        if (mData64Map == null) return false;
        String bmVrtualVersionCode = mData64Map.get("versionCode");
        return checkBMVirtualVersion(context, bmVrtualVersionCode);
    }

    /**
     * Returns true only if updateType is not "0" and the server code is greater than the stored
     * local code. For example, server "120" against local 110 with updateType "2" gives true, the
     * same pair with updateType "0" gives false, and "abc" throws NumberFormatException and gives
     * false.
     */
    public boolean checkBMVirtualVersion(Context context, String onlineVersionCode) {
        if (onlineVersionCode == null) {
            onlineVersionCode = "0";
        }
        try {
            int serverVersionCode = Integer.parseInt(onlineVersionCode);
            // The local code is the value written by onComplete after a download, or the 0 written
            // by checkAppInstalled.
            int loacalVersionCode = DataPreferencesUtil.getInt("bmVirtual_versionCode");

            Map<String, String> mData64Map = getMod64Info(context);
            if (mData64Map == null) return false;

            String updataType = mData64Map.get("updateType");
            if (updataType != null) {
                if (updataType.equals(MOD64_UPDATE_NO)) return false;
            }
            if (serverVersionCode > loacalVersionCode) {
                return true;
            }
        } catch (NumberFormatException e) {

        }
        return false;
    }

    public void bmVirtualUpdate(Context context, Callback<String> block) {
        bmVirtualUpdate(context, block, false);
    }

    /**
     * With isForce set, updata_force_text is prepended to the config's updateContent in both
     * prompting branches. "0" and any unrecognised updateType show no dialog.
     */
    public void bmVirtualUpdate(Context context, Callback<String> upDateCancelListener, boolean isForce) {
        Map<String, String> mData64Map = getMod64Info(context);
        if (mData64Map == null) return;

        String updateContent = mData64Map.get("updateContent");
        String updateType = mData64Map.get("updateType");
        if (updateType == null) updateType = MOD64_SELECT_UPDATE;

        switch (updateType) {
            //强制更新
            case MOD64_FORCE_UPDATE:
                updateContent = isForce ? context.getString(com.xytx.alwzs.R.string.updata_force_text) + updateContent : updateContent;
                ISUPDATAFORCE = true;
                // In the forced dialog, the RIGHT_VIEW button downloads the configured URL. The
                // MIDDLE_VIEW button finishes the calling activity unless it is MainActivity or
                // not an Activity at all, and it does not call the cancel callback.
                BMDialogUtils.getDialogTwoBtn(context, context.getString(R.string.warm_prompt), updateContent, context.getString(R.string.cancel), context.getString(com.xytx.alwzs.R.string.update_now), (dialog, which) -> {
                    if (which == BmCommonDialog.RIGHT_VIEW) {
                        download(context, mData64Map.get("downloadUrl"));
                    } else if (which == BmCommonDialog.MIDDLE_VIEW) {
                        if (context instanceof Activity && !(context instanceof MainActivity)) {
                            ((Activity) context).finish();
                        }
                    }
                }, false).show();
                break;
            //手动更新
            case MOD64_SELECT_UPDATE:
                updateContent = isForce ? context.getString(com.xytx.alwzs.R.string.updata_force_text) + updateContent : updateContent;
                ISUPDATAFORCE = false;
                // In the optional dialog, the MIDDLE_VIEW button reports the dismissal through
                // upDateCancelListener with a null value.
                BMDialogUtils.getDialogTwoBtn(context, updateContent, (dialog, which) -> {
                    if (which == BmCommonDialog.RIGHT_VIEW) {
                        download(context, mData64Map.get("downloadUrl"));
                    } else if (which == BmCommonDialog.MIDDLE_VIEW) {
                        if (upDateCancelListener != null) {
                            upDateCancelListener.callback(null);
                        }
                    }
                }).show();
                break;
            //不提示更新
            case MOD64_UPDATE_NO:
                break;
        }
    }

    /**
     * Passes isclickGame false, so the progress dialog's content is always replaced with the
     * installing text.
     */
    private void download(Context context, String downloadUrl) {
        download(context, downloadUrl, false, false);
    }


    public void downloadMod64(Context context) {
        downloadMod64(context, false, false);

    }

    /**
     * Parses the config itself rather than going through getMod64Info. A missing map or an empty
     * "downloadUrl" shows the same config-error toast and starts nothing.
     */
    public void downloadMod64(Context context, boolean isclickGame, boolean islocalGame) {
        Map<String, String> mData64Map = null;
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Gson gson = new Gson();
        mData64Map = gson.fromJson(DataPreferencesUtil.getString("mod_64_download_url_2"), type);
        if (mData64Map != null && !TextUtils.isEmpty(mData64Map.get("downloadUrl"))) {
            download(context, mData64Map.get("downloadUrl"), isclickGame, islocalGame);
        } else {
            BMToast.show(context, context.getString(com.xytx.alwzs.R.string.data_config_error));
        }
    }

    /**
     * @param downloadUrl 下载地址
     */

    private void download(Context context, String downloadUrl, boolean isclickGame, boolean islocalGame) {
        //下载地址为空
        if (TextUtils.isEmpty(downloadUrl)) {
            BMToast.show(context, context.getString(com.xytx.alwzs.R.string.download_link_error));
            return;
        }
        // The notification and the dialog are created before the busy check, so a second call
        // while a download is running still gets a dialog to show.
        NotificationHelper notificationHelper = new NotificationHelper(context);
        Notification.Builder notification = notificationHelper.getNotification(ChannelUtils.getAppName(context) + "64", context.getString(com.xytx.alwzs.R.string.start_download));
        Base64DownHandle instance = Base64DownHandle.getInstance(context);
        // The base64DownDialog field is replaced on every call, and the callbacks below use
        // whichever dialog is stored in the field when they run.
        base64DownDialog = instance.getNewDialog(context, islocalGame, this.ISUPDATAFORCE);

        if (!isclickGame) {
            base64DownDialog.setContent("64位MOD管理器安装中...").setContent2Gone(true);
        }
        // Only one download runs at a time; a repeated request just shows the toast and the
        // dialog.
        if (instance.isDowning()) {
            BMToast.show(context, context.getString(com.xytx.alwzs.R.string.downloading_and_later));
            if (!base64DownDialog.isShowing()) {
                base64DownDialog.show();
            }
            return;
        }
        base64DownDialog.getHandler().obtainMessage(Base64DownDialog.REFRESH_STATUS, 2, 0).sendToTarget();
        if (!base64DownDialog.isShowing()) {
            base64DownDialog.show();
        }
        instance.downBase64(downloadUrl, new Base64DownHandle.Base64DownloadCallback() {
            // time starts at 0, so the first onProgress call always passes the check. After that,
            // updates are throttled to one per 300 ms: with the last update at T, calls at T+100
            // and T+250 are skipped and a call at T+450 updates.
            long time;//记录显示的时间
            // 每0.3秒刷新一次
            int duration = 300;

            @Override
            public void onProgress(long progress, long max, int intProgress) {
                if (System.currentTimeMillis() - time > duration) {
                    Message message = Message.obtain();
                    message.what = 10004;
                    message.obj = intProgress;
                    //更新通知栏
                    notification.setProgress((int) max, (int) progress, false);
                    // Notification id 2 is the one that onParse, onComplete and onFail cancel.
                    notificationHelper.notify(2, notification);
                    //更新进度条
                    base64DownDialog.getHandler().obtainMessage(Base64DownDialog.REFRESH_STATUS_PROGRESS, 2, intProgress).sendToTarget();
                    time = System.currentTimeMillis();
                }
            }

            @Override
            public void onParse() {
                // Removes the progress notification and sends REFRESH_STATUS with arg1 4 to the
                // dialog handler.
                notificationHelper.cancel(2);
                base64DownDialog.getHandler().obtainMessage(Base64DownDialog.REFRESH_STATUS, 4, 0).sendToTarget();
            }

            @Override
            public void onComplete(File file) {
                // The toast is shown only for Activity contexts, because runOnUiThread needs an
                // Activity.
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(() -> BMToast.show(context, "下载完成，同时自动拉起安装程序"));
                }
                //记录已安装的64位版本号
                DataPreferencesUtil.putInt("bmVirtual_versionCode", getOnlineVersionCode(context));
                notificationHelper.cancel(2);

                // Runs "chmod 644" on the downloaded file without waiting for the process to
                // finish; an IOException from starting it is only logged.
                ProcessBuilder bulider;
                String command = "chmod";
                String ar2 = "644";
                String ar3 = file.getAbsolutePath();
                try {
                    bulider = new ProcessBuilder(command, ar2, ar3);
                    bulider.start();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }


                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri uriFile;
                // 判断版本是否在7.0以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uriFile = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
                } else {
                    uriFile = Uri.fromFile(file);
                }
                intent.setDataAndType(uriFile, "application/vnd.android.package-archive");
                context.startActivity(intent);

                base64DownDialog.dismiss();
            }

            @Override
            public void onFail(String errMsg) {
                // A retry dialog is offered only when the failure did not come from a user cancel.
                // Confirming it calls download again with the same URL and flags.
                notificationHelper.cancel(2);
                base64DownDialog.dismiss();
                if (!instance.isCancel()) {
                    showUpdateFailureDialog(context, downloadUrl, isclickGame, islocalGame);
                }
            }
        });
    }

    /**
     * 下载失败提示弹窗
     *
     * @param downloadUrl 下载地址
     */
    private void showUpdateFailureDialog(Context context, String downloadUrl, boolean isclickGame, boolean islocalGame) {
        // Nothing is shown when checkContext returns true or when the context is not an Activity.
        if (BmGlideUtils.checkContext(context)) {
            return;
        }
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(() -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getString(R.string.tips));
                builder.setMessage(context.getString(com.xytx.alwzs.R.string.down_fail_hint));
                builder.setPositiveButton(context.getString(com.xytx.alwzs.R.string.confirm), (dialog, which) -> {
                    download(context, downloadUrl, isclickGame, islocalGame);
                });
                builder.setNegativeButton(context.getString(R.string.cancel), (dialog, which) -> {

                });
                builder.show();
            });
        }
    }


    /**
     * Prefers BmOnePixelService's service, then OnePixelService's, and returns the bound
     * remoteService only when both are null. If all three are null, the result is null.
     */
    public IMod64RemoteService getRemoteService() {
        if (remoteService != null && BmOnePixelService.remoteService == null && OnePixelService.remoteService == null) {
            return remoteService;
        }
        if (BmOnePixelService.remoteService != null) {
            return BmOnePixelService.remoteService;
        }
        return OnePixelService.remoteService;
    }


    /**
     * Logs an analytics event named by back_show_inner plus " 64启动" with appName as its label,
     * then opens the companion's default activity by explicit component. The caller's packageName
     * is sent as the "appId" extra.
     */
    public void start64ShaheDefaultActivity(Context context, String packageName, String modelnum, String appName, int sourceType, String sourceName, int overTime, String back_show_inner, int foreignAccelerator, boolean is64apk) {
        // 64位统计数据 from inside , game name
        Map<String, String> stroyModelEventMap = new HashMap<>();
        stroyModelEventMap.put(back_show_inner + " 64启动", appName);
        TCAgent.onEvent(context, back_show_inner + " 64启动", appName, stroyModelEventMap);

        Intent mintent = new Intent();
        mintent.setComponent(new ComponentName(
                BM64_PACKAGENAME,
                "com.fennonor.home.mvp.ui.activity.adv.ShaheDefaultOpenActivity"));
        //添加需要打开起始Activity的包名和类名
        mintent.putExtra("MODEL_ARGUMENT", modelnum);
        mintent.putExtra("appName", appName);
        mintent.putExtra("appId", packageName);
        mintent.putExtra("adv_sourceType", sourceType);
        mintent.putExtra("adv_sourceName", sourceName);
        mintent.putExtra("adv_overTime", overTime);
        mintent.putExtra("foreignAccelerator", foreignAccelerator);
        mintent.putExtra("is64Apk", is64apk);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
        mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mintent.putExtra("KEY_USER", 0);
        mintent.putExtra("KEY_SKIPTIME", 0);
        mintent.putExtra("KEY_POSITION", 0);
        mintent.setAction("ShaheDefaultOpenActivity");
        context.startActivity(mintent);


    }

    /**
     * 判断当前手机是否 64 位系统
     *
     * @param context 上下文环境
     * @return boolean true/false = 是/否 64 位系统
     */
    public boolean is64PhoneAbi(Context context) {
        // SUPPORTED_64_BIT_ABIS exists only from API 21. Older devices fall back to
        // Phone64Utils.getArchType, which must return exactly "64".
        if (Build.VERSION.SDK_INT >= 21) {
            return Build.SUPPORTED_64_BIT_ABIS.length > 0;
        } else {
            return "64".equals(Phone64Utils.getArchType(context));
        }
    }

    /**
     * Sends this app's package name so the companion's one-pixel activity knows its caller, then
     * schedules bindService 100 ms later. If the companion is absent, the
     * ActivityNotFoundException is caught and ignored.
     */
    public void start64OnePixelActivity(Context context) {
        if (context == null) {
            return;
        }

        try {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.pellanix.virtual", "com.fennonor.home.mvp.ui.activity.OnePixelActivity");
            intent.setComponent(cn);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("bmPackageName", context.getPackageName());
            intent.setAction("OnePixelActivity");
            Log.i("onepixel_test", "start64OnePixelActivity: 开始启动one pixel服务");
            context.startActivity(intent);
            //延时绑定one pixel服务
            delayBindService(context);
        } catch (Exception exception) {

        }
        ;
    }

    /**
     * Same launch as start64OnePixelActivity, with the APK path and an "installApk" marker added
     * as extras.
     */
    public void start64OnePixelActivityInstallApk(Context context, String apkPath) {
        if (context == null) {
            return;
        }

        try {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.pellanix.virtual", "com.fennonor.home.mvp.ui.activity.OnePixelActivity");
            intent.setComponent(cn);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("bmPackageName", context.getPackageName());
            intent.putExtra("apkPath", apkPath);
            intent.putExtra("installApk", "installApk");
            intent.setAction("OnePixelActivity");
            Log.i("onepixel_test", "start64OnePixelActivityInstallApk: 开始启动one pixel服务");
            context.startActivity(intent);
            //延时绑定one pixel服务
            delayBindService(context);
        } catch (Exception exception) {

        }
        ;
    }

    /**
     * There is no explicit null check, but a null context fails at getPackageName inside the try,
     * so a null context is ignored silently in the same way.
     */
    public void start64OnePixelActivityReqestPermission(Context context) {
        try {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.pellanix.virtual", "com.fennonor.home.mvp.ui.activity.OnePixelActivity");
            intent.setComponent(cn);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("bmPackageName", context.getPackageName());
            intent.putExtra("permissions", "requestPermissions");
            intent.setAction("OnePixelActivity");
            Log.i("onepixel_test", "start64OnePixelActivityReqestPermission: 开始启动one pixel服务");
            context.startActivity(intent);
            //延时绑定one pixel服务
            delayBindService(context);
        } catch (Exception exception) {

        }
        ;
    }

    /**
     * Uses the one-pixel service when available, otherwise the bound service; a RemoteException
     * gives null.
     */
    public byte[] getAppIcon(String packageName) {
        try {
            if (getOnePixelRemoteService() == null) {
                return getMod64RemoteService().getAppIcon(packageName);
            }
            return getOnePixelRemoteService().getAppIcon(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }


    public boolean checkAppInfo64(String packageName) {

        for (int i = 0; i < modDatas.size(); i++) {
            AppData appModData = modDatas.get(i);
            if (appModData instanceof PackageAppData) {
                PackageAppData pk = ((PackageAppData) appModData);
                if (pk.packageName.equals(packageName)) {
                    return pk.is64apk;
                }
            }
        }
        return false;
    }


    /**
     * Paths joined by "&&&&" are checked one by one, and all of them must map to existing files
     * through CloudFileDownHandle.getNewFilePath. For example, "&&&&a" splits to ["", "a"], so the
     * empty first segment gives the empty-path toast and false. Trailing empties are dropped by
     * split.
     */
    public boolean checkCloudFileExit(Context context, String cloudUrl) {

        String localPath = "";
        if (cloudUrl.contains("&&&&")) {

            String[] str = cloudUrl.split("&&&&");
            if (str != null) {
                // Creates the moreZipFile cache directory even though only the mapped paths are
                // checked afterwards.
                localPath = context.getCacheDir().getAbsolutePath() + "/moreZipFile";
                File file = new File(localPath);
                if (!file.exists()) {
                    file.mkdirs();
                }

                for (String bandleUrl : str) {

                    if (TextUtils.isEmpty(bandleUrl)) {
                        BMToast.show(context, context.getResources().getString(com.xytx.alwzs.R.string.archive_path_empty_hint));
                        return false;
                    }

                    String newCloudPath = CloudFileDownHandle.getNewFilePath(bandleUrl, context);

                    File file1 = new File(newCloudPath);
                    if (!file1.exists()) {
                        BMToast.show(context, context.getResources().getString(com.xytx.alwzs.R.string.no_archive_upload_hint));
                        return false;
                    }
                }
            }

        } else {
            String newCloudPath = CloudFileDownHandle.getNewFilePath(cloudUrl, context);
            File file1 = new File(newCloudPath);
            if (!file1.exists()) {
                BMToast.show(context, context.getResources().getString(com.xytx.alwzs.R.string.no_archive_upload_hint));
                return false;
            }

        }
        return true;

    }

    /**
     * An APK with no native libraries yields an empty ABI set, so it counts as not 64-bit.
     */
    public boolean is64ApkAbi(String apkPath) {
        Set<String> nativeLibraryDirs = NativeLibraryHelperCompat.getABIsFromApk(apkPath);
        if (nativeLibraryDirs != null && !nativeLibraryDirs.isEmpty()) {
            return NativeLibraryHelperCompat.isVM64(nativeLibraryDirs);
        }
        return false;
    }


    /**
     * True only when checkBMVirtualVersion finds a newer version and updateType is exactly "1".
     */
    public boolean isUpdateForce(Context context) {
        Map<String, String> mData64Map = getMod64Info(context);
        if (mData64Map == null) return false;
        String bmVrtualVersionCode = mData64Map.get("versionCode");
        String updateType = mData64Map.get("updateType");
        boolean b64HasUpdata = checkBMVirtualVersion(context, bmVrtualVersionCode);
        if (b64HasUpdata) {
            return TextUtils.equals(MOD64_FORCE_UPDATE, updateType);
        } else {
            return false;
        }

    }

    /**
     * Forwarded to the one-pixel service when present, otherwise to the bound service; a
     * RemoteException is logged and dropped. delApp, getAppList and disconnect follow the same
     * routing.
     */
    public void addApp(String packageName, String appName, String customInfo) {
        try {
            if (getOnePixelRemoteService() == null){
                getMod64RemoteService().addApp(packageName, appName, customInfo);
            }else {
                getOnePixelRemoteService().addApp(packageName, appName, customInfo);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void delApp(String packageName) {
        try {
            if (getOnePixelRemoteService() == null){
                getMod64RemoteService().delApp(packageName);
            }else {
                getOnePixelRemoteService().delApp(packageName);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void getAppList() {
        try {
            if (getOnePixelRemoteService() == null){
                getMod64RemoteService().getAppList();
            }else {
                getOnePixelRemoteService().getAppList();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean checkApp64Installed(String pkg) {
        if (MODInstalledAppUtils.mLists == null || MODInstalledAppUtils.mLists.size() == 0) {
            return false;
        }
        for (int i = 0; i < MODInstalledAppUtils.mLists.size(); i++) {
            AppData appData = MODInstalledAppUtils.mLists.get(i);
            if (appData instanceof PackageAppData) {
                if (((PackageAppData) appData).packageName.equals(pkg)) {
                    return ((PackageAppData) appData).is64apk;
                }
            }
        }
        return false;
    }


    /**
     * A RemoteException is reported as false, the same as "not present".
     */
    public boolean cloudFileExit(String md5) {
        try {
            if (getOnePixelRemoteService() == null){
                return getMod64RemoteService().cloudFileExit(md5);
            }else {
                return getOnePixelRemoteService().cloudFileExit(md5);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void disconnect() {
        try {
            if (getOnePixelRemoteService() == null){
                getMod64RemoteService().disconnect();
            }else {
                getOnePixelRemoteService().disconnect();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same routing; a RemoteException falls through to false.
     */
    public boolean hasExternalPremission() {
      try {
          if (getOnePixelRemoteService() == null){
              return getMod64RemoteService().hasExternalPremission();
          }else {
              return getOnePixelRemoteService().hasExternalPremission();
          }
      } catch (RemoteException e) {
          e.printStackTrace();
      }
      return false;
    }

    /**
     * After this, getRemoteService and getOnePixelRemoteService return null until a new connection
     * sets a service again.
     */
    public void emptyService() {
        remoteService = null;
        OnePixelService.remoteService = null;
        BmOnePixelService.remoteService = null;
    }


    public void removeMod64Data() {

        if (MODInstalledAppUtils.mLists == null || MODInstalledAppUtils.mLists.size() == 0) {
            return;
        }
        // Walks the list from the end so that removals do not shift entries that have not been
        // visited yet.
        for (int i = MODInstalledAppUtils.mLists.size() - 1; i >= 0; i--) {
            AppData appData = MODInstalledAppUtils.mLists.get(i);
            if (appData instanceof PackageAppData) {
                if (((PackageAppData) appData).is64apk) {
                    MODInstalledAppUtils.mLists.remove(appData);
                }
            }
        }


    }

    /**
     * Closes any dialog tracked by DialogUtils first. Only RIGHT_VIEW starts downloadMod64, using
     * its default flags.
     */
    public void showDown64Dialog(Context context){
        DialogUtils.onDismiss();
        BMDialogUtils.getDialogTwoBtn(context,
                context.getString(com.xytx.alwzs.R.string.install_mod64_hint),
                context.getString(com.xytx.alwzs.R.string.install_cancel),
                context.getString(com.xytx.alwzs.R.string.install_continue),
                (dialog, which) -> {
                    if (which == BmCommonDialog.RIGHT_VIEW) {
                        downloadMod64(context);
                    }
                }).show();
    }


    /**
     * Cancel reports an empty string to the listener and closes the dialog. Confirm launches the
     * companion's permission request and closes the dialog without calling the listener.
     */
    public void showDialogRequestPermissions(Context activity, OnCallbackListener onCallbackListener) {
        if (activity == null) {
            return;
        }
        PermissionDialog permissionDialog = new PermissionDialog(activity, true, "您还未开启64位MOD管理器的悬浮球权限，此游戏为64位游戏，需在64位MOD管理器中启动，为了更好的MOD管理器使用体验，请确认开启");
        permissionDialog.show();
        permissionDialog.getBtnCancel().setOnClickListener(view -> {
            if (onCallbackListener != null) {
                onCallbackListener.onResult("");
            }
            permissionDialog.dismiss();
        });
        permissionDialog.getBtnConfirm().setOnClickListener(view -> {
            //启动one pixel页面发起请求权限
            start64OnePixelActivityReqestPermission(activity);
            permissionDialog.dismiss();
        });
    }
}
