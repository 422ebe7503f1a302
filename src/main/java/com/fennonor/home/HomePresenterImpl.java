/*
 * Drives the home launcher by installing APKs into the VirtualCore sandbox through AppRepository
 * on a background task, then updating the view in the task's done callback. Each add method runs
 * its installation in a runnable and passes the outcome to its done callback through a one-element
 * boolean array, because the lambdas and anonymous classes can only capture effectively final
 * locals. On success, the done callback acquires the PackageAppData and shows it on the launcher
 * in a loading state. handleOptApp then pre-optimizes the package, enforces a minimum delay, and
 * refreshes the item. deleteApp removes an entry according to its launcher type, and dataChanged
 * reloads the installed list into the view.
 */
package com.fennonor.home;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.bamen.bean.AppData;
import com.bamen.bean.AppInfoLite;
import com.bamen.bean.MultiplePackageAppData;
import com.bamen.bean.PackageAppData;
import com.bamen.interfaces.VUiKit;
import com.bamen.utils.PackageAppDataStorage;
import com.pellanix.basecommonlib.dialog.DialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.util.GoogleAppsUtils;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.shahe.GmsSupport;
import com.torvenix.shahe.c.InstallResult;
import com.torvenix.shahe.d.core.VirtualCore;
import com.fennonor.interfaces.AppRepository;
import com.fennonor.utils.MODInstalledAppUtils;
import com.fennonor.widgets.CloudPhoneButton;
import com.fennonor.widgets.GoogleInstallButton;

import java.io.File;
import java.io.IOException;

import jonathanfinerty.once.Once;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class HomePresenterImpl implements HomeContract.HomePresenter {
    private AppRepository mRepo;
    private HomeContract.HomeView mView;
    private Activity mActivity;
    /**
     * The view must already be able to return its Activity, because the repository is built from
     * it; the presenter then registers itself with the view.
     */
    public HomePresenterImpl(HomeContract.HomeView homeView) {
        this.mView = homeView;
        mActivity = homeView.getActivity();
        mRepo = new AppRepository(mActivity);
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // Installs Google apps into user 0 in the background, then reloads the launcher list once
        // that finishes.
        VUiKit.defer().when(() -> {
            GmsSupport.installGApps(0);
        }).done(v -> {
            dataChanged();
        });
        // The guide flag is only marked done here; nothing is shown for it.
        if (!Once.beenDone("Should show add app guide")) {
            Once.markDone("Should show add app guide");
        }
        // 此处询问安装installGms
        if (!Once.beenDone("va.extra.ASK_INSTALL_GMS") && GmsSupport.isOutsideGoogleFrameworkExist()) {
            mView.askInstallGms();
            Once.markDone("va.extra.ASK_INSTALL_GMS");
        }
    }

    @Override
    public void addGMSApp(final AppInfo appInfo,AppInfoLite info, int position) {
        // Written by the background runnable and read in the done callback, which returns early
        // when it is true.
        final boolean[] failed = {false};
        VUiKit.defer().when(new Runnable() {
            @Override
            public void run() {
                // Treats an app already installed for user 0 as a failure. If VirtualCore.get() is
                // null, the app is treated as not installed.
                if ((VirtualCore.get() == null ? null : VirtualCore.get().getInstalledAppInfo(info.packageName, 0)) != null) {
                    failed[0] = true;
                    DialogUtils.onDismiss();
                    GoogleAppsUtils.SendDownFail();
                    return;
                }

                // Installation requires a non-empty package name and an existing APK at info.path;
                // otherwise the path fails without showing a toast.
                if (!TextUtils.isEmpty(info.packageName) && new File(info.path).exists()){
                    InstallResult result = mRepo.addShaheApp(info);
                    // On success, the version parsed from the APK is copied onto appInfo and saved
                    // to AppCache. appInfo may be null here, so the copy is guarded.
                    if (result.isSuccess && mActivity!=null) {
                        AppInfo shaheInfo = AppUtil.parserAppByApkPath(mActivity, info.path);
                        if (shaheInfo != null && appInfo != null){
                            appInfo.setVersion(shaheInfo.getVersion());
                            appInfo.setVersioncode(shaheInfo.getVersioncode());
                            AppCache.updateAppStatus(appInfo);
                        }
                    }
                    if (!result.isSuccess){
                        failed[0] = true;
                        DialogUtils.onDismiss();
                        mView.errorInstallApp(info.packageName);
                        GoogleAppsUtils.SendDownFail();
                    }else {
                        failed[0] = false;
                    }
                }else {
                    failed[0] = true;
                    DialogUtils.onDismiss();
                    GoogleAppsUtils.SendDownFail();
                }
            }
        }).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void result) {
                if (failed[0]){
                    return;
                }
                // acquire may return null, in which case only the progress dialog is dismissed.
                // Otherwise the item is added in the loading state and optimization starts.
                PackageAppData data = PackageAppDataStorage.get().acquire(info.packageName, mActivity);
                if (data != null) {
                    data.isLoading = true;
                    mView.addAppToLauncher(data);
                    handleOptApp(data, info.packageName, true, position);
                } else {
                    DialogUtils.onDismiss();
                }

            }
        });
    }

    @Override
    public void addInstallUpdate(AppInfo appInfo,AppInfoLite info, int position) {
        final boolean[] failed = {false};
        VUiKit.defer().when(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(info.packageName) && new File(info.path).exists()){
                    InstallResult result = mRepo.addShaheApp(info);
                    if (result.isSuccess && mActivity!=null) {
                        AppInfo shaheInfo = AppUtil.parserAppByApkPath(mActivity, info.path);
                        if (shaheInfo != null) {
                            appInfo.setVersion(shaheInfo.getVersion());
                            appInfo.setVersioncode(shaheInfo.getVersioncode());
                            AppCache.updateAppStatus(appInfo);
                        }
                    }
                    if (!result.isSuccess){
                        failed[0] = true;
                        // 需要卸载重新安装
                        DialogUtils.onDismiss();
                        mView.errorInstallApp(info.packageName);
                        if (mActivity!=null){
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The toast text depends on position: -1 selects one message,
                                    // and any other position selects the message for local add.
                                    if (position == -1) {
                                        Toast.makeText(mActivity.getApplication(), "该游戏不支持更新到mod,请卸载后重新下载", Toast.LENGTH_SHORT).show();
                                    }else {
                                        Toast.makeText(mActivity.getApplication(), "该游戏不支持从本地添加，可前往MOD游戏列表下载", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });

                        }

                    }else {
                        failed[0] = false;
                    }
                }else {
                    failed[0] = true;
                    DialogUtils.onDismiss();
                    if (mActivity!=null){
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (position == -1) {
                                    Toast.makeText(mActivity.getApplication(), "该游戏数据出错,不支持安装到MOD", Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(mActivity.getApplication(), "该游戏不支持从本地添加，可前往MOD游戏列表下载", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

                    }
                }
            }
        }).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void result) {
                if (failed[0]){
                    return;
                }
                PackageAppData data = PackageAppDataStorage.get().acquire(info.packageName, mActivity);
                if (data != null) {
                    data.isLoading = true;
                    mView.addAppToLauncher(data);
                    handleOptApp(data, info.packageName, true, position);
                } else {
                    DialogUtils.onDismiss();
                }
            }
        });
    }

    @Override
    public void addApp(final AppInfo appInfo, final AppInfoLite pkg, final int position) {
        final boolean[] failed = {false};
        VUiKit.defer().when(() -> {

            // An already-installed package shows a toast and stops. The done callback then does
            // nothing because failed[0] is true.
            if ((VirtualCore.get() == null ? null : VirtualCore.get().getInstalledAppInfo(pkg.packageName, 0)) != null) {
                DialogUtils.onDismiss();
                if (mActivity != null){
                    mActivity.runOnUiThread(() -> {
                        Toast.makeText(mActivity.getApplication(), "该游戏已经安装到MOD", Toast.LENGTH_SHORT).show();
                    });
                }
                failed[0] = true;
                return;
            }
            String path = pkg.path;
            File file = new File(path);
            if (!TextUtils.isEmpty(pkg.packageName) && file.exists()) {
                InstallResult res = mRepo.addShaheApp(pkg);
                if (res.isSuccess && mActivity!=null) {
                    AppInfo shaheInfo = AppUtil.parserAppByApkPath(mActivity, pkg.path);
                    if (shaheInfo != null && appInfo != null) {
                        appInfo.setVersion(shaheInfo.getVersion());
                        appInfo.setVersioncode(shaheInfo.getVersioncode());
                        AppCache.updateAppStatus(appInfo);
                    }
                }
                // Failure dismisses the dialog, tells the view, shows a position-dependent toast
                // on the UI thread, and reports the download failure.
                if (!res.isSuccess) {
                    failed[0] = true;
                    DialogUtils.onDismiss();
                    mView.errorInstallApp(pkg.packageName);
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> {
                            if (position == -1) {
                                Toast.makeText(mActivity.getApplication(), "该游戏不支持安装到MOD", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mActivity.getApplication(), "该游戏不支持从本地添加，可前往MOD游戏列表下载", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    GoogleAppsUtils.SendDownFail();
                } else {
                    failed[0] = false;
                }
            }else {
                failed[0] = true;
                DialogUtils.onDismiss();
                if (mActivity!=null){
                    mActivity.runOnUiThread(() -> {
                        if (position == -1) {
                            Toast.makeText(mActivity.getApplication(), "该游戏数据出错,不支持安装到MOD", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(mActivity.getApplication(), "该游戏不支持从本地添加，可前往MOD游戏列表下载", Toast.LENGTH_SHORT).show();
                        }

                    });

                }
                GoogleAppsUtils.SendDownFail();
            }

        }).done((DoneCallback<Void>) result -> {
            if (failed[0]){
                return;
            }
            PackageAppData data = PackageAppDataStorage.get().acquire(pkg.packageName, mActivity);
            if (data != null) {
                data.isLoading = true;
                mView.addAppToLauncher(data);
                handleOptApp(data, pkg.packageName, true, position);
            } else {
                DialogUtils.onDismiss();
            }
        });
    }





    /**
     * Runs preOpt when dex2oat is true, then pads the task to at least 1500 ms. For example, a 400
     * ms preOpt is followed by an 1100 ms sleep, and a 2000 ms preOpt gets no sleep. An
     * IOException from preOpt is only logged, and the item is refreshed anyway.
     */
    private void handleOptApp(final AppData data, final String packageName, final boolean dex2oat, final int position) {
        VUiKit.defer().when(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                if (dex2oat) {
                    try {
                        VirtualCore.get().preOpt(packageName);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed < 1500) {
                    try {
                        Thread.sleep(1500 - elapsed);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void result) {
                // Clears the loading state and marks the app as freshly added before the view
                // refreshes the item at position.
                if (data instanceof PackageAppData) {
                    ((PackageAppData) data).isLoading = false;
                    ((PackageAppData) data).isFirstOpen = true;
                }
                mView.refreshLauncherItem(data, packageName, position);
            }
        });
    }


    @Override
    public void deleteApp( AppData info) {
        try {
            boolean isDelete ;
            // Dispatches on the launcher entry type. Any type not matched earlier is cast to
            // MultiplePackageAppData and removed for that entry's userId. A ClassCastException
            // from that cast is caught below.
            if (info instanceof PackageAppData) {
                isDelete = mRepo.removeShaheApp(((PackageAppData) info).packageName, 0);
            } else  if (info instanceof GoogleInstallButton){
                // For the Google entry, the result of removing its own package is discarded.
                // isDelete reflects only the removal of com.android.vending.
                mRepo.removeShaheApp(((GoogleInstallButton)info).packageName, 0);
                isDelete = mRepo.removeShaheApp("com.android.vending", 0);
            } else if (info instanceof CloudPhoneButton) {
                    isDelete = mRepo.removeShaheApp(((CloudPhoneButton) info).packageName, 0);
            }else {
                MultiplePackageAppData multipleInfo = (MultiplePackageAppData) info;
                isDelete = mRepo.removeShaheApp(multipleInfo.appInfo.packageName, multipleInfo.userId);
            }
            // Refreshes the installed-mod list whether or not the removal succeeded.
            MODInstalledAppUtils.getModApps(mActivity);
            // The item is removed only when the view exists and removal succeeded; in every other
            // case the failure toast is shown.
            if (mView != null && isDelete){
                mView.removeAppToLauncher(info);
            }else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BMToast.show(mActivity, "沙盒数据删除失败");
                    }
                });

            }
        } catch (Throwable e) {
            // Every Throwable, including a failed cast or a repository error, is logged and
            // otherwise ignored, so the view is not updated.
            e.printStackTrace();
        }
    }

    @Override
    public void dataChanged() {
        // Loads the sandbox apps asynchronously: success passes the list to loadFinish, and
        // failure passes the Throwable to loadError.
        mRepo.getShaheApps().done(
                apps -> {
                    mView.loadFinish(apps);
                }
        ).fail((FailCallback<Throwable>) e -> {
            mView.loadError(e);
        });
    }

}
