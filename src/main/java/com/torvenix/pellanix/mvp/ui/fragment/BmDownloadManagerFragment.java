/*
 * Shows the download manager list. Every AppInfo held in AppCache is checked against installed
 * packages and saved files, split into three groups, sorted, and laid out as header rows followed
 * by item rows in one RecyclerView. refreshAdapterData is the single rebuild path: it reruns
 * initData against the cache and hands the result to the adapter. Item actions, deletes, restarts,
 * uninstall events and finished downloads all end in it. Progress and failure callbacks instead
 * patch one row in place, found by app id. Restarts go through restartDownload, after network
 * checks and confirmation dialogs, and the fragment must be hosted by a DownloadManagerActivity,
 * whose counter and update hook it calls.
 */
package com.torvenix.pellanix.mvp.ui.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.BmDownloadSection;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.adapter.BmDownloadManagerAdapter;
import com.torvenix.pellanix.mvp.ui.view.DownloadBar;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.DeletTaskResumDownloadEvent;
import com.torvenix.downframework.data.entity.UnInstallAppEvent;
import com.torvenix.downframework.manage.DownManage;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BmSetting;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.DownUtil;
import com.torvenix.downframework.utils.FileUtil;
import com.fennonor.utils.MODInstalledAppUtils;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BmDownloadManagerFragment extends BaseObserverFragment {
    private RecyclerView mRecyclerView;
    private BmDownloadManagerAdapter mAdapter;
    /**
     * Backing list handed to the adapter's constructor; initData clears and refills it on every
     * rebuild, headers included, so it mirrors the cache as of the last refresh.
     */
    private List<BmDownloadSection> mAppItemLists;
    private long mLastClickTime = 0;//记录上次点击时间。
    private static final int FAST_CLICK_DELAY_TIME = 2000;//快速点击间隔时间

    @Override
    public int layoutId() {
        return R.layout.bm_fragment_download_manager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, wider than the view's life, so events can
        // arrive before onViewCreated has built the adapter; the mAdapter null checks in
        // refreshAdapterData and onDeletResumDownloadEvent return early in that window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        // The list must exist before the adapter is built, because this same instance is passed
        // into its constructor.
        mAppItemLists = new ArrayList<>();

        mAdapter = new BmDownloadManagerAdapter(R.layout.bm_item_download_manager_head, R.layout.bm_item_download_manager, mAppItemLists);
        initAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // First fill; it only works after mAdapter is assigned, since refreshAdapterData returns
        // at once while mAdapter is null.
        refreshAdapterData();
    }

    private void initAdapter() {
        // Only these child ids are routed to the child click listener below; a tap elsewhere in a
        // row goes to the item click listener.
        mAdapter.addChildClickViewIds(R.id.down_app_item_header_button, R.id.item_download_list_action,
                R.id.item_download_list_icon, R.id.item_download_redownload, R.id.item_download_delete);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                BmDownloadSection appItemData = (BmDownloadSection) adapter.getData().get(position);

                // Header rows carry no AppInfo, so this check makes a tap on a header do nothing.
                if (appItemData == null || appItemData.getAppInfo() == null) return;
                TCAgent.onEvent(getContext(), "下载管理器-被点击应用", appItemData.getAppInfo().getAppname());
                LinearLayout itemLayoutBottom = view.findViewById(R.id.item_download_bottom_container);
                ImageView itemArrowUpIcon = view.findViewById(R.id.item_arrow_up);
                ImageView itemArrowDownIcon = view.findViewById(R.id.item_arrow_down);
                TextView itemDownRestartBtn = view.findViewById(R.id.item_download_redownload);
                TextView itemDownDeleteBtn = view.findViewById(R.id.item_download_delete);

                // Toggles the row's footer: a visible footer is hidden and the down arrow shown, a
                // hidden one is shown with the up arrow; the expanded state lives only in these
                // views.
                if (itemLayoutBottom.getVisibility() == View.VISIBLE) {
                    itemLayoutBottom.setVisibility(View.GONE);
                    itemArrowDownIcon.setVisibility(View.VISIBLE);
                    itemArrowUpIcon.setVisibility(View.GONE);
                } else {
                    itemLayoutBottom.setVisibility(View.VISIBLE);
                    itemArrowDownIcon.setVisibility(View.GONE);
                    itemArrowUpIcon.setVisibility(View.VISIBLE);

                }
                // Delete is shown on every tap, while redownload is shown only when
                // DownUtil.isStartable is false for this state and appstatus; this runs even when
                // the footer was just collapsed.
                int appstatus = appItemData.getAppInfo().getAppstatus();
                boolean startable = DownUtil.isStartable(appItemData.getAppInfo().getState(), appstatus);

                itemDownDeleteBtn.setVisibility(View.VISIBLE);
                if (startable) {
                    itemDownRestartBtn.setVisibility(View.GONE);
                } else {
                    itemDownRestartBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int viewId = view.getId();
                BmDownloadSection section = (BmDownloadSection) adapter.getData().get(position);
                if (section == null) {
                    return;
                }

                // Opens the item page at the URL stored under the package name, with an empty
                // string as default. Only when state is 5 and modListId is nonzero is modDetailsId
                // sent, and then only if it is nonzero. Example: state 5, modListId 3,
                // modDetailsId 0, appid 42 sends "42"; with modDetailsId 77 it sends "77".
                if (viewId == R.id.item_download_list_icon) {
                    if (section.getAppInfo() != null) {
                        String packageName = section.getAppInfo().getApppackagename();
                        String url = SPUtils.getJumpUrl(packageName, "");
                        Bundle bundle = new Bundle();
                        if (section.getAppInfo().getState() == 5 && section.getAppInfo().getModListId() != 0) {
                            if (section.getAppInfo().getModDetailsId() != 0) {
                                bundle.putString("appId", String.valueOf(section.getAppInfo().getModDetailsId()));
                            } else {
                                bundle.putString("appId", String.valueOf(section.getAppInfo().getAppid()));
                            }
                        } else {
                            bundle.putString("appId", String.valueOf(section.getAppInfo().getAppid()));
                        }
                        PageJumpUtil.jumpToPage(getContext(), url, bundle);
                    }

                } else if (viewId == R.id.item_download_list_action) {
                    // Throttles the action button: with FAST_CLICK_DELAY_TIME at 2000 ms, a tap
                    // 1500 ms after the last accepted one is dropped, and the first tap always
                    // passes because mLastClickTime starts at 0.
                    if (System.currentTimeMillis() - mLastClickTime >= FAST_CLICK_DELAY_TIME) {
                        //记录此时的时间
                        mLastClickTime = System.currentTimeMillis();
                        // Offline, the row's progress bar text is blanked through its view holder,
                        // which is null when the row is not laid out; startDownload is still
                        // called afterwards whatever the network state.
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            BaseViewHolder viewHolderForAdapterPosition = (BaseViewHolder) mRecyclerView
                                    .findViewHolderForAdapterPosition(position);
                            if (viewHolderForAdapterPosition != null) {
                                DownloadBar itemBtn = viewHolderForAdapterPosition.getViewOrNull(R.id.item_download_list_progressbar);
                                if (itemBtn != null) {
                                    itemBtn.setStatus("");
                                    itemBtn.setSize("");
                                }
                            }

                        }
                        if (section.getAppInfo() != null)
                            BuildAppInfoBiz.startDownload(getContext(), section.getAppInfo(), true);
                    }

                } else if (viewId == R.id.item_download_redownload) {
                    if (section.getAppInfo() != null)
                        redownload(section.getAppInfo());

                } else if (viewId == R.id.item_download_delete) {
                    if (section.getAppInfo() != null)
                        delete(section.getAppInfo());

                } else if (viewId == R.id.down_app_item_header_button) {
                    // Walks from the header's position to the end of the whole list, so every app
                    // row after that header, including rows under later headers, loses its cache
                    // entry; header rows are skipped by the AppInfo check, and one rebuild follows
                    // the loop.
                    for (int i = position; i < adapter.getData().size(); i++) {
                        BmDownloadSection item = (BmDownloadSection) adapter.getData().get(i);
                        if (item.getAppInfo() != null) {
                            AppCache.deleteDownloadInfo(item.getAppInfo());
                        }
                    }
                    refreshAdapterData();
                }
            }
        });
    }

    /**
     * Removes a task. When DownUtil.isStartable holds, the entry is dropped at once without a
     * dialog, and only if AppCache still has its id; otherwise a two-button confirmation dialog
     * decides.
     */
    private void delete(final AppInfo updateAppInfo) {
        int appstatus = updateAppInfo.getAppstatus();
        boolean startable = DownUtil.isStartable(updateAppInfo.getState(), appstatus);
        if (startable) {
            if (AppCache.isContainId(updateAppInfo.getAppid()))
                AppCache.deleteDownloadInfo(updateAppInfo);
            refreshAdapterData();
        } else {
            BMDialogUtils.getDialogTwoBtn(getContext(), "删除任务将同时删除已下载的本地文件,确定删除？",
                    (dialog, which) -> {
                        // RIGHT_VIEW is the value handled as confirmation; any other value leaves
                        // the task untouched.
                        if (which == BmCommonDialog.RIGHT_VIEW) {
                            TCAgent.onEvent(getContext(), "下载管理器-删除", updateAppInfo.getAppname());

                            // The list is rebuilt from the cache before the AppInfo is reset, so
                            // the deleted row is already gone. The reset to state -1 and progress
                            // 0 is then posted sticky, which EventBus also hands to subscribers
                            // that register later. The cast needs a DownloadManagerActivity host.
                            AppCache.deleteDownloadInfo(updateAppInfo);
                            refreshAdapterData();
                            updateAppInfo.setState(-1);
                            updateAppInfo.setProgress(0);
                            EventBus.getDefault().postSticky(new NotifyProgressEvent(updateAppInfo));
                            if (getContext() != null)
                                ((DownloadManagerActivity) getContext()).downloadUpdate();
                        }
                    }).show();
        }

    }

    /**
     * Restarts at once only when a network is available and it is Wi-Fi; on any other connection
     * restartShow's dialogs decide, and with no network only a toast is shown.
     */
    private void redownload(final AppInfo info) {
        TCAgent.onEvent(getContext(), "下载管理器-重新下载", info.getAppname());
        if (BmNetWorkUtils.isNetworkAvailable()) {
            if (isWifi(getContext())) {
                // States 5, 4, 3, -1 and 8 restart right away after AppCache.restartDownloadInfo;
                // any other state is only flagged with setDelSucceed(true) before that same cache
                // call, and no download is started from here.
                if (info.getState() == 5 || info.getState() == 4
                        || info.getState() == 3 || info.getState() == -1
                        || info.getState() == 8) {
                    AppCache.restartDownloadInfo(info);
                    restartDownload(info);
                } else {
                    info.setDelSucceed(true);
                    AppCache.restartDownloadInfo(info);
                }
            } else {
                restartShow(info);
            }
        } else {
            BMToast.show(getContext(), "网络还没准备好，请先连接网络");
        }
    }

    /**
     * True only for an active network of TYPE_WIFI; no active network gives false. The context
     * must be non-null, since getSystemService is called on it directly.
     */
    private static boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * If the Wi-Fi-only setting is on, confirming also switches that setting off. In both dialogs,
     * RIGHT_VIEW continues on mobile data and MIDDLE_VIEW clears the restart and 4G flags.
     * is4GDownload is set only in the immediate-restart branch.
     */
    private void restartShow(final AppInfo info) {
        // The Wi-Fi check is not repeated here; which dialog appears depends only on the stored
        // Wi-Fi-only setting.
        if (BmSetting.getIsOnlyWifiDown(getContext())) {
            BMDialogUtils.getDialogTwoBtn(getContext(), "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?",
                    (dialog, which) -> {
                        if (which == BmCommonDialog.RIGHT_VIEW) {
                            TCAgent.onEvent(getContext(), "下载管理器-4G网络重新下载", info.getAppname());
                            // The setting is switched off before the restart, so the download
                            // started below is not held back by it.
                            BmSetting.setIsOnlyWifiDown(getContext(), false);
                            info.setRestartDownload(true);
                            // Same five-state test as redownload, so both paths agree on which
                            // states restart at once.
                            if (info.getState() == 5
                                    || info.getState() == 4
                                    || info.getState() == 3
                                    || info.getState() == -1
                                    || info.getState() == 8) {
                                AppCache.restartDownloadInfo(info);
                                info.setIs4GDownload(true);
                                restartDownload(info);
                            } else {
                                info.setDelSucceed(true);
                                AppCache.restartDownloadInfo(info);
                            }
                        } else if (which == BmCommonDialog.MIDDLE_VIEW) {
                            info.setRestartDownload(false);
                            info.setIs4GDownload(false);
                        }
                    }).show();
        } else {
            // This overload passes its own two button labels; clicks are still told apart by the
            // same which values as the dialog above.
            BMDialogUtils.getDialogTwoBtn(getContext(), "检测到当前处于移动网络,继续下载将消耗流量,是否继续?", "等待WLAN", "继续",
                    (dialog, which) -> {
                        if (which == BmCommonDialog.RIGHT_VIEW) {
                            TCAgent.onEvent(getContext(), "下载管理器-4G网络重新下载", info.getAppname());
                            info.setRestartDownload(true);
                            if (info.getState() == 5
                                    || info.getState() == 4
                                    || info.getState() == 3
                                    || info.getState() == -1
                                    || info.getState() == 8) {
                                AppCache.restartDownloadInfo(info);
                                info.setIs4GDownload(true);
                                restartDownload(info);
                            } else {
                                info.setDelSucceed(true);
                                AppCache.restartDownloadInfo(info);
                            }
                        } else if (which == BmCommonDialog.MIDDLE_VIEW) {
                            info.setRestartDownload(false);
                            info.setIs4GDownload(false);
                        }
                    }).show();
        }
    }

    /**
     * Shared by the Wi-Fi branch, both dialogs and the resume event. The AppInfo returned by
     * AppCache.updateAppInfoDownStatus is what gets sent; its appstatus is reset to 0 first,
     * DownManage.down is called with true, and the list is rebuilt at once.
     */
    public void restartDownload(AppInfo info) {
        AppInfo updateInfo = AppCache.updateAppInfoDownStatus(info);
        updateInfo.setAppstatus(0);
        DownManage.getInstance().down(getContext(), updateInfo, true);
        refreshAdapterData();
    }


    /**
     * Rebuilds mAppItemLists from AppCache in four steps: sort by state, repair stale status
     * fields, put each record into one of three groups, then lay out the non-empty groups under
     * headers.
     */
    private void initData() {
        java.util.Map<Long, AppInfo> cache = AppCache.getCache();
        List<AppInfo> appInfos = new ArrayList<>(cache.values());
        // 按状态排序
        Collections.sort(appInfos, (o1, o2) -> {
            // Ascending by state through subtraction: states 8 and 5 give 3, so the state-5 record
            // comes first. Each group is resorted below, so this order only matters for ties
            // there.
            int ret = o1.getState() - o2.getState();
            return ret;
        });

        List<BmDownloadSection> originalDatas = null;
        List<BmDownloadSection> installDatas = null;
        List<BmDownloadSection> startDatas = null;

        for (int i = 0; i < appInfos.size(); i++) {

            // Records with these two package names are skipped outright, never shown or counted.
            if ("com.android.vending".equals(appInfos.get(i).getApppackagename()) || "com.google.android.gms".equals(appInfos.get(i).getApppackagename()))
                continue;

            // A record with appstatus 2 whose package is found by neither AppUtil.isInstalled nor
            // MODInstalledAppUtils drops to appstatus 0 for this rebuild; nothing is written back
            // to the cache here. An empty package name or a detached fragment skips the check.
            if (appInfos.get(i).getAppstatus() == 2
                    && getActivity() != null // 判断在已安装中是否可以找到该应用
                    && !TextUtils.isEmpty(appInfos.get(i).getApppackagename())
                    && !AppUtil.isInstalled(getActivity(), appInfos.get(i).getApppackagename())
                    && !MODInstalledAppUtils.isAppInstalled(appInfos.get(i).getApppackagename())) {
                appInfos.get(i).setAppstatus(0);
            }

            // A record DownUtil counts as downloaded whose APK path no longer exists becomes
            // appstatus 0 and state 8, and that change is saved through AppCache.updateAppStatus.
            if (DownUtil.isDownloaded(appInfos.get(i).getState(), appInfos.get(i).getAppstatus())) {
                //判断是否下载过了 判断文件是否存在   不存在属于下载失败
                if (!FileUtil.exists(appInfos.get(i).getApksavedpath())) {
                    appInfos.get(i).setAppstatus(0);
                    appInfos.get(i).setState(8);
                    AppCache.updateAppStatus(appInfos.get(i));
                }
            }

            if (appInfos.get(i).getAppstatus() == 1) {
                //appstatus=1状态未处理保存
                appInfos.get(i).setAppstatus(0);
                AppCache.updateAppStatus(appInfos.get(i));
            }
            // Grouping reads the fields after the repairs above, so a repaired record can change
            // group within the same pass.
            int appstatus = appInfos.get(i).getAppstatus();
            int state = appInfos.get(i).getState();
            // Groups in order: appstatus 2 goes to startDatas unless modListId is 1, 2 or 3, which
            // leaves it out; otherwise state 5 goes to installDatas; everything else goes to
            // originalDatas except appstatus 3 with state 7. Example: appstatus 0, state 5 lands
            // in installDatas; appstatus 3, state 7 is shown nowhere.
            if (appstatus == 2) {
                long modListId =  appInfos.get(i).getModListId();
                if (modListId == 1 || modListId == 2 || modListId == 3) {
                    continue;
                }

                if (startDatas == null)
                    startDatas = new ArrayList<>();
                BmDownloadSection downloadSection = new BmDownloadSection(appInfos.get(i));
                startDatas.add(downloadSection);
            } else if (state == 5) {
                if (installDatas == null)
                    installDatas = new ArrayList<>();
                installDatas.add(new BmDownloadSection(appInfos.get(i)));
            } else {
                // originalDatas is created even when this record is then excluded, so it can be
                // non-null yet empty; the size checks below treat that as an empty group.
                if (originalDatas == null)
                    originalDatas = new ArrayList<>();
                if (!(appstatus == 3 && state == 7)) {
                    originalDatas.add(new BmDownloadSection(appInfos.get(i)));
                }
            }
        }

        // Each sort returns on null, so groups that never received a record are skipped.
        originalSort(originalDatas);
        installSort(installDatas);
        startSort(startDatas);

        // The activity counter gets the size of originalDatas only, or 0 when that group was never
        // created; the casts need the fragment attached to a DownloadManagerActivity.
        if (originalDatas != null) {
            ((DownloadManagerActivity) getActivity()).notifyNum(originalDatas.size());
        } else {
            ((DownloadManagerActivity) getActivity()).notifyNum(0);
        }

        // Cleared first so no rows survive from an earlier rebuild. The chain below covers each
        // combination of non-empty groups, always in the order installDatas, originalDatas,
        // startDatas, each behind its header; with all three empty nothing is added and
        // refreshAdapterData shows the empty view.
        mAppItemLists.clear();
        if (originalDatas != null && originalDatas.size() != 0 && installDatas != null
                && installDatas.size() != 0 && startDatas != null && startDatas.size() != 0) {

            // Only the header before startDatas is built with true as its third argument.
            mAppItemLists.add(new BmDownloadSection(true, "待安装", false));
            mAppItemLists.addAll(installDatas);
            mAppItemLists.add(new BmDownloadSection(true, "进行中", false));
            mAppItemLists.addAll(originalDatas);
            mAppItemLists.add(new BmDownloadSection(true, "已安装", true));
            mAppItemLists.addAll(startDatas);

        } else if (originalDatas != null && originalDatas.size() != 0 && installDatas != null
                && installDatas.size() != 0) {

            mAppItemLists.add(new BmDownloadSection(true, "待安装", false));
            mAppItemLists.addAll(installDatas);
            mAppItemLists.add(new BmDownloadSection(true, "进行中", false));
            mAppItemLists.addAll(originalDatas);

        } else if (originalDatas != null && originalDatas.size() != 0 && startDatas != null
                && startDatas.size() != 0) {

            mAppItemLists.add(new BmDownloadSection(true, "进行中", false));
            mAppItemLists.addAll(originalDatas);
            mAppItemLists.add(new BmDownloadSection(true, "已安装", true));
            mAppItemLists.addAll(startDatas);
        } else if (installDatas != null && installDatas.size() != 0 && startDatas != null
                && startDatas.size() != 0) {
            mAppItemLists.add(new BmDownloadSection(true, "待安装", false));
            mAppItemLists.addAll(installDatas);
            mAppItemLists.add(new BmDownloadSection(true, "已安装", true));
            mAppItemLists.addAll(startDatas);
        } else if (originalDatas != null && originalDatas.size() != 0) {
            mAppItemLists.add(new BmDownloadSection(true, "进行中", false));
            mAppItemLists.addAll(originalDatas);
        } else if (installDatas != null && installDatas.size() != 0) {
            mAppItemLists.add(new BmDownloadSection(true, "待安装", false));
            mAppItemLists.addAll(installDatas);
        } else if (startDatas != null && startDatas.size() != 0) {
            mAppItemLists.add(new BmDownloadSection(true, "已安装", true));
            mAppItemLists.addAll(startDatas);
        }
    }

    /**
     * 原始数据 进行中
     */
    private void originalSort(List<BmDownloadSection> topDatas) {
        if (topDatas == null)
            return;

        // Descending by getGameId parsed as a long with 0L as the fallback argument: o1 minus o2
        // positive returns -1. Example: "20" against "7" gives 13, so "20" sorts first; a null
        // section or AppInfo contributes 0.
        Collections.sort(topDatas, (o1, o2) -> {
            long sortIndex = 0;
            if (o1 != null && o1.getAppInfo() != null)
                sortIndex += CommonUtils.getStringToLong(o1.getAppInfo().getGameId(), 0L);

            if (o2 != null && o2.getAppInfo() != null)
                sortIndex -= CommonUtils.getStringToLong(o2.getAppInfo().getGameId(), 0L);

            if (sortIndex > 0) {
                return -1;
            } else if (sortIndex == 0) {
                return 0;
            }
            return 1;
        });
    }

    /**
     * 原始数据 待安装
     */
    private void installSort(List<BmDownloadSection> topDatas) {
        if (topDatas == null)
            return;

        // Same descending rule as originalSort, keyed on getGameName parsed as a long;
        // Collections.sort is stable, so equal keys keep their state order from initData.
        Collections.sort(topDatas, (o1, o2) -> {
            long sortIndex = 0;
            if (o1 != null && o1.getAppInfo() != null)
                sortIndex += CommonUtils.getStringToLong(o1.getAppInfo().getGameName(), 0L);

            if (o2 != null && o2.getAppInfo() != null)
                sortIndex -= CommonUtils.getStringToLong(o2.getAppInfo().getGameName(), 0L);

            if (sortIndex > 0) {
                return -1;
            } else if (sortIndex == 0) {
                return 0;
            }
            return 1;
        });
    }

    /**
     * 原始数据 已安装
     */
    private void startSort(List<BmDownloadSection> topDatas) {
        if (topDatas == null)
            return;

        // Same descending rule, keyed on getIconUrl parsed as a long; equal keys likewise keep
        // their relative order from the state sort.
        Collections.sort(topDatas, (o1, o2) -> {
            long sortIndex = 0;
            if (o1 != null && o1.getAppInfo() != null)
                sortIndex += CommonUtils.getStringToLong(o1.getAppInfo().getIconUrl(), 0L);

            if (o2 != null && o2.getAppInfo() != null)
                sortIndex -= CommonUtils.getStringToLong(o2.getAppInfo().getIconUrl(), 0L);

            if (sortIndex > 0) {
                return -1;
            } else if (sortIndex == 0) {
                return 0;
            }
            return 1;
        });
    }

    /**
     * Clears the adapter's data and shows emptyView in its place; does nothing before the adapter
     * exists.
     */
    private void setEmptyView(View emptyView) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
        }
    }

    public static BmDownloadManagerFragment newInstance(Bundle bundle) {
        BmDownloadManagerFragment fragment = new BmDownloadManagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * With no thread mode given, EventBus delivers this on the posting thread; the full rebuild
     * lets initData's installed-package check regroup the uninstalled app.
     */
    @Subscribe
    public void onUnInstallApp(UnInstallAppEvent appEvent) {
        refreshAdapterData();
    }

    /**
     * Always returns 0. Records not in AppCache are ignored. Progress 100 or state 5 rebuilds the
     * whole list so the row can change group, and so does progress 0 with appstatus 3 and a
     * nonzero modListId; every other update patches only the matching row.
     */
    @Override
    public int updateProgress(Object obj) {
        AppInfo info = (AppInfo) obj;
        if (info == null)
            return 0;
        if (!AppCache.isContainId(info.getAppid())) return 0;

        if (info.getProgress() == 100 || info.getState() == 5) {
            refreshAdapterData();
        } else {
            if (info.getProgress() == 0
                    && info.getAppstatus() == 3
                    && info.getModListId() != 0) {
                refreshAdapterData();
                return 0;
            }
            // Rows are matched by app id rather than package name, header rows skipped;
            // notifyItemChanged with the section as payload rebinds just that row, and an id not
            // in the list changes nothing.
            List<BmDownloadSection> list = mAdapter.getData();
            int itemIndex = -1;
            for (int i = 0; i < list.size(); i++) {
                BmDownloadSection downloadItem = list.get(i);
                if (downloadItem.getAppInfo() == null) continue;
                //包名有可能时空 比较应用id
                if (info.getAppid() == (list.get(i).getAppInfo().getAppid())) {
                    itemIndex = i;
                    break;
                }
            }

            if (itemIndex != -1) {
                BmDownloadSection item = mAdapter.getData().get(itemIndex);
                item.setAppInfo(info);
                mAdapter.notifyItemChanged(itemIndex, item);
            }

        }
        return 0;
    }

    /**
     * Runs on the main thread. Clears delSucceed, sets state -1 and, on mobile data, the 4G flag,
     * then restarts through restartDownload; returns early when the event carries no object or the
     * adapter is not built yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeletResumDownloadEvent(DeletTaskResumDownloadEvent event) {
        if (event == null || event.object == null) return;
        if (mAdapter == null) return;
        AppInfo info = (AppInfo) event.object;
        info.setDelSucceed(false);
        info.setState(-1);
        if (BmNetWorkUtils.isMobileData()) {
            info.setIs4GDownload(true);
        }
        restartDownload(info);
    }

    /**
     * 刷新适配器的数据源
     */
    private void refreshAdapterData() {
        // A null adapter means the view has not been created yet, so nothing is rebuilt.
        if (mAdapter == null) return;

        initData();
        if (mAppItemLists != null && mAppItemLists.size() > 0) {
            mAdapter.setList(mAppItemLists);
        } else {
            // An empty result inflates the empty-list layout, using the RecyclerView's parent only
            // for layout params without attaching it, and setEmptyView takes over.
            View emptyView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.view_default_page_downloadlist_empty, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(emptyView);
        }
    }

    @Override
    public void handleExcption(Object obj) {
        //下载失败时候 刷新对应的item
        AppInfo appinfo = (AppInfo) obj;
        // Same id lookup as updateProgress: the failed AppInfo replaces the row's record and only
        // that row is rebound, with no regrouping or rebuild.
        if (appinfo == null || !AppCache.isContainId(appinfo.getAppid())) return;
        List<BmDownloadSection> list = mAdapter.getData();

        int itemIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAppInfo() == null) continue;
            if (appinfo.getAppid() == (list.get(i).getAppInfo().getAppid())) {
                itemIndex = i;
                break;
            }
        }
        if (itemIndex != -1) {
            BmDownloadSection item = mAdapter.getData().get(itemIndex);
            item.setAppInfo(appinfo);
            mAdapter.notifyItemChanged(itemIndex, item);
        }
    }

}
