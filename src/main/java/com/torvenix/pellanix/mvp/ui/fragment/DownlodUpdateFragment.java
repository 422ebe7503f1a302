/*
 * Shows the cached downloads that have an update pending and lets the user start or ignore each
 * update. getDownloadDataList filters the shared AppCache into mapValuesList, which backs the
 * adapter built in onViewCreated. refreshAdapgter rebuilds that list after ignores, uninstall
 * events and some progress callbacks. Row taps go to update, which starts a download only with
 * storage permission, or first to initUpdateShow's confirmation for some state-7 rows; ignoreShow
 * confirms before ignoreItem removes entries. The isUpdate flag, shared by these paths, blocks
 * repeated action taps while a start is pending, and EventBus registration lasts from onCreate to
 * onDestroy.
 */
package com.torvenix.pellanix.mvp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.adapter.DownloadUpdateAdapter;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.UnInstallAppEvent;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.DownUtil;
import com.torvenix.downframework.utils.FileUtil;
import com.fennonor.utils.MODInstalledAppUtils;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 下载更新
 */
public class DownlodUpdateFragment extends BaseObserverFragment {
    /**
     * Filled in by DownlodUpdateFragment_ViewBinding, which sets it back to null on unbind.
     */
    @BindView(R.id.listView)
    RecyclerView listview;
    @BindView(R.id.all_ignore)
    Button mAllIgnore;

    /**
     * While true, taps on the row action button return early. Set true when an update is confirmed
     * in initUpdateShow; update clears it when no download starts, and updateProgress and
     * handleExcption also clear it.
     */
    private boolean isUpdate = false;
    /**
     * The list currently shown. onViewCreated hands this same object to the adapter,
     * refreshAdapgter replaces it as a whole, and item clicks index straight into it, so it must
     * stay in step with the adapter's data.
     */
    List<AppInfo> mapValuesList;
    View emptyView;
    //列表适配器
    private DownloadUpdateAdapter adapter;


    /**
     * Stores the given bundle, which may be null, as the fragment arguments.
     */
    public static DownlodUpdateFragment newInstance(Bundle agrs) {
        DownlodUpdateFragment fragment = new DownlodUpdateFragment();
        fragment.setArguments(agrs);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_download_update;
    }

    //获取列表数据
    private List<AppInfo> getDownloadDataList() {
        // 数据
        java.util.Map<Long, AppInfo> cache = AppCache.getCache();
        // Copies the cache values, so the sort and the clear below never touch the cache map
        // itself.
        List<AppInfo> fromDatas = new ArrayList<>(cache.values());
        // Ascending by state, so state 2 rows come before state 7 rows. Collections.sort is
        // stable, so equal states keep the cache's iteration order.
        Collections.sort(fromDatas, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo appInfo1, AppInfo appInfo2) {
                return appInfo1.getState() - appInfo2.getState();
            }
        });


        int size = fromDatas.size();
        List<AppInfo> updateDataList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            AppInfo appInfo = fromDatas.get(i);
            // Two fixed package names are never listed, whatever their state.
            if ("com.android.vending".equals(appInfo.getApppackagename()) || "com.google.android.gms".equals(appInfo.getApppackagename())) continue;
            long islauncher_zhuru = appInfo.getModListId();
            // Only mod list ids 1, 2 and 3 are considered; other entries are left out of the list
            // but stay in the cache.
            if (islauncher_zhuru == 1 || islauncher_zhuru == 2 || islauncher_zhuru == 3){
                // A finished update download whose APK file is gone is reset to state 7, so the
                // click handlers take their state-7 branch again.
                if (DownUtil.isUpdateDownloaded(appInfo.getState(),appInfo.getAppstatus()) && !FileUtil.exists(appInfo.getApksavedpath())){
                    appInfo.setState(7);
                }
                appInfo.setAppstatus(3);//默认未更新
                //下载管理中安装本地应用,在更新列表中全部忽略,这个时候卸载后,更新列表不会把这个应用显示出来
                if (AppUtil.isInstalled(getActivity(), appInfo.getApppackagename()) || MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename())){
                    updateDataList.add(appInfo);
                }else {
                    AppCache.deleteDownloadInfo(appInfo);
                }
            }
        }

        fromDatas.clear();
        // The bulk-ignore button shows only with two or more rows; with one pending update the
        // user has just the per-row ignore.
        if(updateDataList.size()>= 2) {
            mAllIgnore.setVisibility(View.VISIBLE);
        } else {
            mAllIgnore.setVisibility(View.GONE);
        }
        return updateDataList;
    }

    /**
     * 忽略此项
     */
    private void ignoreItem(AppInfo appInfo) {
        //信息收集
        TCAgent.onEvent(getActivity(), "下载管理器-忽略更新", appInfo.getAppname());
        //删除该应用的下载安装信息
        AppCache.deleteDownloadInfo(appInfo);
        //恢复默认状态
        appInfo.setState(-1);
        // The state and progress are reset before the sticky post, so subscribers receive the
        // cleared values.
        appInfo.setProgress(0);
        // Stores a per-package flag, keyed by package name, that records the ignore.
        DataPreferencesUtil.putBoolean(appInfo.getApppackagename(), true);//忽略更新
        // Because it is sticky, a subscriber that registers later still receives the most recent
        // NotifyProgressEvent.
        EventBus.getDefault().postSticky(new NotifyProgressEvent(appInfo));
    }

    /**
     * 忽略警告提示
     */
    private void ignoreShow(AppInfo appInfo, boolean isIgnoreAll) {
        String title = "忽略更新将删除本地更新数据，不在显示此更新数据";
        BMDialogUtils.getDialogTwoBtn(getActivity(), title, (dialog, which) -> {
            // Only RIGHT_VIEW acts. Any other choice closes the dialog with nothing ignored.
            // appInfo is unused (null) when isIgnoreAll is true.
            if (which == BmCommonDialog.RIGHT_VIEW) {
                if (isIgnoreAll) {
                    // Walks mapValuesList as it stands when the dialog is answered;
                    // refreshAdapgter then runs once, after all items, and rebuilds the list from
                    // the cache.
                    for (int i = 0; i < mapValuesList.size(); i++) {
                        AppInfo info = mapValuesList.get(i);
                        ignoreItem(info);
                    }
                    refreshAdapgter();
                } else {
                    ignoreItem(appInfo);
                    refreshAdapgter();
                }
            }
        }).show();
    }

    /**
     * 开始下载此应用的更新
     */
    private void update(AppInfo appInfo) {
        // 更新此项
        AppInfo updateAppInfo = AppCache.getAppInfoById(appInfo.getAppid());
        // With no cache entry for this app id, the guard is cleared so the row can be tapped
        // again, and nothing starts.
        if (updateAppInfo == null) {
            isUpdate = false;
            return;
        }

        // Downloads the cached entry, not the row object, and needs write-storage permission.
        if (EasyPermissions.hasPermissions((Context) getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            BuildAppInfoBiz.startDownload(getActivity(), updateAppInfo, true);
        } else {
            // 未授予权限，提示前往设置
            isUpdate = false;
            // Without the permission it only opens the settings dialog with request code 125; the
            // user must tap again after granting.
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.permission_requirements))
                    .setRationale(getString(R.string.permission_requirements_hint))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.no))
                    .setRequestCode(125).build().show();
        }
    }

    /**
     * Picks the warning for a state-7 update by signature case. With isRiskSignature false and the
     * package not installed, it skips the dialog and updates at once. With it installed,
     * confirming uninstalls the package and then updates. With isRiskSignature true, confirming
     * updates without uninstalling.
     */
    private void initUpdateShow(AppInfo appInfo, boolean isRiskSignature) {
        //设置提示语
        String title = "";
        if (!isRiskSignature) {
            if (!AppUtil.isInstalled(getActivity(), appInfo.getApppackagename())) {//没有安装不提示直接更新
                update(appInfo);
                return;
            }
            title = "<<" + appInfo.getAppname() + ">>签名验证失败,为保证游戏的正常运行,是否同意卸载游戏重新安装？";
        } else {
            title = "<<" + appInfo.getAppname() + ">>签名验证失败，可能会出现存档丢失的情况，请谨慎选择！";
        }

        BMDialogUtils.getDialogTwoBtn(getActivity(),
                title,
                "暂缓更新",
                "同意更新",
                (dialog, which) -> {
                    if (which == BmCommonDialog.RIGHT_VIEW) {
                        // Set before downloading so the row's action button ignores further taps.
                        // It is cleared again by updateProgress or handleExcption, or by update when no download starts.
                        isUpdate = true;
                        if (isRiskSignature) {
                            update(appInfo);
                        } else {
                            // Installation is checked again when the user confirms, because the
                            // package may have been removed while the dialog was open.
                            if (AppUtil.isInstalled(getActivity(), appInfo.getApppackagename())) {
                                AppUtil.uninstallApp(getActivity(), appInfo.getApppackagename());
                            }
                            update(appInfo);
                        }
                    }
                }
        ).show();
    }

    @Override
    public void handleExcption(Object obj) {
        // Any download error clears the guard, so the row button works again.
        isUpdate = false;
    }

    @Override
    public int updateProgress(Object obj) {
        // Every callback clears the guard; the list is then refreshed in only three cases.
        isUpdate = false;
        AppInfo appInfo = (AppInfo) obj;
        //将下载已安装未更新应用的进度数据刷新
        if (appInfo.getProgress() == 0 && appInfo.getState()== 2 && appInfo.getAppstatus() == 3) {
            if (adapter != null) adapter.notifyDataSetChanged();
        } else if (appInfo.getAppstatus() == 3 && appInfo.getProgress() == 100) {
            if (adapter != null) adapter.notifyDataSetChanged();
        } else if (appInfo.getAppstatus() == 2) {
            refreshAdapgter();
        }
        return 0;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty view's label is set once here; its visibility follows the list size below and
        // in refreshAdapgter.
        emptyView = view.findViewById(R.id.id_emptyView);
        if (emptyView != null) {
            TextView download_text = emptyView.findViewById(R.id.download_text);
            download_text.setText("全部应用均为最新版本");
        }
        // Building the list also prunes uninstalled entries from the cache and sets the
        // bulk-ignore visibility, so mAllIgnore must already be bound at this point.
        mapValuesList = getDownloadDataList();
        if (mapValuesList == null)
            mapValuesList = new ArrayList<>();

        ((DownloadManagerActivity)getActivity()).updataSize(mapValuesList.size());
        listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        listview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        adapter = new DownloadUpdateAdapter(mapValuesList);
        // Only these two child ids reach the child click listener below.
        adapter.addChildClickViewIds(R.id.item_download_list_action, R.id.item_download_opration);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        listview.setAdapter(adapter);
        if (mapValuesList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter1, @NonNull View view, int position) {
                // Taps on a stale position or on a non-AppInfo item are ignored.
                if (position >= adapter1.getData().size()) return;
                Object object = adapter1.getData().get(position);
                if (!(object instanceof AppInfo)) return;
                AppInfo appInfo = (AppInfo) object;
                switch (view.getId()) {
                    case R.id.item_download_list_action: {
                        // 屏蔽主线按钮连续点击
                        if (isUpdate) return;
                        // 正在安装时(安装期间数据一直处于 state = 2时)
                        if (appInfo.getState() == 2) {
                            return;
                        }
                        // At state 7, mod list id 1, or id 2 without auto-resume, updates
                        // directly. Every other state-7 row goes through initUpdateShow with
                        // isAutoResume as the signature-risk flag. For example, id 3 with
                        // auto-resume false shows the uninstall-and-reinstall prompt if the
                        // package is installed.
                        if (appInfo.getState() == 7) {
                            if (appInfo.getModListId() == 1){//只有自研没有不更新签名的应用
                                update(appInfo);
                                return;
                            }
                            if (!appInfo.isAutoResume() && appInfo.getModListId() == 2){//签名没有修改
                                update(appInfo);
                                return;
                            }
                            initUpdateShow(appInfo, appInfo.isAutoResume());
                        }else {
                            update(appInfo);
                        }
                        break;
                    }
                    case R.id.item_download_opration: {//忽略更新
                        ignoreShow(appInfo, false);
                        break;
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                if (mapValuesList == null || mapValuesList.size() == 0) return;
                AppInfo appInfo = mapValuesList.get(i);
                // Only state-7 rows react. Each tap toggles the row's ignore button and records
                // the new state in the item's ignoreUpdate flag.
                if (appInfo.getState() != 7) return;
                TCAgent.onEvent(getActivity(), "下载管理器-被点击应用更新", mapValuesList.get(i).getAppname());
                View operation = view.findViewById(R.id.item_download_opration);
                if (appInfo.isIgnoreUpdate()) {//收起忽略按钮
                    operation.setVisibility(View.GONE);
                    appInfo.setIgnoreUpdate(false);
                } else {//显示忽略按钮
                    operation.setVisibility(View.VISIBLE);
                    appInfo.setIgnoreUpdate(true);
                }
            }
        });

        mAllIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null as the item, because the all-ignore branch reads mapValuesList
                // instead.
                if (ObjectUtils.isEmpty(mapValuesList)) return;
                ignoreShow(null, true);
            }
        });
    }

    //初始化消息监听器
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onUnInstallApp is delivered from this registration until the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent() {
        refreshAdapgter();
    }

    //消息监听器
    @Subscribe
    public void onUnInstallApp(UnInstallAppEvent event) {
        // Any uninstall event rebuilds the list, which drops entries whose package is no longer
        // installed.
        refreshAdapgter();
    }

    /**
     * Rebuilds mapValuesList from the cache, reports its size to DownloadManagerActivity (so the
     * host must be that activity), and swaps the list into the adapter while toggling the empty
     * view. Before onViewCreated creates the adapter, only the list and the reported size change.
     */
    public void refreshAdapgter (){
        mapValuesList = getDownloadDataList();

        ((DownloadManagerActivity)getActivity()).updataSize(mapValuesList.size());
        if (adapter != null) {
            adapter.setNewData(mapValuesList);
            if (mapValuesList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Adds nothing beyond the superclass behaviour.
        super.setUserVisibleHint(isVisibleToUser);
    }
}
