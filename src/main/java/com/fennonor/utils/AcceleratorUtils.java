/*
 * Manages an external accelerator app from first prompt to launch. It decides whether a newer
 * build is needed, offers download or install through chained two-button dialogs, downloads with
 * progress shown in a notification and in AcceleratorDialog, opens the system installer, and
 * finally starts the installed app with connection settings. Version codes, the display name and
 * an in-progress download flag live in DataPreferencesUtil, so every caller shares them and they
 * survive restarts. The cached APK is found by the stored new version code. Dialog callbacks
 * install that file when it exists and download otherwise, and installApk falls back to download
 * while the stored flag is set.
 */
package com.fennonor.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.torvenix.pellanix.BamenApplication;
import com.torvenix.pellanix.data.model.accelerator.AcceleratorConfigEntity;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.dialog.AcceleratorDialog;
import com.torvenix.downframework.http.okhttp.utils.NotificationHelper;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.forum.R;
import com.fennonor.aidl.PluginModifierService;
import com.fennonor.home.mvp.model.entity.StartedAppInfo;
import com.fennonor.home.mvp.ui.activity.ShaheAppStartActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 加速器工具类
 */

public class AcceleratorUtils {

    /**
     * Created lazily by getInstance. The instance holds no fields of its own, because all state
     * sits in preferences or in the static dialog field.
     */
    private static AcceleratorUtils INSTANCE;

    /**
     * Upgrade status codes compared as strings. "1" forces a prompt whose cancel closes the
     * calling screen, "2" offers an optional update, and "0" means no update.
     * checkAcceleratorVersion also uses "0" to suppress the update check.
     */
    private static final String ACCELERATOR_FORCE_UPDATE = "1";
    private static final String ACCELERATOR_SELECT_UPDATE = "2";
    private static final String ACCELERATOR_UPDATE_NO = "0";

    // 加速器下载弹窗
    public static AcceleratorDialog acceleratorDialog;

    public static AcceleratorUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AcceleratorUtils();
        }
        return INSTANCE;
    }

    /**
     * Returns true only when the frontmost task's top activity belongs to another package. An
     * empty task list gives false. getRunningTasks(1) asks for just that one frontmost task.
     */
    public static boolean isApplicationBroughtToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 弹出更新失败的对话框
     */
    private void showUpdateFailureDialog(Context context, String url) {
        // The dialog is built inside runOnUiThread, so this can be reached from the download
        // failure callback. It needs an Activity context that checkContext does not flag;
        // otherwise nothing is shown.
        if (!BmGlideUtils.checkContext(context) && context instanceof Activity) {
            ((Activity) context).runOnUiThread(() -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getString(R.string.tips));
                builder.setMessage(context.getString(com.xytx.alwzs.R.string.down_fail_hint));
                // Confirm retries the same URL through download, which runs the whole download
                // flow again. Cancel only closes the dialog.
                builder.setPositiveButton(context.getString(com.xytx.alwzs.R.string.confirm), (dialog, which) -> download(context, url));
                builder.setNegativeButton(context.getString(R.string.cancel), (dialog, which) -> {

                });
                builder.show();

            });
        }
    }

    /**
     * Shows the prompt matching updateStatus, and a null status takes the optional path. With
     * isShowtips the localized lead-in is put before desc. For "0", or any unrecognized status, no
     * dialog is shown.
     */
    public void bmAcceleratorUpdate(Context context, String url, String desc, String updateStatus, boolean isShowtips) {
        if (updateStatus == null) {
            updateStatus = ACCELERATOR_SELECT_UPDATE;
        }
        if (isShowtips) {
            desc = context.getString(com.xytx.alwzs.R.string.accelerator_update_text) + desc;
        }
        // A final copy is needed because desc may be reassigned above, and the dialog lambdas can
        // only capture effectively final values.
        final String info = desc;
        // 按钮回调：MIDDLE_VIEW 为取消，RIGHT_VIEW 为确认
        switch (updateStatus) {
            case ACCELERATOR_UPDATE_NO:
                break;
            case ACCELERATOR_FORCE_UPDATE:
                // In the forced path, confirm always downloads, even when a cached APK exists.
                // Cancel finishes the calling Activity unless it is MainActivity, so a non-main
                // screen cannot be kept open without updating.
                BMDialogUtils.getDialogTwoBtn(context, "加速器更新提示", info, context.getString(R.string.cancel),
                        context.getString(com.xytx.alwzs.R.string.update_accelerator), (dialog, which) -> {
                            if (which == BmCommonDialog.RIGHT_VIEW) {
                                download(context, url);

                            } else if (which == BmCommonDialog.MIDDLE_VIEW) {
                                if (!(context instanceof MainActivity)) {
                                    if (context instanceof Activity) {
                                        ((Activity) context).finish();
                                    }
                                }
                            }
                        }, false).show();
                break;
            // In the optional path, cancel opens a second confirmation. Confirm installs the
            // cached APK when checkAcceleratorDownload finds it and downloads otherwise.
            case ACCELERATOR_SELECT_UPDATE:
                BMDialogUtils.getDialogTwoBtn(context, "加速器更新提示", info, context.getString(R.string.cancel),
                        context.getString(com.xytx.alwzs.R.string.update_accelerator), (dialog, which) -> {
                            if (which == BmCommonDialog.MIDDLE_VIEW) {
                                // The right button's label is picked by checking for the cached
                                // file when the dialog opens. Its handler checks again when
                                // tapped, so the label and the action match unless the file
                                // changes in between.
                                BMDialogUtils.getDialogTwoBtnHtml(context, context.getString(R.string.tips),
                                        context.getString(com.xytx.alwzs.R.string.accelerate_prompt_again), "进入游戏", checkAcceleratorDownload() ? "安装" : "下载加速器", (dialog12, which1) -> {
                                            if (which1 == BmCommonDialog.MIDDLE_VIEW) {
                                                // "进入游戏" only proceeds when the caller is a
                                                // ShaheAppStartActivity, through its
                                                // checkXuanFuPermissions. From any other context the
                                                // tap has no further effect.
                                                if (context instanceof ShaheAppStartActivity) {
                                                    ((ShaheAppStartActivity) context).checkXuanFuPermissions();
                                                }
                                            } else if (which1 == BmCommonDialog.RIGHT_VIEW) {
                                                if (checkAcceleratorDownload()) {
                                                    installApk(context, url);
                                                } else {
                                                    download(context, url);
                                                }
                                            }
                                        }).show();
                            }
                            if (which == BmCommonDialog.RIGHT_VIEW) {
                                if (checkAcceleratorDownload()) {
                                    installApk(context, url);
                                } else {
                                    download(context, url);
                                }
                            }

                        }).show();
                break;
        }
    }

    /**
     * 检查加速器是否已下载
     */
    public boolean checkAcceleratorDownload() {

        // The file name is accelerator_<new version code>.apk in FileUtil's default directory.
        // After the stored new version code changes, a file left from an older version no longer
        // matches, and this returns false.
        String filePath = FileUtil.getDefaultFilePath();
        File onLive = new File(filePath, "accelerator_" + getNewVersionCode() + ".apk");
        return onLive.exists();
    }

    /**
     * 检查加速器是否需要更新
     */
    public boolean checkAcceleratorVersion(String gaUpgradeStatus) {
        // Reports an update as needed only when both codes parse to nonzero, the new code is
        // greater and the status is not "0". Example: new "105", installed "103", status "2" gives
        // true. A missing installed code becomes 0 and gives false.
        try {
            String newGaCodeStr;
            if (TextUtils.isEmpty(getNewVersionCode())) {
                newGaCodeStr = String.valueOf(0);
            } else {
                newGaCodeStr = getNewVersionCode();
            }
            int newGaCode = CommonUtils.getStringToInt(newGaCodeStr, 0);
            int gaCode = CommonUtils.getStringToInt(getVersionCode(), 0);

            if (newGaCode == 0 || gaCode == 0) {
                return false;
            }
            return !(gaUpgradeStatus != null && gaUpgradeStatus.equals(ACCELERATOR_UPDATE_NO)) && newGaCode > gaCode;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 检查加速器是否安装
     */
    public boolean checkAppInstalled(Context context) {
        // When the package is not found, the stored installed version is reset to "0". That keeps
        // checkAcceleratorVersion returning false until a version is stored again.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(BmConstants.GA_PACKAGENAME, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            setVersionCode(String.valueOf(0));
        }
        return packageInfo != null;
    }

    /**
     * 加速模式下结束非加速进程，并广播加速状态
     */
    public void checkGameStyle(int gaMode, String packageName, boolean is64Apk) {
        // In mode 1, every tracked process whose isAccelerator value is not 1 is killed and
        // removed from procMaps, then a "start" broadcast carries the package name and the 64-bit
        // flag. Any other mode broadcasts "stop" with no extras.
        if (gaMode == 1) {
            Set<String> keys = PluginModifierService.get().procMaps.keySet();
            // The keys are copied into a list first, so entries can be removed from procMaps while
            // the loop runs.
            List<String> records = new ArrayList<>(keys);
            for (int i = 0; i < records.size(); i++) {
                String key = records.get(i);
                StartedAppInfo data = PluginModifierService.get().procMaps.get(key);
                if (data.getIsAccelerator() != 1) {
                    android.os.Process.killProcess(data.getPid());
                    PluginModifierService.get().procMaps.remove(key);
                }
            }

            Intent intent = new Intent("com.accelerator.start.status");
            intent.putExtra("status", "start");

            intent.putExtra("packageName", packageName);
            intent.putExtra("is64Apk", is64Apk);
            BamenApplication.getInstance().sendBroadcast(intent);
        } else {
            Intent intent = new Intent("com.accelerator.start.status");
            intent.putExtra("status", "stop");
            BamenApplication.getInstance().sendBroadcast(intent);
        }
    }

    /**
     * 文件下载
     */
    public void download(Context context, String accelUrl) {

        // An empty or null URL only shows a toast, and no dialog or notification is created.
        if (TextUtils.isEmpty(accelUrl)) {
            BMToast.show(context, context.getString(com.xytx.alwzs.R.string.download_link_error));
            return;
        }
        NotificationHelper notificationHelper = new NotificationHelper(context);
        Notification.Builder notifcation = notificationHelper.getNotification(getAcceleratorName() + "加速器", context.getString(com.xytx.alwzs.R.string.start_download));

        // The static field is replaced by the handler's dialog before isDowning is checked. A
        // second call during a download then just brings that dialog back and starts nothing new.
        AcceleratorDownHandle mdhw = AcceleratorDownHandle.getInstance();
        acceleratorDialog = mdhw.getNewDialog(context);

        acceleratorDialog.setContent("加速器下载中...");

        if (mdhw.isDowning()) {
            BMToast.show(context, context.getString(com.xytx.alwzs.R.string.downloading_and_later));
            if (!acceleratorDialog.isShowing()) {
                acceleratorDialog.show();
            }
            return;
        }

        // Puts the dialog into status 2 and shows it before the download starts. onParse later
        // moves it to status 4.
        Message msg = acceleratorDialog.getHandler().obtainMessage(AcceleratorDialog.REFRESH_STATUS, 2, 0);
        msg.sendToTarget();
        if (!acceleratorDialog.isShowing()) {
            acceleratorDialog.show();
        }

        mdhw.downAccelerator(accelUrl, new AcceleratorDownHandle.acceleratorDownloadCallback() {
            // time starts at 0, so the first progress callback always passes the throttle below.
            long time;

            @Override
            public void onProgress(long currentBytes, long totalBytes, int progress) {

                // The flag is set on every tick, so installApk sends callers back to download
                // while bytes are still arriving.
                setDownloadStatus(true);
                // Updates are throttled to at most one every 300 ms. Callbacks in between only
                // refresh the flag.
                if (System.currentTimeMillis() - time > 300) {
                    Message msg = Message.obtain();
                    msg.what = 10004;
                    msg.obj = progress;
                    notifcation.setProgress((int) totalBytes, (int) currentBytes, false);
                    // Notification id 2 is reused for every update and is cancelled in onComplete,
                    // onFail and onParse.
                    notificationHelper.notify(2, notifcation);
                    acceleratorDialog.getHandler().obtainMessage(AcceleratorDialog.REFRESH_STATUS_PROGRESS, 2, progress).sendToTarget();
                    time = System.currentTimeMillis();
                }
            }

            @Override
            public void onComplete(File file) {

                // Clearing the flag first lets a later installApk call open the file directly.
                setDownloadStatus(false);

                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(() -> BMToast.show(context, "下载完成，同时自动拉起安装程序"));
                }
                notificationHelper.cancel(2);
                ProcessBuilder cmd;
                try {
                    // chmod 644 makes the APK readable for the installer. waitFor followed by
                    // destroy in finally always cleans up the child process. A failure is only
                    // logged, and installation still goes ahead.
                    String[] args = {"chmod", "644", file.getAbsolutePath()};
                    cmd = new ProcessBuilder(args);
                    Process process = cmd.start();
                    try {
                        process.waitFor();
                    } finally {
                        process.destroy();
                    }
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(intent);

                acceleratorDialog.dismiss();


            }

            @Override
            public void onFail(String error) {

                // Clears the flag, removes the notification and closes the dialog. The retry
                // dialog is offered only when isCancel shows the user did not cancel.
                setDownloadStatus(false);
                notificationHelper.cancel(2);

                acceleratorDialog.dismiss();
                if (!mdhw.isCancel()) {

                    showUpdateFailureDialog(context, accelUrl);
                }
            }

            @Override
            public void onParse() {
                // Keeps the download flag set, removes the progress notification and switches the
                // dialog to status 4.
                setDownloadStatus(true);
                notificationHelper.cancel(2);

                acceleratorDialog.getHandler().obtainMessage(AcceleratorDialog.REFRESH_STATUS, 4, 0).sendToTarget();
            }
        });
    }

    /**
     * 获取加速器名字
     */
    public String getAcceleratorName() {
        // This name also fills the notification title and the text of the download prompt.
        return DataPreferencesUtil.getString("accelerator_name");
    }

    /**
     * 设置加速器名字
     */
    public void setAcceleratorName(String name) {
        DataPreferencesUtil.putString("accelerator_name", name);
    }

    /**
     * 设置下载状态
     */
    public void setDownloadStatus(boolean status) {
        DataPreferencesUtil.putBoolean("accelerator_download_status", status);
    }

    /**
     * 获取下载状态
     */
    public boolean getDownloadStatus() {
        return DataPreferencesUtil.getBoolean("accelerator_download_status");
    }

    /**
     * 获取包名
     */
    public String getPackageName(Context content, boolean is32Status) {
        // A true is32Status returns a fixed package name; otherwise the host app's own package
        // name is returned.
        return is32Status ? "com.pellanix.virtual" : content.getPackageName();
    }

    /**
     * 获取加速器版本号
     */
    public String getVersionCode() {
        // The installed accelerator's version code. checkAppInstalled resets it to "0" when the
        // package is missing.
        return DataPreferencesUtil.getString("accelerator_versionCode");
    }

    /**
     * 设置加速器版本号
     */
    public void setVersionCode(String code) {
        DataPreferencesUtil.putString("accelerator_versionCode", code);
    }

    /**
     * 设置新的加速器版本号
     */
    public void setNewVersionCode(String code) {
        // Besides version comparison, this value names the cached APK file that
        // checkAcceleratorDownload and installApk look for.
        DataPreferencesUtil.putString("new_accelerator_versionCode", code);
    }

    /**
     * 获取新的加速器版本号
     */
    public String getNewVersionCode() {
        return DataPreferencesUtil.getString("new_accelerator_versionCode");
    }


    /**
     * 安装加速器
     */
    public void installApk(Context context, String downloadUrl) {

        // While the stored flag says a download is running, control goes to download instead. If a
        // download is active there, it only shows the dialog again.
        if (getDownloadStatus()) {
            download(context, downloadUrl);
            return;
        }
        String filePath = FileUtil.getDefaultFilePath();
        // Same path as checkAcceleratorDownload. Dialog callers check that the file exists before
        // calling here.
        File onLive = new File(filePath, "accelerator_" + getNewVersionCode() + ".apk");
        ProcessBuilder cmd;
        try {
            String[] args = {"chmod", "644", onLive.getAbsolutePath()};
            cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            try {
                process.waitFor();
            } finally {
                process.destroy();
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", onLive);
        } else {
            uri = Uri.fromFile(onLive);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 下载加速器弹层
     */
    public void showDownloadDialog(final Context context, final String downloadUrl) {
        // The right button reads "安装" when the cached APK exists and "立即下载" otherwise. Cancel
        // opens the same second prompt as the optional update path, but with the warm_prompt
        // title.
        BMDialogUtils.getDialogTwoBtn(context, "加速器下载提示", String.format("该游戏为海外版，需启用网络加速功能才可正常游戏。%1$s提供免费加速功能，下载后，MOD启动游戏将引导开启加速后使用。", getAcceleratorName()), "取消",
                checkAcceleratorDownload() ? "安装" : "立即下载", (dialog, which) -> {
                    if (which == BmCommonDialog.MIDDLE_VIEW) {
                        BMDialogUtils.getDialogTwoBtnHtml(context, context.getString(R.string.warm_prompt),
                                context.getString(com.xytx.alwzs.R.string.accelerate_prompt_again), "进入游戏", checkAcceleratorDownload() ? "安装" : "下载加速器", (dialog1, which1) -> {
                                    if (which1 == BmCommonDialog.MIDDLE_VIEW) {
                                        if (context instanceof ShaheAppStartActivity) {
                                            ((ShaheAppStartActivity) context).checkXuanFuPermissions();
                                        }
                                    } else if (which1 == BmCommonDialog.RIGHT_VIEW) {
                                        if (checkAcceleratorDownload()) {
                                            installApk(context, downloadUrl);
                                        } else {
                                            download(context, downloadUrl);
                                        }
                                    }
                                }).show();
                    } else if (which == BmCommonDialog.RIGHT_VIEW) {
                        if (checkAcceleratorDownload()) {
                            installApk(context, downloadUrl);
                        } else {
                            download(context, downloadUrl);
                        }
                    }
                }).show();
    }

    /**
     * The activity inside the accelerator package that startGameAcceleratorActivity targets
     * explicitly.
     */
    private static String GA_CLASSNAME = "com.zhangkongapp.joke.gameaccelerator.MainActivity";

    /**
     * 启动加速器
     */
    public void startGameAcceleratorActivity(Context context, AcceleratorConfigEntity config, int sumTimeLen, String packagename) {
        // A null context returns at once. Inside the try, any exception, such as the target app
        // not being installed or config being null, is only logged, so the caller gets no signal.
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName(BmConstants.GA_PACKAGENAME, GA_CLASSNAME);
            intent.setComponent(componentName);
            // NEW_TASK is added because context need not be an Activity and the target activity
            // belongs to another app.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", packagename);

            // The host, port, password and method from config are passed as ss_* extras, with
            // sumTimeLen sent as ss_maxRequest.
            intent.putExtra("ss_host", config.getHost());
            intent.putExtra("ss_remotePort", config.getRemotePort());
            intent.putExtra("ss_password", config.getPassword());
            intent.putExtra("ss_method", config.getMethod());
            intent.putExtra("ss_maxRequest", sumTimeLen);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
