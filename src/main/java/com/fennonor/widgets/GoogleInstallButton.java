/*
 * Represents a bundle of packages, one of which is com.google.android.gms, as a single AppData
 * tile. The constructor scans the list in order. The gms entry becomes the main entry, supplying
 * the name, package name and version. The scan also works out one combined state: 1 if some
 * package is missing, 3 if any installed package has a newer server version, otherwise 2. That
 * state sets the install text and whether the tile can be deleted. The click listener runs a
 * similar scan and opens a GoogleAppsUtils dialog. freshProgress and freshComplete update the
 * label during an install and redraw through the handler.
 */
package com.fennonor.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bamen.bean.AppData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.util.GoogleAppsUtils;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.shahe.d.core.VirtualCore;
import com.fennonor.utils.MODInstalledAppUtils;

import java.io.File;
import java.util.List;

public class GoogleInstallButton implements AppData {

    private AppInfoEntity googleAppInfo;

    private String installText = "";

    private boolean canDelete = false;
    public Drawable icon;
    public String name;
    public String packageName;
    private Context context;

    //1.未安装 2.已安装 3.需更新
    private int installState = 1;
    /**
     * The gms entry's version code, parsed as an int. It stays 0 until a scan finds that entry
     * with a numeric version, and it is passed to the dialog.
     */
    private int updateVersion;

    /**
     * Order matters, because each scan stops at the first package found missing and does not look
     * at the entries after it.
     */
    private List<AppInfoEntity> googleAppInfos;

    @Override
    public boolean canDelete() {
        return canDelete;
    }

    @Override
    public View.OnClickListener getInstallListener() {
        // The installed state is read again at click time through MODInstalledAppUtils, whereas
        // the constructor asks VirtualCore. The listener updates googleAppInfo and updateVersion
        // but leaves installState and installText unchanged.
        return view -> {
            int tag = 1;//1.未安装  2.已安装 3.需更新

            boolean isAppInstalled = false;

            // With no list, the click shows 102 as the check below does.
            if (googleAppInfos == null) {
                showUpdateGoogleDialog(102);
                return;
            }
            for (AppInfoEntity appInfoEntity : googleAppInfos) {
                if (appInfoEntity == null || appInfoEntity.getAndroidPackage() == null) {
                    // A null entry or an entry without a package ends the click with no dialog at
                    // all.
                    return;
                }
                try {
                    if ("com.google.android.gms".equals(appInfoEntity.getAndroidPackage().getPackageName())) {
                        googleAppInfo = appInfoEntity;
                        updateVersion = Integer.valueOf(appInfoEntity.getAndroidPackage().getVersionCode());
                    }
                    int serverVersionCode = Integer.valueOf(appInfoEntity.getAndroidPackage().getVersionCode());
                    isAppInstalled = MODInstalledAppUtils.isAppInstalled(appInfoEntity.getAndroidPackage().getPackageName());
                    AppInfo downloadInfo = AppCache.getAppInfoById(appInfoEntity.getAndroidPackage().getAppId());
                    if (isAppInstalled && downloadInfo != null) {
                        // Once an update is found the state stays 3. For example, with gms on
                        // server version 210 and recorded version 200, tag becomes 3, and a second
                        // current package keeps it at 3 instead of dropping it to 2.
                        if (serverVersionCode > downloadInfo.getVersioncode()) {
                            tag = 3;
                        } else {
                            if (tag != 3) {
                                tag = 2;
                            }
                        }
                    } else {
                        isAppInstalled = false;
                        tag = 1;
                        break;
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // Dialog 101 needs every scanned package installed and recorded, at least two entries,
            // and one of them out of date. If all are current, nothing is shown. Any missing
            // package leads to 102.
            if (isAppInstalled && googleAppInfos != null && googleAppInfos.size() >= 2) {
                if (tag == 3)
                    showUpdateGoogleDialog(101);
            } else {
                showUpdateGoogleDialog(102);
            }
        };
    }

    @Override
    public String getInstallText() {
        return installText;
    }

    @Override
    public boolean isCanInstall() {
        // Install is possible only when the main entry has a package with a download URL.
        if (googleAppInfo == null || googleAppInfo.getAndroidPackage() == null || googleAppInfo.getAndroidPackage().getDownloadUrl() == null) {
            return false;
        }
        return true;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    public int getInstallState() {
        return installState;
    }

    @Override
    public String getName(Context context) {

        if (googleAppInfo != null && googleAppInfo.getApp() != null) {
            return googleAppInfo.getApp().getName();
        }

        return "";
    }

    public void freshProgress(int progress, int dindex) {

        // Only dindex appears in the label; for example, 45 gives "45% 安装中" (installing). The
        // redraw goes through the handler, so it runs on the thread whose Looper the handler took,
        // not on the caller's thread.
        installText = dindex + "% 安装中";

        handler.sendEmptyMessage(1);
    }

    public void installed() {
        installText = "已装";
        installState = 2;
        canDelete = true;
    }

    /**
     * A value outside 1 to 3 only stores the number; the text and canDelete keep their previous
     * values. Both state 2 and state 3 allow deletion.
     */
    public void setInstallState(int installState) {
        this.installState = installState;
        if (installState == 1) {
            installText = "安装";
            canDelete = false;
        } else if (installState == 2) {
            installText = "已装";
            canDelete = true;
        } else if (installState == 3) {
            installText = "更新";
            canDelete = true;
        }
    }

    public void freshComplete(File file) {
        if (file != null) {
            setDownComplete();
        } else {
            setInstallState(1);
            // This is set after setInstallState(1) on purpose, because that call writes "安装"
            // (install), which would otherwise replace the failure text.
            installText = "安装失败";
            handler.sendEmptyMessage(1);
        }
    }

    private RecyclerView.Adapter<?> mHeaderAndFooterWrapper;

    public GoogleInstallButton(List<AppInfoEntity> googleAppInfos, AppInfoEntity googleAppInfo, Context context, RecyclerView.Adapter<?> mHeaderAndFooterWrapper) {
        this.googleAppInfo = googleAppInfo;
        this.context = context;
        this.googleAppInfos = googleAppInfos;
        this.mHeaderAndFooterWrapper = mHeaderAndFooterWrapper;

        if (googleAppInfos == null)
            return;

        int tag = 1;//1.未安装  2.已安装 3.需更新

        boolean isAppInstalled = false;

        // A null list leaves installText as "" and installState as 1, and no icon is loaded. A
        // null entry ends the constructor the same way, before the state is applied.
        for (AppInfoEntity appInfoEntity : googleAppInfos) {
            if (appInfoEntity == null || appInfoEntity.getAndroidPackage() == null) {
                return;
            }
            try {
                // The list entry overrides the googleAppInfo argument only when gms is present.
                // Without gms, the argument stays the main entry and name and packageName stay
                // null.
                if ("com.google.android.gms".equals(appInfoEntity.getAndroidPackage().getPackageName())) {
                    this.googleAppInfo = appInfoEntity;
                    updateVersion = Integer.valueOf(appInfoEntity.getAndroidPackage().getVersionCode());
                    packageName = appInfoEntity.getAndroidPackage().getPackageName();
                    name = appInfoEntity.getApp().getName();
                }
                int serverVersionCode = Integer.valueOf(appInfoEntity.getAndroidPackage().getVersionCode());
                // The installed check asks VirtualCore, using 0 as the second argument to
                // getInstalledAppInfo.
                isAppInstalled = VirtualCore.get() != null && VirtualCore.get().getInstalledAppInfo(appInfoEntity.getAndroidPackage().getPackageName(), 0) != null;
                AppInfo downloadInfo = AppCache.getAppInfoById(appInfoEntity.getAndroidPackage().getAppId());
                if (isAppInstalled && downloadInfo != null) {
                    if (serverVersionCode > downloadInfo.getVersioncode()) {
                        tag = 3;
                    } else {
                        if (tag != 3) {
                            tag = 2;
                        }
                    }
                } else {
                    tag = 1;
                    break;
                }

            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
        }

        // A missing package makes the scan end with tag 1. For example, if gms is current but the
        // second package is missing, the tile shows "安装" (install).
        switch (tag) {
            case 1:
                installText = "安装";
                installState = 1;
                canDelete = false;
                break;
            case 2:
                installText = "已装";
                installState = 2;
                canDelete = true;
                break;
            case 3:
                installText = "更新";
                installState = 3;
                canDelete = true;
                break;
        }

        SimpleTarget simpleTarget = new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                icon = resource;
                if (mHeaderAndFooterWrapper != null) {
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                }
            }
        };
        // The icon is loaded from whichever entry ended up as the main one.
        Glide.with(context).load(this.googleAppInfo.getApp().getIcon()).into(simpleTarget);
    }

    @Override
    public boolean canCreateShortcut() {
        return true;
    }

    @Override
    public boolean canLaunch() {
        return true;
    }

    @Override
    public boolean canReorder() {
        return true;
    }

    @Override
    public boolean isFirstOpen() {
        return false;
    }

    @Override
    public boolean isShowTestFlag() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }


    public void unInstalled() {
        installText = "安装";
        installState = 1;
        canDelete = false;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if ((msg.what == 1) && (mHeaderAndFooterWrapper != null)) {
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }
        }

    };

    private void downGoogleApp(int type) {
        GoogleAppsUtils.downloadGoogleApps(type, googleAppInfos);
    }

    private void showUpdateGoogleDialog(int type) {
        // Uses the updateVersion and main entry from the latest scan, so a click first refreshes
        // them before the dialog opens.
        GoogleAppsUtils.showUpdateGoogleDialog(updateVersion, type, googleAppInfo, context, googleAppInfos, false, true);
    }

    private void setDownComplete() {
        setInstallState(2);
        handler.sendEmptyMessage(1);
    }
}
