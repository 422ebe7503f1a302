/*
 * Builds and caches one row view per app for the download manager list and routes each row's
 * actions to the download cache and manager. getView keys its cached item views by app id and
 * ignores the recycled view, so progress and error updates reach a row directly through the map.
 * Delete, restart and uninstall actions change cache state and then ask the registered
 * RefreshCallback to rebuild the list, so a callback must be set before any row action runs.
 * Restarting checks connectivity first and, off Wi-Fi, asks the user before using mobile data.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.SPUtils;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.view.item.BmDownloadItem;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.DownManage;
import com.torvenix.downframework.utils.BmSetting;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DownloadManagerAdapter extends BaseAdapter {

    /**
     * Row views keyed by app id; cleared whenever a new list is supplied, so views never outlive
     * the list they were built for.
     */
    private Map<Long, BmDownloadItem> views = new HashMap<>();
    private LinkedList<AppInfo> lists;
    private Context context;

    /**
     * Positions in lists where a section header starts, read in parallel with strings: the header
     * at position integers.get(k) shows strings[k].
     */
    private List<Integer> integers;
    private String[] strings;
    /**
     * Used without a null check by clean, updateProgress, delete, restartDownload and the
     * uninstall action.
     */
    RefreshCallback callback;

    public RefreshCallback getCallback() {
        return callback;
    }

    public void setCallback(RefreshCallback callback) {
        this.callback = callback;
    }

    public interface RefreshCallback {
        void refreshCallAdapgter();
    }

    public DownloadManagerAdapter(Context context) {
        this(context, null);
    }

    public DownloadManagerAdapter(Context context, LinkedList<AppInfo> l) {
        this.context = context;
        lists = l;
    }
    
    /**
     * Deletes the cached download records at positions top through last, walking from the end;
     * with 10 rows and a header at position 3 it deletes positions 9 down to 3, then triggers one
     * refresh.
     */
    private void clean(int last, int top) {
        for (int i = last; i >= top; i--) {
            AppCache.deleteDownloadInfo(lists.get(i));
        }
        callback.refreshCallAdapgter();
    }

    @Override
    public int getCount() {
        if (lists != null) {
            return lists.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return lists != null ? lists.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so ids are not stable across list changes.
        return i;
    }

    /**
     * 有数据更新时刷新
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Clearing the view cache first makes getView build fresh rows for the new list instead of
     * reusing views bound to old app ids.
     */
    public void setLists(LinkedList<AppInfo> l, List<Integer> integers, String[] strings) {
        views.clear();
        this.lists = l;
        this.integers = integers;
        this.strings = strings;

    }

    public List<AppInfo> getLists() {
        return lists;
    }

    /**
     * Updates the cached row in place when it exists; a missing row means the list is out of date,
     * so a full refresh is requested instead.
     */
    public void updateProgress(AppInfo info) {
        BmDownloadItem item = views.get(info.getAppid());
        if (item != null) {
            item.updateProgress(info);
        } else {
            callback.refreshCallAdapgter();
        }
    }

    /**
     * Unlike updateProgress, an error for an app with no cached row is dropped without a refresh.
     */
    public void showException(AppInfo info) {
        BmDownloadItem item = views.get(info.getAppid());
        if (item != null) {
            item.showException(info);
        }
    }

    private void delete(AppInfo info) {
        // Confirmation dialog warning that the downloaded local file is removed along with the
        // task.
        BmCommonDialog dialog = BMDialogUtils.getDialogTwoBtn(context, "删除任务将同时删除已下载的本地文件,确定删除？", (dialog1, which) -> {
            // Only RIGHT_VIEW (confirm) acts; any other button just closes the dialog.
            if (which == BmCommonDialog.RIGHT_VIEW) {
                TCAgent.onEvent(context, "下载管理器-删除", info.getAppname());
                AppCache.deleteDownloadInfo(info);//删除数据库和文件
                callback.refreshCallAdapgter();
                // State -1 with progress 0 is posted as a sticky event so other subscribers,
                // including ones registered later, see the reset task.
                info.setState(-1);
                info.setProgress(0);
                EventBus.getDefault().postSticky(new NotifyProgressEvent(info));
                // The cast requires the adapter to have been created with a
                // DownloadManagerActivity as its context.
                if (context != null) {
                    ((DownloadManagerActivity) context).downloadUpdate();
                }

            }
        });
        dialog.show();
    }

    /**
     * 重新下载
     */
    private void redownload(AppInfo info) {
        restart(info);
    }

    /**
     * 重新下载
     */
    private void restart(AppInfo info) {
        // Records an analytics event before any checks, so it is logged even when there is no
        // network.
        TCAgent.onEvent(context, "下载管理器-重新下载", info.getAppname());
        if (BmNetWorkUtils.isNetworkAvailable()) {
            if (isWifi(context)) {
                // Only states 5, 4, 3, -1 and 8 start a new download; any other state is only
                // marked and reset in the cache, without calling restartDownload.
                if (info.getState() == 5 || info.getState() == 4 || info.getState() == 3 || info.getState() == -1 || info.getState() == 8) {
                    AppCache.restartDownloadInfo(info);
                    restartDownload(info);
                } else {
                    info.setDelSucceed(true);
                    AppCache.restartDownloadInfo(info);
                }
            } else {
                // On a non-Wi-Fi network the user must confirm before mobile data is used.
                restartShow(info);
            }
        } else {
            BMToast.show(context, "网络还没准备好，请先连接网络");
        }

    }

    private void restartShow(AppInfo info) {

        // With the Wi-Fi-only setting on, confirming also turns that setting off; otherwise a
        // plain mobile-data warning is shown.
        if (BmSetting.getIsOnlyWifiDown(context)) {
            BmCommonDialog dialog = BMDialogUtils.getDialogTwoBtn(context, "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?", (dialog1, which) -> {
                if (which == BmCommonDialog.RIGHT_VIEW) {
                    TCAgent.onEvent(context, "下载管理器-4G网络重新下载", info.getAppname());
                    BmSetting.setIsOnlyWifiDown(context, false);//关闭wifi下载游戏开关
                    info.setRestartDownload(true);
                    if (info.getState() == 5 || info.getState() == 4 || info.getState() == 3 || info.getState() == -1 || info.getState() == 8) {
                        AppCache.restartDownloadInfo(info);
                        // The mobile-data flag is set after the cache reset and before the
                        // download starts, so the download request carries it.
                        info.setIs4GDownload(true);
                        restartDownload(info);
                    } else {
                        info.setDelSucceed(true);
                        AppCache.restartDownloadInfo(info);
                    }
                } else if ((which == BmCommonDialog.MIDDLE_VIEW)) {
                    info.setRestartDownload(false);
                    info.setIs4GDownload(false);
                }
            });
            dialog.show();

        } else {
            BmCommonDialog dialog = BMDialogUtils.getDialogTwoBtn(context, "检测到当前处于移动网络,继续下载将消耗流量,是否继续?", "等待WLAN",
                    "继续", (dialog1, which) -> {
                        if (which == BmCommonDialog.RIGHT_VIEW) {
                            TCAgent.onEvent(context, "下载管理器-4G网络重新下载", info.getAppname());
                            info.setRestartDownload(true);

                            if (info.getState() == 5 || info.getState() == 4 || info.getState() == 3 || info.getState() == -1 || info.getState() == 8) {
                                AppCache.restartDownloadInfo(info);
                                info.setIs4GDownload(true);
                                restartDownload(info);
                            } else {
                                info.setDelSucceed(true);
                                AppCache.restartDownloadInfo(info);
                            }
                        } else if ((which == BmCommonDialog.MIDDLE_VIEW)) {
                            info.setRestartDownload(false);
                            info.setIs4GDownload(false);
                        }
                    });
            dialog.show();

        }
    }

    /**
     * 重新下载
     */
    public void restartDownload(AppInfo info) {
        // Continues with the AppInfo returned by the cache, not the caller's object, then sets
        // appstatus 0 before handing it to the download manager with the true flag.
        info = AppCache.updateAppInfoDownStatus(info);
        info.setAppstatus(0);
        DownManage.getInstance().down(context, info, true);
        callback.refreshCallAdapgter();
    }


    /**
     * 判断是否是无线网络
     */
    private static boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network counts as not Wi-Fi.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    @Override
    public View getView(int i, View oldView, final ViewGroup viewGroup) {

        final AppInfo info = lists.get(i);
        // The recycled oldView is never used; each app keeps its own cached BmDownloadItem.
        BmDownloadItem view = views.get(info.getAppid());


        if (view == null) {
            view = new BmDownloadItem(context);
            views.put(info.getAppid(), view);
        }
        view.setIcon(info.getIcon());
        // A sign value of "1" adds a prefix label to the title.
        if (TextUtils.equals("1", info.getSign())) {
            view.setTitle("(加速版)" + info.getAppname());
        } else {
            view.setTitle(info.getAppname());
        }
        view.setRate(info);


        // Shows a header only at positions listed in integers; its click clears this row and every
        // row after it.
        if (integers.contains(i)) {

            view.setHead(strings[integers.indexOf(i)], v -> clean(lists.size() - 1, i));
        }

        view.setButtonListener(info);

        view.setButtonDeleteListener(v -> delete(info));
        view.setIconListener(view1 -> {
            String pkgClsName = SPUtils.getJumpUrl(info.getApppackagename(), "");
            Bundle arguments = new Bundle();
            // Only a state-5 task with nonzero mod list and mod details ids opens the mod details
            // id; every other case opens the app id.
            if (info.getState() == 5) {
                if (info.getModListId() != 0) {
                    if (info.getModDetailsId() != 0) {
                        arguments.putString("appId",String.valueOf(info.getModDetailsId()));
                        PageJumpUtil.jumpToPage(context,pkgClsName,arguments);
                    } else {
                        arguments.putString("appId",String.valueOf(info.getAppid()));
                        PageJumpUtil.jumpToPage(context,pkgClsName,arguments);
                    }
                } else {
                        arguments.putString("appId",String.valueOf(info.getAppid()));
                        PageJumpUtil.jumpToPage(context,pkgClsName,arguments);
                }
            } else {
                arguments.putString("appId",String.valueOf(info.getAppid()));
                PageJumpUtil.jumpToPage(context,pkgClsName,arguments);
            }

        });
        
        view.setRedownloadListener(v -> redownload(info));

        // Appstatus 2 forces a full progress bar regardless of the stored progress.
        if (info.getAppstatus() == 2) {
            view.setProgressBar(100);
        } else {
            view.setProgressBar(info.getProgress());
        }
        view.setUninstallListener(v -> {
            // Removes the cached record only when the cache still holds this app id, but refreshes
            // either way.
            if (AppCache.isContainId(info.getAppid())) {
                AppCache.deleteDownloadInfo(info);
            }

            callback.refreshCallAdapgter();
        });
        // The spacer under the row is shown only for the last row, and only when the list has more
        // than five rows.
        if (lists.indexOf(info) == lists.size() - 1 && lists.size() > 5) {
            view.getViewHeight().setVisibility(View.VISIBLE);
        } else {
            view.getViewHeight().setVisibility(View.GONE);
        }
        return view;
    }

}
