/*
 * Wraps one AppInfoEntity as an AppData list tile backed by a RecyclerView adapter. The
 * constructor takes a one-time reading of its install state: locally installed is 2 and deletable,
 * otherwise a download record in state 5 is 3, otherwise 1. It then loads the icon with Glide and
 * redraws the whole adapter once the image arrives. installed() and unInstalled() let callers
 * change the state later. The tile reports shortcut, launch, reorder and install as possible, with
 * an empty install text.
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
import com.pellanix.basecommonlib.entity.AppPackageEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.BMDownloadInfo;
import com.fennonor.utils.MODInstalledAppUtils;

public class CloudPhoneButton implements AppData {

    public int appId;

    /**
     * Starts as "" so it is non-null even when the constructor returns early.
     */
    public String packageName = "";
    public String name;
    public Drawable icon;

    private Context context;
    private AppInfoEntity cloudPhoneAppInfo;
    private boolean canDelete = false;

    //1.未安装 2.已安装（3.安装中）
    private int installState;

    @Override
    public boolean canDelete() {
        return canDelete;
    }

    @Override
    public View.OnClickListener getInstallListener() {
        return null;
    }

    @Override
    public String getInstallText() {
        return "";
    }

    @Override
    public boolean isCanInstall() {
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

    @Override
    public Drawable getIcon() {
        return icon;
    }

    public int getInstallState() {
        return installState;
    }

    @Override
    public String getName(Context context) {

        if (cloudPhoneAppInfo != null && cloudPhoneAppInfo.getApp() != null) {
            return cloudPhoneAppInfo.getApp().getName();
        }
        return "";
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

    private RecyclerView.Adapter<?> mHeaderAndFooterWrapper;

    public CloudPhoneButton(AppInfoEntity cloudPhoneAppInfo, Context context, RecyclerView.Adapter<?> mHeaderAndFooterWrapper) {
        this.context = context;
        this.cloudPhoneAppInfo = cloudPhoneAppInfo;
        this.mHeaderAndFooterWrapper = mHeaderAndFooterWrapper;

        // On this early return installState keeps the int default of 0, which is none of 1, 2 or
        // 3. The icon stays null and packageName stays "".
        if (cloudPhoneAppInfo == null || cloudPhoneAppInfo.getAndroidPackage() == null) {
            return;
        }
        AppPackageEntity appPackageEntity = cloudPhoneAppInfo.getAndroidPackage();
        // A package without an app leaves appId at 0.
        if (this.cloudPhoneAppInfo.getApp() != null) {
            appId = this.cloudPhoneAppInfo.getApp().getId();
        }
        packageName = this.cloudPhoneAppInfo.getAndroidPackage().getPackageName();
        // Being installed takes priority over the download record. For example, a package that is
        // not installed but has a record in state 5 gives installState 3 with canDelete false. The
        // record is found through the package entity's app id, not through appId above.
        boolean isInstalled = MODInstalledAppUtils.isAppInstalled(appPackageEntity.getPackageName());
        BMDownloadInfo bmDownloadInfo = AppCache.getAppInfoById(appPackageEntity.getAppId());

        if (isInstalled) {
            installState = 2;
            canDelete = true;
        } else if (bmDownloadInfo != null && bmDownloadInfo.getState() == 5) {
            installState = 3;
            canDelete = false;
        } else {
            installState = 1;
            canDelete = false;
        }

        // If there is no app or no icon reference, no load starts and getIcon returns null.
        if (this.cloudPhoneAppInfo.getApp() == null || this.cloudPhoneAppInfo.getApp().getIcon() == null) {
            return;
        }
        // Runs later, when Glide delivers the image. It stores the drawable, then redraws every
        // row, because the tile's position is not known here.
        SimpleTarget simpleTarget = new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                icon = resource;
                if (mHeaderAndFooterWrapper != null) {
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                }
            }

        };
        Glide.with(context).load(this.cloudPhoneAppInfo.getApp().getIcon()).into(simpleTarget);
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


    /**
     * Neither this method nor unInstalled redraws the list, so the caller must notify the adapter.
     * Neither one can return the state to 3.
     */
    public void installed() {
        installState = 2;
        canDelete = true;
    }

    public void unInstalled() {
        installState = 1;
        canDelete = false;
    }

}
