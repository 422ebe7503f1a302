/*
 * Shows search results as app cards. Each card combines details (icon, name, size, tags, score,
 * comments, download count) with a download button that follows the download framework. The list
 * comes from setData or updateData, and each of these redraws every row. onBindViewHolder fills a
 * card, converts its AppListInfo to an AppInfo, syncs the status, and records the card in
 * downloadViews under the app id. onProgressUpdate, onStatusUpdate and onItemRefresh find rows by
 * app id to redraw them; the first two also use downloadViews to update a button directly.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.download.AppListInfo;
import com.pellanix.basecommonlib.utils.JumpUrlUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmSearchRecommendAppItem;
import com.torvenix.pellanix.mvp.ui.viewholder.BmHomepageVViewHolder;
import com.torvenix.pellanix.util.ActivityUtil;
import com.torvenix.pellanix.util.JumpHelper;
import com.torvenix.downframework.android.common.AppStatusEvent;
import com.torvenix.downframework.android.common.ProgressButton;
import com.torvenix.downframework.data.AppInfoDao;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppStatusUtils;
import com.torvenix.downframework.utils.DownloadStateUtils;
import com.torvenix.downframework.utils.DownloadUtils;
import com.torvenix.downframework.utils.PackageUtils;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 搜索相关adapter
 */
public class BmSearchAdapter extends BamenCommonAdapter {

    /**
     * Used for building cards, syncing status, checking permissions, analytics and jumps. The
     * permission dialog casts it to Activity, so it must be one.
     */
    private Context context;
    /**
     * pageName and subPageName form the prefix of analytics event names. subPageName starts empty
     * and is not changed here, so the prefix is pageName followed by "-".
     */
    private String pageName;
    private String subPageName;

    /**
     * Null until setData or updateData runs; until then getItemCount reports 0 and getItemAt
     * returns null.
     */
    private List<AppListInfo> appList;

    /**
     * Maps an app id to the card last bound for it, so download callbacks can update a visible
     * button without a rebind. onBindViewHolder removes a view's old mapping before adding it, so
     * each view sits under at most one app id.
     */
    private ConcurrentHashMap<Long, ProgressButton> downloadViews = new ConcurrentHashMap<>();

    public BmSearchAdapter(Context context, String pageName) {
        this.context = context;
        this.pageName = pageName;
        this.subPageName = "";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is the same card type, built in code and adapted by
        // ActivityUtil before wrapping.
        BmSearchRecommendAppItem bmSearchRecommendAppItem = new BmSearchRecommendAppItem(context);
        ActivityUtil.adaptView(bmSearchRecommendAppItem);
        return new BmHomepageVViewHolder(bmSearchRecommendAppItem);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A null entry skips all binding for this position.
        final AppListInfo info = appList.get(position);
        if (info != null) {
            final AppInfo appInfo = DownloadUtils.toAppInfo(info);
            final BmSearchRecommendAppItem appItem = (BmSearchRecommendAppItem) holder.itemView;
            appItem.setAppIcon(info.getIcon());
            appItem.setAppName(info.getName());
            appItem.setAppSize(info.getSizeName());
            // 设置标签
            appItem.setTagList(info.getTagList(), R.drawable.tags_drawable_default);
            // 设置评分
            if (info.getTotalScore() > 0) {
                // 设置评分
                appItem.setRatingBar(Float.parseFloat(String.valueOf(info.getTotalScore() / 2)));
            } else {
                // A positive score was halved above for the rating bar, so a total score of 8
                // shows 4. A score of zero or below shows an empty bar.
                appItem.setRatingBar(0.0f);
            }
            // 设置评分
            appItem.setAppScore(String.valueOf(new Double(info.getTotalScore()).intValue()));
            // 几条评论
            appItem.setFewComments(info.getCommentSum());

            // A shared value of 0 shows the head portrait with the features text. Any other value
            // shows the game type with the summary instead.
            if (info.getShared() == 0) {
                // 设置头像
                appItem.setUserIcon(info.getHeadPortrait());
                appItem.setAppIntro(info.getFeatures());
            } else {
                // 设置游戏类型
                appItem.setGameType(info.getGameType());
                appItem.setAppIntro(info.getSummary());
            }

            // From 10000 up, the count is shown in units of ten thousand with one decimal: 12345
            // gives "1.2万下载" and 10000 gives "1.0万下载". Below that, the raw count is shown, so 9999
            // gives "9999次下载".
            int downloadCount = info.getDownloadCount();
            // 设置下载量（带格式的）
            if (downloadCount >= 10000) {
                DecimalFormat df = new DecimalFormat("0.0");//格式化小数
                double downloadCountDouble = downloadCount;
                String str = df.format((double) downloadCountDouble * 1.0 / 10000);//返回的是String类型的
                appItem.setDownCount(str + "万下载");
            } else {
                appItem.setDownCount(downloadCount + "次下载");
            }

            final ProgressButton progressButton;
            // A cached button is reused only when it is this holder's own view. Otherwise any
            // earlier appid mapped to this recycled view is dropped and the view is put into the
            // map under this appid.
            if (downloadViews.get(appInfo.getAppid()) == holder.itemView) {
                progressButton = (ProgressButton) downloadViews.get(appInfo.getAppid());
            } else {
                progressButton = (ProgressButton) holder.itemView;
                downloadViews.values().remove(progressButton);
                downloadViews.put(appInfo.getAppid(), progressButton);
            }
            // Syncs appInfo against the list entry before drawing, so the button below shows the
            // synced progress and status.
            AppStatusUtils.syncListStatus(context, appInfo, info, false);
            progressButton.updateProgress(appInfo.getProgress());
            progressButton.updateStatus(appInfo);

            // Set on every bind, replacing the listener left from the row this recycled view
            // showed before.
            progressButton.setOnButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Status 2 with the package missing is handled as in the home row adapter: a
                    // toast, a reset to 0 and a sticky AppStatusEvent.
                    if (appInfo.getAppstatus() == 2 && !PackageUtils.isInstalled(context,appInfo.getApppackagename())) {
                        ToastUtils.show(context, "发现您已经卸载该应用，请重新安装");
                        appInfo.setAppstatus(0);
                        EventBus.getDefault().postSticky(new AppStatusEvent(appInfo));
                    } else {
                        // With permission, the jump URL is stored and the download started. The
                        // click is logged only if the state afterwards counts as downloading, and
                        // the logged name is read from appList at click time using the bound
                        // position.
                        if (EasyPermissions.hasPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                            JumpUrlUtils.saveJumpUrl(appInfo.getApppackagename(),info.getJumpUrl());
                            DownloadUtils.startDownload(context, appInfo, progressButton);
                            if (DownloadStateUtils.isDownloading(appInfo.getState(), appInfo.getAppstatus())) {
                                TCAgent.onEvent(context, pageName + "-" + subPageName + "点击下载", appList.get(position).getName());
                            }
                        } else {
                            // 没有赋予SD卡读写权限
                            new AppSettingsDialog.Builder((Activity) context)
                                    .setTitle(context.getString(R.string.permission_requirements))
                                    .setRationale(context.getString(R.string.permission_requirements_hint))
                                    .setPositiveButton(context.getString(R.string.setting))
                                    .setNegativeButton(context.getString(R.string.no))
                                    .setRequestCode(125)
                                    .build().show();
                        }
                    }
                }
            });

            // Tapping the card body logs an event and jumps with the entry's jump URL and its id
            // as the only argument. Both values are read from appList at click time.
            appItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TCAgent.onEvent(context, pageName + "-" + subPageName + "进应用详情", appList.get(position).getName());
                    JumpHelper.jump(context, appList.get(position).getJumpUrl(), new String[]{String.valueOf(appList.get(position).getId())});
                }
            });
            // The progress strip uses the same downloading check on the synced state, so it shows
            // only while that check passes.
            appItem.setDownloadInfo(appInfo.getFakeDownload(), appInfo.getGameSize());
            if (DownloadStateUtils.isDownloading(appInfo.getState(), appInfo.getAppstatus())) {
                appItem.showDownloadProgress();
            } else {
                appItem.hideDownloadProgress();
            }
        }
    }

    @Override
    public Object getItemData(int position) {
        // Returns null when no list is set; an out-of-range position throws from List.get.
        return getItemAt(position);
    }

    private int selectedIndex;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getItemCount() {
        return appList == null ? 0 : appList.size();
    }

    @Override
    public void setData(List list) {
        // Unchecked assignment: the raw list must hold AppListInfo entries, or binding fails with
        // a ClassCastException.
        this.appList = list;
        notifyDataSetChanged();
    }

    /**
     * 更新列表
     */
    public void updateData(List<AppListInfo> appList, String pageName) {
        // Also replaces pageName, so later analytics events use the new prefix.
        this.appList = appList;
        this.pageName = pageName;
        notifyDataSetChanged();
    }

    public AppListInfo getItemAt(int index) {
        return appList == null ? null : appList.get(index);
    }


    @Override
    public void onProgressUpdate(AppInfo appInfo) {
        // The button is found by app id and updated directly with the event's progress and status,
        // apart from any rebind. A match at index 0 of a one-item list gets only
        // notifyItemChanged. Any other match also triggers a full notifyDataSetChanged.
        ProgressButton progressButton = (ProgressButton) downloadViews.get(appInfo.getAppid());

        if (appList != null) {
            for (int i = 0; i < appList.size(); i++) {
                AppListInfo appListInfo = appList.get(i);
                if (appInfo.getAppid() == appListInfo.getId()) {
                    if (i == 0 && appList.size() == 1) {
                        notifyItemChanged(0);
                    } else {
                        notifyItemChanged(i);
                        notifyDataSetChanged();
                    }
                }
            }
        }
        if (progressButton != null) {
            progressButton.updateProgress(appInfo.getProgress());
            progressButton.updateStatus(appInfo);
        }

    }

    @Override
    public void onStatusUpdate(AppInfo appInfo) {
        // The button is updated from the stored record found by app id rather than from the event
        // object. The row notifications follow the same one-item rule as onProgressUpdate.
        AppInfo appInfo1 = AppInfoDao.findByAppId(appInfo.getAppid());

        if (appList != null) {
            for (int i = 0; i < appList.size(); i++) {
                AppListInfo appListInfo = appList.get(i);
                if (appInfo.getAppid() == appListInfo.getId()) {
                    if (i == 0 && appList.size() == 1) {
                        notifyItemChanged(0);
                    } else {
                        notifyItemChanged(i);
                        notifyDataSetChanged();
                    }
                }
            }
        }

        ProgressButton progressButton = (ProgressButton) downloadViews.get(appInfo.getAppid());
        if (progressButton != null) {
            progressButton.updateProgress(appInfo1.getProgress());
            progressButton.updateStatus(appInfo1);
        }
    }

    @Override
    public void onItemRefresh(AppInfo appInfo) {
        // Only notifies matching rows, with the same one-item rule as the other callbacks; no
        // button is updated directly.
        if (appList != null) {
            for (int i = 0; i < appList.size(); i++) {
                AppListInfo appListInfo = appList.get(i);
                if (appInfo.getAppid() == appListInfo.getId()) {
                    if (i == 0 && appList.size() == 1) {
                        notifyItemChanged(0);
                    } else {
                        notifyItemChanged(i);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
