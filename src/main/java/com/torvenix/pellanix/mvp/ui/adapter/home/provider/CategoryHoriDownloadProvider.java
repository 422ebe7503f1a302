/*
 * Binds a horizontal row of app items with download buttons. convert shows one fixed child per app
 * entry and hides the rest, and records each app id's adapter position in the shared
 * mDownloadPositionMap. initAppItemH wires each child: it builds an AppInfo from the package data,
 * hooks the download button, and caches the child in appItemHMap by app id. Progress changes
 * arrive later as adapter payloads. The payload overload passes the first payload's AppInfo to
 * updateDownloadProgress, which looks up the cached child and repaints only that button.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.entity.AppPackageEntity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.AppEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmRecommendAppItemH;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.fennonor.utils.MODInstalledAppUtils;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 普通应用下载带列表带下载按钮，
 */

public class CategoryHoriDownloadProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    /**
     * Supplied by the creator and written here: each bound app id maps to the adapter position of
     * the row that shows it.
     */
    private ConcurrentHashMap<Long, Integer> mDownloadPositionMap;
    /**
     * Maps an app id to the child view currently showing it; only apps with both app and package
     * data are stored, and a view's old entry is dropped when it is rebound.
     */
    private ConcurrentHashMap<Long,BmRecommendAppItemH> appItemHMap = new ConcurrentHashMap<>();

    public CategoryHoriDownloadProvider(ConcurrentHashMap<Long, Integer> mDownloadPositionMap) {
        this.mDownloadPositionMap = mDownloadPositionMap;
    }

    @Override
    public int getItemViewType() {
        return 303;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_recommend_new;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel item) {
        LinearLayout parentLayout = helper.getViewOrNull(R.id.parentLayout);
        if (item == null || item.getHomeAppInfoDatas() == null) return;
        int size = item.getHomeAppInfoDatas().size();
        // Iterates the layout's fixed children rather than the data: with 4 children and 2
        // entries, children 0 and 1 are bound and 2 and 3 hidden; entries beyond the child count
        // are never shown.
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            View childAt = parentLayout.getChildAt(i);
            if (i < size) {
                if (childAt != null) {
                    childAt.setVisibility(View.VISIBLE);
                    /* 初始化数据 */
                    AppEntity appEntity = item.getHomeAppInfoDatas().get(i).getApp();
                    if (appEntity != null){
                        // Recorded even when the entry lacks package data, so this map can hold
                        // apps that have no cached view.
                        mDownloadPositionMap.put((long) appEntity.getId(), helper.getAdapterPosition());
                    }
                    initAppItemH(parentLayout, item, i);
                }
            } else {
                if (childAt != null) {
                    childAt.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initAppItemH(LinearLayout parentLayout, final HomeMultipleTypeModel item, int position) {
        // Each child of parentLayout must be a BmRecommendAppItemH, or this cast throws.
        BmRecommendAppItemH appItemH = (BmRecommendAppItemH) parentLayout.getChildAt(position);
        // A recycled view may still be cached under the app it showed before; removing that
        // mapping first stops later progress for the old app from repainting this view.
        appItemHMap.values().remove(appItemH);
        appItemH.setDownBtn("3");
        BmHomeAppInfoEntity entity = item.getHomeAppInfoDatas().get(position);

        final AppEntity appEntity = item.getHomeAppInfoDatas().get(position).getApp();
        final AppPackageEntity androidPackage = item.getHomeAppInfoDatas().get(position).getAndroidPackage();
        if (appEntity != null && androidPackage != null) {
            // The download state lives on this AppInfo, which both the click listener and the
            // initial paint below read.
            AppInfo appInfo = BuildAppInfoBiz.initAppInfo(androidPackage, appEntity.getName(), appEntity.getIcon(), appEntity.getStartMode());
            GetAppListUtils.installUpdate(getContext(), appInfo, MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename()));

            appItemH.setOnButtonListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // For status 2 both install checks run; when neither finds the package, the
                    // status is reset to 0, a sticky NotifyExceptionEvent carries the AppInfo, and
                    // no download starts.
                    if (appInfo.getAppstatus() == 2) {
                        boolean appInstalled = AppUtil.isInstalled(getContext(), appInfo.getApppackagename());
                        boolean modInstalled = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());
                        if (!appInstalled && !modInstalled) {
                            BMToast.show(getContext(), "发现您已经卸载该应用，请重新安装");
                            appInfo.setAppstatus(0);
                            EventBus.getDefault().postSticky(new NotifyExceptionEvent(appInfo));
                            return;
                        }
                    }
                    // The download starts only with storage write permission; otherwise a settings
                    // dialog with request code 125 is shown, which needs getContext() to be an
                    // Activity for the cast.
                    if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        TCAgent.onEvent(getContext(), "横排带下载-点击下载", appEntity.getName());
                        BuildAppInfoBiz.startDownload(getContext(), appInfo, appItemH.getBtn(), appEntity.getJumpUrl());
                    } else {
                        new AppSettingsDialog.Builder((Activity) getContext())
                                .setTitle(getContext().getString(R.string.permission_requirements))
                                .setRationale(getContext().getString(R.string.permission_requirements_hint))
                                .setPositiveButton(getContext().getString(R.string.setting))
                                .setNegativeButton(getContext().getString(R.string.no))
                                .setRequestCode(125)
                                .build()
                                .show();
                    }
                }
            });
            //  只缓存带有下载链接的app所对应的item
            appItemHMap.put(appInfo.getAppid(), appItemH);
            // Paints the current progress and status at once, so a rebound view is correct before
            // any payload arrives.
            appItemH.updateProgress(appInfo.getProgress());
            appItemH.updateStatus(appInfo);
        }else {
            // Without both app and package data there is nothing to download, so the button is
            // hidden and the view is not cached.
            appItemH.getBtn().setVisibility(View.GONE);
        }
        if (appEntity != null && entity != null) {
            appItemH.setIcon(appEntity.getIcon());
            appItemH.setAppCornerMark(entity.getAppCornerMarks());
            appItemH.setName(appEntity.getName());
            // A tap on the whole item logs to tag SY and the analytics agent, opens the app's jump
            // URL with its id under appId, then reports to the user data collector.
            appItemH.setOnClickListener(view -> {
                BmLogUtils.aTag("SY",item.getStatisticsType() + "-进入应用详情" + appEntity.getName());
                TCAgent.onEvent(getContext(), item.getStatisticsType() + "-进入应用详情", appEntity.getName());

                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(appEntity.getId()));
                PageJumpUtil.jumpToPage(getContext(), appEntity.getJumpUrl(), bundle);
                UserBaseDatas.getInstance().gameInfo(getContext(),"",item.getStatisticsType(), String.valueOf(appEntity.getId()), appEntity.getName());

            });
        } else {
            // Clearing the listener keeps a recycled view from opening the app it showed before.
            appItemH.setIcon(null);
            appItemH.setOnClickListener(null);
        }

    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, HomeMultipleTypeModel data, @NotNull List<?> payloads) {
        // The base binding runs first; the first payload is then treated as an AppInfo, and a
        // payload of another type throws ClassCastException, which is caught and logged so the row
        // stays unchanged.
        super.convert(helper, data, payloads);
        try {
            //此处统一对某些控件进行刷新
            updateDownloadProgress((AppInfo) payloads.get(0));
        } catch (ClassCastException | NullPointerException e) {
            BmLogUtils.eTag("CategoryHoriDownload", e);
        }
    }

    /**
     * 更新下载进度
     *
     * @param appInfo 下载状态 事件
     */
    private void updateDownloadProgress(AppInfo appInfo) {
        if (appInfo == null) {
            return;
        }
        // The lookup by app id reaches whichever child initAppItemH last cached for that app; apps
        // with no cached view are skipped.
        BmRecommendAppItemH appItemH = appItemHMap.get(appInfo.getAppid());
        if (appItemH != null) {
            appItemH.updateProgress(appInfo.getProgress());
            appItemH.updateStatus(appInfo);
        }
    }
}
