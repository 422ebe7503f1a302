/*
 * Binds a home-feed section that shows an optional title row and a vertical list of app rows, each
 * with a download button that shows live progress. convert fills the row children already in the
 * layout from the model's app list, records in the shared position map which adapter position
 * holds each app id, and wires per-row download and detail clicks. appItemHMap links each app id
 * to the row view now showing it, so the payload overload of convert can repaint one row's
 * progress and status without rebinding the whole section.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.AppEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeTitleInfoEntity;
import com.torvenix.pellanix.data.appdetails.TagsEntity;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmRecommendAppItemV;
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
 * description 首页通用模板
 */
public class CategoryVerticalProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    /**
     * App id to the row view currently bound to it. A view is removed from the values before it is
     * rebound, so each view sits under at most one id; if two rows show the same id, the later
     * bind wins.
     */
    private ConcurrentHashMap<Long, BmRecommendAppItemV> appItemHMap = new ConcurrentHashMap<>();
    /**
     * Owned by the caller and passed in; this class only puts entries, mapping each shown app id
     * to the adapter position of the section holding it.
     */
    private ConcurrentHashMap<Long, Integer> mDownloadPositionMap;

    public CategoryVerticalProvider(ConcurrentHashMap<Long, Integer> mDownloadPositionMap) {
        this.mDownloadPositionMap = mDownloadPositionMap;
    }

    /**
     * Binds the row for entry absoluteIndex of the model's app list; the index must be in range,
     * which convert ensures by checking i - 1 < validSize. A null entry leaves the row with
     * whatever it showed before.
     */
    private void initAppItemV(BmRecommendAppItemV subItemV, HomeMultipleTypeModel item, int absoluteIndex) {

        if (item.getHomeAppInfoDatas().get(absoluteIndex) != null) {
            setAppItemV(subItemV, item.getHomeAppInfoDatas().get(absoluteIndex), item.getStatisticsType());
        }
    }

    /**
     * Wires the download button, registers the row under the app id for later payload updates,
     * then paints the current progress and status.
     */
    private void initDownloadProgress(AppInfo appInfos, BmRecommendAppItemV subItemV, String mJumpUrl, String statisticsType) {
        subItemV.setOnButtonListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // In status 2 the package is checked with both AppUtil and MODInstalledAppUtils;
                // only when neither finds it is the status reset to 0, posted as a sticky
                // NotifyExceptionEvent, and the click ended without a download.
                if (appInfos.getAppstatus() == 2) {
                    boolean isInstallApkRobIsDown = AppUtil.isInstalled(getContext(), appInfos.getApppackagename());
                    boolean isInstallApkMOd = MODInstalledAppUtils.isAppInstalled(appInfos.getApppackagename());
                    if (!isInstallApkRobIsDown && !isInstallApkMOd) {
                        BMToast.show(getContext(), "发现您已经卸载该应用，请重新安装");
                        appInfos.setAppstatus(0);
                        EventBus.getDefault().postSticky(new NotifyExceptionEvent(appInfos));
                        return;
                    }
                }
                // Downloading requires storage write permission. Without it the settings dialog
                // with request code 125 is shown and nothing starts; the cast needs the provider's
                // context to be an Activity.
                String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(getContext(), perms)) {
                    TCAgent.onEvent(getContext(), statisticsType + "-点击下载", appInfos.getAppname());
                    BuildAppInfoBiz.startDownload(getContext(), appInfos, subItemV.getDownBtn(), mJumpUrl);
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
        // Registration follows the listener setup so updateDownloadProgress finds this view under
        // the new id; setAppItemV has already dropped its old id.
        appItemHMap.put(appInfos.getAppid(), subItemV);

        subItemV.updateProgress(appInfos.getProgress());
        subItemV.updateStatus(appInfos);

    }

    /**
     * Fills one row from the entity: download state, icon, name, corner marks, keyword line,
     * introduction, and a click that opens the detail page.
     */
    private void setAppItemV(BmRecommendAppItemV appItemV, BmHomeAppInfoEntity appInfo, String statisticsType) {
        AppEntity apps = appInfo.getApp();
        AppInfo appInfos = appInfo.getDownloadAppInfo();
        // Removing every mapping that points at this view detaches it from the app it showed
        // before, so progress for that app no longer lands on a reused row.
        appItemHMap.values().remove(appItemV);
        // With no stored download info but both app and package data present, a fresh AppInfo is
        // built from package, name, icon and start mode, then refreshed with the install state
        // from MODInstalledAppUtils.
        if (appInfos == null) {
            if ((appInfo.getApp() != null) && (appInfo.getAndroidPackage() != null)) {
                appInfos = BuildAppInfoBiz.initAppInfo(appInfo.getAndroidPackage(), appInfo.getApp().getName(), appInfo.getApp().getIcon(), appInfo.getApp().getStartMode());
                final boolean isInstallApk = MODInstalledAppUtils.isAppInstalled(appInfos.getApppackagename());
                GetAppListUtils.installUpdate(getContext(), appInfos, isInstallApk);//重新给appInfos赋值的downloadInfos对象  更新界面
            }
        }
        // Rows that end with no AppInfo hide the button and are never registered, so payload
        // updates pass them by.
        if (appInfos != null) {
            appItemV.getDownBtn().setVisibility(View.VISIBLE);
            initDownloadProgress(appInfos, appItemV, apps.getJumpUrl(), statisticsType);
        } else {
            appItemV.getDownBtn().setVisibility(View.GONE);
        }
        if (appInfo.getApp() != null) {
            appItemV.setAppIcon(appInfo.getApp().getIcon());
            appItemV.setAppName(appInfo.getApp().getName());
        }

        appItemV.setTagImage(appInfo.getAppCornerMarks());

        // A missing count or package falls back to 0 downloads and an empty size string.
        int downloadNum = appInfo.getAppCount() != null ? appInfo.getAppCount().getDownloadNum() : 0; //下载量
        String sizeStr = appInfo.getAndroidPackage() != null ? appInfo.getAndroidPackage().getSizeStr() : ""; //包大小
        appItemV.addKeyWord(appInfo.getTags(), downloadNum, sizeStr);

        String content = appInfo.getApp() == null ? "" : appInfo.getApp().getSummary();
        // The first tag's name is the category text; with no tags an empty string is passed
        // instead.
        if (appInfo.getTags() != null && appInfo.getTags().size() > 0) {
            appItemV.setIntroduceLayout(appInfo.getAppKeywords(), appInfo.getTags().get(0).getName(), content);
        } else {
            appItemV.setIntroduceLayout(appInfo.getAppKeywords(), "", content);
        }

        //设置点击事件
        appItemV.getParentLayot().setOnClickListener(v -> {
            // Clicks do nothing without an app entity; otherwise an analytics event is sent, the
            // jump url opens with appId as a string, and gameInfo is reported with the statistics
            // type.
            if (appInfo.getApp() == null) {
                return;
            }
            TCAgent.onEvent(getContext(), statisticsType + "-进入应用详情", appInfo.getApp().getName());
            Bundle bundle = new Bundle();
            bundle.putString("appId", String.valueOf(appInfo.getApp().getId()));
            PageJumpUtil.jumpToPage(getContext(),appInfo.getApp().getJumpUrl(),bundle);
            UserBaseDatas.getInstance().gameInfo(getContext(),"",statisticsType, String.valueOf(appInfo.getApp().getId()),appInfo.getApp().getName());
        });
    }

    /**
     * 更新推荐应用界面下载进度
     */
    private void updateDownloadProgress(AppInfo appInfo) {
        // Only the row registered for this id is repainted; ids with no row, such as apps never
        // bound or rebound away, are ignored.
        if (appInfo == null) return;
        BmRecommendAppItemV appItemV = appItemHMap.get(appInfo.getAppid());
        if (appItemV != null) {
            appItemV.updateProgress(appInfo.getProgress());
            appItemV.updateStatus(appInfo);
        }
    }

    @Override
    public int getItemViewType() {
        // View type key the multi-type adapter uses to route sections here; it must differ from
        // the other providers' keys (1000, 1200, 1700).
        return 304;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_category_commend_v;
    }

    @Override
    public void convert(@NonNull  BaseViewHolder holder,HomeMultipleTypeModel item) {

        LinearLayout llContainer = holder.getViewOrNull(R.id.ll_container);
        LinearLayout llTitleContainer =  holder.getViewOrNull(R.id.ll_home_template_title_container);

        if (item == null) {
            return;
        }
        // The title row appears only when title data has at least one entry; that first entry
        // supplies text, jump url, data id and filter, and an empty title shows as blank.
        if(item.getTitle()!= null && item.getTitle().getData() != null && item.getTitle().getData().size() > 0){
            llTitleContainer.setVisibility(View.VISIBLE);
            String titleStr =  item.getTitle().getData().get(0).getLeftTitle();
            if(!TextUtils.isEmpty(titleStr)){
                holder.setText(R.id.tv_home_template_title,titleStr);
            }else{
                holder.setText(R.id.tv_home_template_title, "");
            }

            llTitleContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Values are read from the item at click time and passed as title,
                    // manage_dataid and jump_common_list_filter to the target page.
                    String jumpUrl = item.getTitle().getData().get(0).getJumpUrl();
                    int dataId = item.getTitle().getData().get(0).getDataId();
                    String filter = item.getTitle().getData().get(0).getFilter();
                    TCAgent.onEvent(getContext(), item.getStatisticsType() + "-更多", titleStr);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", titleStr);//标题
                    bundle.putInt("manage_dataid", dataId);
                    bundle.putString("jump_common_list_filter", filter);//需要查看数据的请求字段  //选填
                    PageJumpUtil.jumpToPage(getContext(),jumpUrl,bundle);
                }
            });

        }else{
            llTitleContainer.setVisibility(View.GONE);
        }



        // Child i shows app i - 1 and every child from index 1 must be a BmRecommendAppItemV.
        // Example: 4 children and 2 apps bind children 1 and 2 to apps 0 and 1 and hide child 3.
        if (item.getHomeAppInfoDatas() != null) {
            int validSize = item.getHomeAppInfoDatas().size();

            // the first child of the container is not an app item
            for (int i = 1; i < llContainer.getChildCount(); i++) {
                BmRecommendAppItemV subItemView = (BmRecommendAppItemV) llContainer.getChildAt(i);

                if (i - 1 < validSize) {
                    if (subItemView != null) {
                        subItemView.setVisibility(View.VISIBLE);
                        BmHomeAppInfoEntity entry = item.getHomeAppInfoDatas().get(i - 1);
                        AppEntity apps = entry != null ? entry.getApp() : null;
                        // Keyed by app id, so an app shown in two sections keeps the position of
                        // the last one bound.
                        if (apps != null)
                            mDownloadPositionMap.put((long) apps.getId(), holder.getAdapterPosition());
                        initAppItemV(subItemView, item, i - 1);
                    }
                } else if (subItemView != null) {
                    subItemView.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Partial rebind: the first payload is taken as the AppInfo whose row should change; a payload
     * of another type or null is logged under CategoryVerticalDownload and dropped, and the data
     * argument is not used.
     */
    @Override
    public void convert(@NotNull BaseViewHolder holder, HomeMultipleTypeModel data, @NotNull List<?> payloads) {
        try {
            AppInfo appInfo = (AppInfo) payloads.get(0);
            updateDownloadProgress(appInfo);
        } catch (ClassCastException | NullPointerException e) {
            BmLogUtils.eTag("CategoryVerticalDownload", e);
        }
    }
}
