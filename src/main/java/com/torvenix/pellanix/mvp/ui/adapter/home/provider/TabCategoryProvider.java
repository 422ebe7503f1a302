/*
 * Binds a home-feed row of view type 400 with two switchable tabs, built from the first two
 * entries of the model's app-info list. Each tab fills a fixed set of BmRecommendAppItemV
 * children. convert picks the tab from the provider-wide mStatus flag and styles both tab labels,
 * then setVisibleAndData fills as many children as the tab's sub-list has and hides the rest.
 * While filling, each app id is stored in the caller-supplied mDownloadPositionMap against this
 * row's adapter position, and in appItemVMap against its child view. A later partial rebind that
 * carries an AppInfo payload then refreshes just that one child's progress and status. Download
 * buttons check install state and storage permission before starting a download.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.AppEntity;
import com.torvenix.pellanix.data.appdetails.BmAppSubInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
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

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class TabCategoryProvider  extends BaseItemProvider<HomeMultipleTypeModel>  {

    //appItem的集合
    private ConcurrentHashMap<Long, BmRecommendAppItemV> appItemVMap = new ConcurrentHashMap<>();

    //key是appid,value是position
    private ConcurrentHashMap<Long, Integer> mDownloadPositionMap;

    /**
     * True selects the first tab (index 0) and false selects the second. There is one flag per
     * provider, so it outlives each bind and applies to every row this provider binds.
     */
    private boolean mStatus = true;//精选
    /**
     * Positions of the two tabs' entries in getHomeAppInfoDatas(). They are only read after
     * convert has checked that the list holds at least two entries.
     */
    private final int indexChoice = 0;
    private final int indexHot = 1;
    @Override
    public int getItemViewType() {
        // Must match the item type the adapter reports for rows that this provider should bind.
        return 400;
    }


    @Override
    public int getLayoutId() {
        return R.layout.bm_item_new_hometabpage;
    }
    public TabCategoryProvider(ConcurrentHashMap<Long, Integer> downloadPositionMap) {
        this.mDownloadPositionMap = downloadPositionMap;
    }
    @SuppressLint("CheckResult")
    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {
        // At least two entries are needed so that index 0 and index 1 are both in range. With
        // fewer entries, or null data, the whole tab block is hidden.
        if (data != null && data.getHomeAppInfoDatas() != null && data.getHomeAppInfoDatas().size() > 1) {
            helper.setGone(R.id.hotAndChoiceLayout,false);
            TextView bmHomeChoice = helper.getViewOrNull(R.id.bm_home_choice);
            TextView bmHomeHot = helper.getViewOrNull(R.id.bm_home_hot);
            if (data.getHomeAppInfoDatas().get(indexChoice) != null){
                bmHomeChoice.setText(data.getHomeAppInfoDatas().get(indexChoice).getName());
            }
            if (data.getHomeAppInfoDatas().get(indexHot) != null){
                bmHomeHot.setText(data.getHomeAppInfoDatas().get(indexHot).getName());
            }
            // Restores the tab chosen last. The adapter position is passed on so it can be
            // recorded for each app shown.
            if (mStatus) {
                showChoiceLayout(bmHomeChoice, bmHomeHot, helper, data, helper.getAdapterPosition());
            } else {
                showHotLayout(bmHomeChoice, bmHomeHot, helper, data, helper.getAdapterPosition());
            }
            // Each tab click sets mStatus before redrawing, so later binds and the "more" button
            // follow the same tab. throttleFirst lets one click through per COMMON_ONE seconds and
            // drops the others.
            RxView.clicks(bmHomeChoice).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    mStatus = true;
                    showChoiceLayout(bmHomeChoice, bmHomeHot, helper, data, helper.getAdapterPosition());
                }
            });

            RxView.clicks(bmHomeHot).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    mStatus = false;
                    showHotLayout(bmHomeChoice, bmHomeHot, helper, data, helper.getAdapterPosition());
                }
            });

            // The target tab is read from mStatus when the click happens, not when the row was
            // bound.
            RxView.clicks(helper.getViewOrNull(R.id.tv_homepage_more)).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (mStatus){
                        goPage(getContext(), data, indexChoice);
                    }else{
                        goPage(getContext(), data, indexHot);
                    }
                }
            });
        } else {
            helper.setGone(R.id.hotAndChoiceLayout,true);
        }
    }

    /**
     * Sends an analytics event, then jumps to the entry's jumpUrl with its name as title, its
     * dataId and its filter in the bundle. Here position is the tab index (0 or 1), not an adapter
     * position.
     */
    private void goPage(Context context, HomeMultipleTypeModel data,int position) {
        TCAgent.onEvent(context, "首页-更多", data.getHomeAppInfoDatas().get(position).getName());
        Bundle bundle = new Bundle();
        bundle.putString("title", data.getHomeAppInfoDatas().get(position).getName());
        bundle.putInt("manage_dataid", data.getHomeAppInfoDatas().get(position).getDataId());
        bundle.putString("jump_common_list_filter", data.getHomeAppInfoDatas().get(position).getFilter());
        PageJumpUtil.jumpToPage(getContext(), data.getHomeAppInfoDatas().get(position).getJumpUrl(), bundle);
    }

    /**
     * Styles the first tab as selected and the second as plain, shows choiceLayout, hides
     * hotLayout, then fills choiceLayout from entry 0. showHotLayout below mirrors this for entry
     * 1.
     */
    private void showChoiceLayout(TextView bmHomeChoice, TextView bmHomeHot, BaseViewHolder helper, HomeMultipleTypeModel data, int adapterPosition) {
        bmHomeChoice.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.white));
        bmHomeChoice.setBackground(getContext().getResources().getDrawable(R.drawable.gift_tab_select_bg));
        bmHomeHot.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.color_505050));
        bmHomeHot.setBackground(getContext().getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_color_f8f8f8_r16));
        LinearLayout choiceLayout = helper.getViewOrNull(R.id.choiceLayout);
        LinearLayout hotLayout = helper.getViewOrNull(R.id.hotLayout);
        choiceLayout.setVisibility(View.VISIBLE);
        hotLayout.setVisibility(View.GONE);
        setVisibleAndData(data, choiceLayout, indexChoice, adapterPosition);
    }

    private void showHotLayout(TextView bmHomeChoice, TextView bmHomeHot, BaseViewHolder helper, HomeMultipleTypeModel data, int adapterPosition) {
        bmHomeChoice.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.color_505050));
        bmHomeChoice.setBackground(getContext().getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_color_f8f8f8_r16));
        bmHomeHot.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.white));
        bmHomeHot.setBackground(getContext().getResources().getDrawable(R.drawable.gift_tab_select_bg));
        LinearLayout choiceLayout = helper.getViewOrNull(R.id.choiceLayout);
        LinearLayout hotLayout = helper.getViewOrNull(R.id.hotLayout);
        choiceLayout.setVisibility(View.GONE);
        hotLayout.setVisibility(View.VISIBLE);
        setVisibleAndData(data, hotLayout, indexHot, adapterPosition);
    }

    /**
     * Partial rebind. Only the first payload is used, taken as the AppInfo whose download changed,
     * and the row is not rebuilt. A payload of another type or a null payload list is logged and
     * ignored.
     */
    @Override
    public void convert(BaseViewHolder helper, HomeMultipleTypeModel item, List<?> payloads) {
        try {
            AppInfo appInfo = (AppInfo) payloads.get(0);
            updateDownloadProgress(appInfo);
        } catch (ClassCastException e) {
            BmLogUtils.eTag("CategoryVerticalDownload", e);
        } catch (NullPointerException e) {
            BmLogUtils.eTag("CategoryVerticalDownload", e);
        }
    }


    /**
     * Walks every child of the given layout: children below the sub-list size are shown and
     * filled, and the rest are hidden. Example: with five children and a sub-list of three,
     * children 0 to 2 are filled and 3 to 4 are gone. A null sub-list counts as zero and hides
     * them all.
     */
    private void setVisibleAndData(HomeMultipleTypeModel data, LinearLayout hotLayout,int index, int adapterPosition) {
        if (data.getHomeAppInfoDatas() == null || data.getHomeAppInfoDatas().get(index) == null){
            return;
        }
        int gridSize = data.getHomeAppInfoDatas().get(index).getSubList() != null
                ? data.getHomeAppInfoDatas().get(index).getSubList().size()
                : 0;
        for (int i = 0; i < hotLayout.getChildCount(); i++) {
            // Every child is cast to BmRecommendAppItemV, so the layout must hold only those
            // views.
            BmRecommendAppItemV itemV = (BmRecommendAppItemV) hotLayout.getChildAt(i);
            if (i < gridSize) {
                if (itemV != null) {
                    itemV.setVisibility(View.VISIBLE);
                    List<BmAppSubInfoEntity> list = data.getHomeAppInfoDatas().get(index).getSubList();
                    if (list != null) {
                        BmAppSubInfoEntity item = list.get(i);
                        if (item != null){
                            AppEntity appEntity = item.getApp();
                            if(appEntity != null){
                                // A repeated app id keeps the position of the row bound last.
                                mDownloadPositionMap.put((long)appEntity.getId(), adapterPosition);
                            }
                            // A null sub-list item skips this call, so the child stays visible
                            // showing whatever it showed before.
                            initAppItemV(hotLayout, data, index, i, data.getHomeAppInfoDatas().get(index).getName());
                        }

                    }

                }

            } else {
                //隐藏多余的条目
                if (itemV != null) {
                    itemV.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 初始化子AppView
     */
    private void initAppItemV(LinearLayout parentLayout, HomeMultipleTypeModel data,
                              int index, int i, String title) {
        // Reads the child and its sub-list item by index. The title is the tab name, used in the
        // analytics event names.
        BmRecommendAppItemV subItemV = (BmRecommendAppItemV) parentLayout.getChildAt(i);
        BmAppSubInfoEntity subListInfo = data.getHomeAppInfoDatas().get(index).getSubList().get(i);
        if (subListInfo != null) {
            setAppItemV(subItemV, subListInfo, title);
        }
    }

    /**
     * 设置子AppView
     */
    private void setAppItemV(BmRecommendAppItemV subItemV,
                             BmAppSubInfoEntity subListInfo, String title) {
        //Download
        AppInfo appInfo = subListInfo.getDownloadAppInfo();
        // Drops this reused child's earlier app-id entry, so progress updates for the app it
        // showed before no longer reach it.
        appItemVMap.values().remove(subItemV);
        // With no ready AppInfo, one is built from the package, name, icon and start mode, and its
        // install/update state is set from whether the package is installed. If the app or package
        // is missing, there is no AppInfo and the button is hidden.
        if (appInfo == null && subListInfo.getApp() != null && subListInfo.getAndroidPackage() != null) {
            appInfo = BuildAppInfoBiz.initAppInfo(subListInfo.getAndroidPackage(),
                    subListInfo.getApp().getName(),
                    subListInfo.getApp().getIcon(),
                    subListInfo.getApp().getStartMode());
            GetAppListUtils.installUpdate(getContext(), appInfo, MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename()));
        }
        // Only items with an AppInfo get a visible download button and an entry in appItemVMap.
        if (appInfo != null) {
            subItemV.getDownBtn().setVisibility(View.VISIBLE);
            initDownloadProgress(appInfo, subItemV, subListInfo.getApp().getJumpUrl());
        } else {
            subItemV.getDownBtn().setVisibility(View.GONE);
        }
        //图标
        if (subListInfo.getApp() != null) {
            subItemV.setAppIcon(subListInfo.getApp().getIcon());
            subItemV.setAppName(subListInfo.getApp().getName());
        }
        //角标
        subItemV.setTagImage(subListInfo.getAppCornerMarks());
        //关键字
        int android_count = 0;
        // With no count or no package, zero downloads and an empty size are passed on.
        if (subListInfo.getAppCount() != null){
            android_count = subListInfo.getAppCount().getDownloadNum();
        }
        String android_size = "";
        if (subListInfo.getAndroidPackage() != null){
             android_size = subListInfo.getAndroidPackage().getSizeStr();
        }
        subItemV.addKeyWord(subListInfo.getTags(), android_count, android_size);
        //简介
        String title2 = "";
        if (subListInfo.getApp() != null) {
            title2 = subListInfo.getApp().getSummary();
        }
        //标签
        if (subListInfo.getTags() != null && subListInfo.getTags().size() > 0) {
            subItemV.setIntroduceLayout(subListInfo.getAppKeywords(), subListInfo.getTags().get(0).getName(), title2);
        } else {
            subItemV.setIntroduceLayout(subListInfo.getAppKeywords(), "", title2);
        }
        // Each bind replaces the previous listener. Items without an app entity do nothing on
        // click.
        subItemV.getParentLayot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subListInfo.getApp() == null) {
                    return;
                }
                TCAgent.onEvent(getContext(), "首页-" + title + "-进入应用详情", subListInfo.getApp().getName());
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(subListInfo.getApp().getId()));
                PageJumpUtil.jumpToPage(getContext(), subListInfo.getApp().getJumpUrl(), bundle);
                // 埋点
                UserBaseDatas.getInstance().gameInfo(getContext(), "", "首页-" + title
                        , String.valueOf(subListInfo.getApp().getId()), subListInfo.getApp().getName());


            }
        });
    }

    /**
     * 下载数据初始化进度条
     *
     * @param appInfo AppInfo数据模型
     * @param subItemV 子App的布局
     */
    private void initDownloadProgress(AppInfo appInfo, BmRecommendAppItemV subItemV, String jumpUrl) {
        subItemV.setOnButtonListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // For status 2, both install checks run. If neither finds the package, the user is
                // told, the status is reset to 0, a sticky NotifyExceptionEvent is posted, and no
                // download starts.
                if (appInfo.getAppstatus() == 2) {
                    boolean isInstalDowmFrame = AppUtil.isInstalled(getContext(), appInfo.getApppackagename());
                    boolean isInstalModKit = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());
                    if (!isInstalDowmFrame && !isInstalModKit) {
                        BMToast.show(getContext(), "发现您已经卸载该应用，请重新安装");
                        appInfo.setAppstatus(0);
                        EventBus.getDefault().postSticky(new NotifyExceptionEvent(appInfo));
                        return;
                    }
                }


                // Without write-storage permission, a settings dialog with request code 125 is
                // shown instead of a download. getContext() must be an Activity for this cast.
                if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new AppSettingsDialog.Builder((Activity) getContext())
                            .setTitle(getContext().getString(R.string.permission_requirements))
                            .setRationale(getContext().getString(R.string.permission_requirements_hint))
                            .setPositiveButton(getContext().getString(R.string.setting))
                            .setNegativeButton(getContext().getString(R.string.no))
                            .setRequestCode(125)
                            .build()
                            .show();
                } else {
                    TCAgent.onEvent(getContext(), "首页-精选和热门-点击下载", appInfo.getAppname());
                    BuildAppInfoBiz.startDownload(getContext(), appInfo, subItemV.getDownBtn(), jumpUrl);
                }
            }
        });
        // Registers the child under this app id so updateDownloadProgress can find it, then paints
        // the current progress and status at once.
        appItemVMap.put(appInfo.getAppid(), subItemV);
        subItemV.updateProgress(appInfo.getProgress());
        subItemV.updateStatus(appInfo);
    }
    /**
     * 更新游戏下载进度，主要是子AppView
     *
     * @param appInfo 被更新的数据模型
     */
    private void updateDownloadProgress(AppInfo appInfo) {
        if (appInfo == null) return;
        // If no child currently shows this app id, for example because its view was reused for
        // another app, the update is dropped.
        BmRecommendAppItemV updateSubAppItemV = appItemVMap.get(appInfo.getAppid());
        if (updateSubAppItemV != null) {
            updateSubAppItemV.updateProgress(appInfo.getProgress());
            updateSubAppItemV.updateStatus(appInfo);
        }
    }
}
