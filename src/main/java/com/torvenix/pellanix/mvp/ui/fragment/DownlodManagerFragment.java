/*
 * Shows the cached download entries as a sectioned list. Each refresh copies AppCache into
 * mapValuesList. initList then corrects stale statuses (writing them back to AppCache) and splits
 * the entries into waiting-for-install, in-progress and installed groups. It sorts each group and
 * concatenates them into appInfos, with matching section titles and start offsets, and
 * refreshAdapgter hands these to the adapter. Refreshes come from view creation, the adapter
 * callback, uninstall events and progress reports. EventBus registration spans onCreate to
 * onDestroy.
 */
package com.torvenix.pellanix.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.adapter.DownloadManagerAdapter;
import com.torvenix.pellanix.mvp.ui.view.item.BmDownloadItem;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.DeletTaskResumDownloadEvent;
import com.torvenix.downframework.data.entity.UnInstallAppEvent;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.DownUtil;
import com.torvenix.downframework.utils.FileUtil;
import com.fennonor.utils.MODInstalledAppUtils;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Entries in appInfos, integers and strings are rebuilt together on every refresh and must be
 * passed to the adapter as one set, since each offset in integers indexes into appInfos and pairs
 * with the title at the same index in strings.
 */
public class DownlodManagerFragment extends BaseObserverFragment implements DownloadManagerAdapter.RefreshCallback {

    @BindView(R.id.listView)
    ListView listview;
    LinearLayout emptyView;
    private DownloadManagerAdapter adapter;

    // Start positions of the list sections
    private List<Integer> integers;
    // Titles of the list sections
    private String[] strings;
    // Entries shown in the list, grouped by section
    LinkedList<AppInfo> appInfos;
    // All cached download entries
    List<AppInfo> mapValuesList;

    public static DownlodManagerFragment newInstance(Bundle bundle) {
        DownlodManagerFragment downlodManagerFragment = new DownlodManagerFragment();
        downlodManagerFragment.setArguments(bundle);
        return downlodManagerFragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_download_manager;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The click guard only checks that appInfos is non-empty; the analytics name comes from
        // appInfos while the status comes from the adapter's item, so both must hold the same list
        // at the same positions.
        listview.setOnItemClickListener((parent, view1, position, id) ->{
                if (appInfos!=null && appInfos.size()!=0){
                    TCAgent.onEvent(getActivity(),"下载管理器-被点击应用",appInfos.get(position).getAppname());
                    // Show the operation view only for entries that can be started
                    BmDownloadItem bdt = (BmDownloadItem) view1;
                    AppInfo bean = (AppInfo) parent.getAdapter().getItem(position);
                    int appstatus = bean.getAppstatus();// Game status
                    bdt.setOprationViewVisibility(DownUtil.isStartable(bean.getState(), appstatus));
                }
        });

        // The adapter must exist before refreshAdapgter runs, because a refresh with a null
        // adapter does nothing.
        adapter = new DownloadManagerAdapter(getActivity());
        adapter.setCallback(this);
        listview.setAdapter(adapter);
        View emptyIdView = view.findViewById(R.id.id_emptyView);
        listview.setEmptyView(emptyIdView);
        refreshAdapgter();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Events can arrive before onViewCreated has built the adapter; their refreshes are then
        // skipped by the null check in refreshAdapgter.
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

    /**
     * Builds a new list from the cache values so sorting never reorders the cache, ordered by
     * ascending state; for states 8, 2, 5 the result is 2, 5, 8, and equal states keep their order
     * because Collections.sort is stable.
     */
    private List<AppInfo> getDownloadDataList(){
        java.util.Map<Long, AppInfo> app2 = AppCache.getCache();
        ArrayList<AppInfo> downloadedList = new ArrayList<>(app2.values());
        Collections.sort(downloadedList, (o1, o2) ->  {
            return o1.getState() - o2.getState();
        });
        return downloadedList;
    }

    /**
     * Refresh the page Adapter
     */
    public void refreshAdapgter() {
        // Before onViewCreated the adapter is null, so no list or section data is built.
        if (adapter != null) {
            mapValuesList = getDownloadDataList();

            initList();
            adapter.setLists(appInfos, integers,strings);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeletResumDownloadEvent(DeletTaskResumDownloadEvent event) {
        // Reads the entry to restart from event.object, clears its delete flag and sets state -1.
        // When on mobile data it marks it as a 4G download before the adapter restarts it, all on
        // the main thread.
        if (event != null && event.object != null) {
            AppInfo appinfo = (AppInfo) event.object;
            if (adapter != null) {
                appinfo.setDelSucceed(false);
                appinfo.setState(-1);
                if (BmNetWorkUtils.isMobileData()) {
                    appinfo.setIs4GDownload(true);
                }
                adapter.restartDownload(appinfo);
            }
        }
    }

    /**
     * With no thread mode given, EventBus delivers this on the posting thread.
     */
    @Subscribe
    public void onUnInstallApp(UnInstallAppEvent unInstallAppEvent) {
        refreshAdapgter();
    }

    @Override
    public void handleExcption(Object obj) {
        AppInfo appInfo = (AppInfo) obj;
        // Exceptions and progress are only applied to entries whose id is still in AppCache.
        if (AppCache.isContainId(appInfo.getAppid())) {
            adapter.showException(appInfo);
        }
    }

    @Override
    public int updateProgress(Object obj) {
        AppInfo appInfo = (AppInfo) obj;
        if (AppCache.isContainId(appInfo.getAppid())) {
            // Progress 100 or state 5 moves the entry into the waiting-for-install section, so the
            // whole list is rebuilt rather than one row updated.
            if (appInfo.getProgress() == 100 || appInfo.getState() == 5) {
                refreshAdapgter();
            } else {
                // An entry at progress 0 with appstatus 3, state 7 and a non-zero mod list id also
                // triggers a rebuild, because initList leaves type 3, state 7 entries out of the
                // in-progress section. Any other report only updates that row, and the return
                // value is always 0.
                if (appInfo.getProgress() == 0 && appInfo.getAppstatus() == 3 && appInfo.getState() == 7 && appInfo.getModListId() != 0L) {
                    refreshAdapgter();
                } else {
                    adapter.updateProgress(appInfo);
                }
            }
        }
        return 0;
    }

    /**
     * In-progress list sorting
     * @param list in-progress list
     */
    private void originalSort(LinkedList<AppInfo> list) {
        if (list == null) {
            return;
        }
        // Orders by the numeric value of getGameId, highest first, with 0L passed as the fallback;
        // for "12" and "7", s is 5 and the result is -1, so 12 comes first. Mapping the long
        // difference to -1, 0 or 1 avoids truncating it to an int.
        Collections.sort(list, (g1, g2) -> {
            long s = CommonUtils.getStringToLong(g1.getGameId(),0L) - CommonUtils.getStringToLong(g2.getGameId(),0L);
            return (s > 0) ? -1 : ((s == 0) ? 0 : 1) ;
        });
    }

    /**
     * Installed list sorting
     * @param list installed list
     */
    private void startSort(LinkedList<AppInfo> list) {
        if (list == null) {
            return;
        }
        // Same descending numeric ordering as originalSort, keyed on getIconUrl.
        Collections.sort(list, (g1, g2) -> {
            long s = CommonUtils.getStringToLong(g1.getIconUrl(),0L) - CommonUtils.getStringToLong(g2.getIconUrl(),0L);
            return (s > 0) ? -1 : ((s == 0) ? 0 : 1) ;
        });
    }

    /**
     * Waiting-for-install list sorting
     * @param list waiting-for-install list
     */
    private void installSort(LinkedList<AppInfo> list) {
        if (list == null) {
            return;
        }
        Collections.sort(list, (o1, o2) -> {

            // Same descending numeric ordering, keyed on getGameName.
            long apppackagename1 = CommonUtils.getStringToLong(o1.getGameName(),0L) - CommonUtils.getStringToLong(o2.getGameName(),0L);
            return (apppackagename1 > 0) ? -1 : ((apppackagename1 == 0) ? 0 : 1) ;
        });
    }

    /**
     * Splits the cached entries into sections and builds the section titles and start positions
     */
    private void initList() {
        // The section offsets and the shown list start empty on each call, and the three group
        // lists stay null until an entry is assigned to them.
        integers = new ArrayList<>();
        appInfos = new LinkedList<>();
        LinkedList<AppInfo> inserveceStatusList = null;//In progress
        LinkedList<AppInfo> sucessStatus = null;//Installed
        LinkedList<AppInfo> realInsertList = null;//Waiting for install
        for (int i = 0; i < mapValuesList.size(); i++) {
            AppInfo bean = mapValuesList.get(i);
            // Entries for these two package names are never listed.
            if ("com.android.vending".equals(bean.getApppackagename()) || "com.google.android.gms".equals(bean.getApppackagename())) {
                continue;
            }

            //Entries marked as launchable whose app is no longer installed are reset
            if (bean.getAppstatus() == 2) {
                // Needs an attached activity and a package name; the entry is reset only when
                // neither AppUtil nor MODInstalledAppUtils finds the package installed.
                if (getActivity() != null && !TextUtils.isEmpty(bean.getApppackagename()) && !AppUtil.isInstalled(getActivity(), bean.getApppackagename()) && !MODInstalledAppUtils.isAppInstalled(bean.getApppackagename())) {
                    bean.setAppstatus(0);
                }
            }

            //The downloaded installation package does not exist
            if (DownUtil.isDownloaded(bean.getState(), bean.getAppstatus()) && !FileUtil.exists(bean.getApksavedpath())) {
                // State 8 is stored with appstatus 0 and persisted to AppCache, so the entry falls
                // into the in-progress section below.
                bean.setAppstatus(0);
                bean.setState(8);
                AppCache.updateAppStatus(bean);
            }

            //Status 1 is reset to 0
            if (bean.getAppstatus() == 1) {
                bean.setAppstatus(0);
                AppCache.updateAppStatus(bean);
            }

            // Read after the resets above so the grouping uses the corrected values.
            int type = bean.getAppstatus();
            int state = bean.getState();
            // Successful installation state
            if (type == 2) {//Installed
                if (bean.getModListId() == 1L || bean.getModListId() == 2L || bean.getModListId() == 3L) {
                    // Entries with mod list id 1, 2 or 3 are not shown
                } else {
                    if (sucessStatus == null) {
                        sucessStatus = new LinkedList<>();
                    }
                    sucessStatus.add(mapValuesList.get(i));
                }
            } else if (state == 5) {//Waiting for install
                if (realInsertList == null) {
                    realInsertList = new LinkedList<>();
                }
                realInsertList.add(mapValuesList.get(i));
            } else {
                // The list is created before the type 3, state 7 filter, so it can be non-null yet
                // empty; the later checks test size as well as null.
                if (inserveceStatusList == null) {
                    inserveceStatusList = new LinkedList<>();
                }

                //Entries with status 3 and state 7 are not shown
                if (!(type == 3 && state == 7)) {
                    inserveceStatusList.add(mapValuesList.get(i));
                }
            }
        }

        originalSort(inserveceStatusList);
        installSort(realInsertList);
        startSort(sucessStatus);

        // The host activity must be a DownloadManagerActivity; it receives the in-progress count,
        // which is 0 when there are no such entries.
        if (inserveceStatusList != null) {
            ((DownloadManagerActivity) getActivity()).notifyNum(inserveceStatusList.size());
        } else {
            ((DownloadManagerActivity) getActivity()).notifyNum(0);
        }

        // Sections always appear in the order waiting for install, in progress, installed,
        // skipping empty ones. With 2, 3 and 4 entries, integers becomes [0, 2, 5], strings has
        // three titles and appInfos holds 9 entries.
        if (inserveceStatusList == null || inserveceStatusList.size() == 0) {
            if (realInsertList == null || realInsertList.size() == 0) {
                // With all three groups empty, integers and appInfos stay empty while strings
                // keeps its previous value, and the list shows its empty view.
                if (sucessStatus == null || sucessStatus.size() == 0) {

                } else {
                    integers.add(0);
                    strings = new String[1];
                    strings[0] = "已安装";
                    appInfos.addAll(sucessStatus);
                }
            } else {
                if (sucessStatus == null || sucessStatus.size() == 0) {
                    integers.add(0);
                    strings = new String[1];
                    strings[0] = "待安装";
                    appInfos.addAll(realInsertList);
                } else {
                    integers.add(0);
                    int pos = realInsertList.size();
                    strings = new String[2];
                    strings[0] = "待安装";
                    strings[1] = "已安装";
                    integers.add(pos);
                    appInfos.addAll(realInsertList);
                    appInfos.addAll(sucessStatus);
                }
            }
        } else {
            if (realInsertList == null || realInsertList.size() == 0) {
                if (sucessStatus == null || sucessStatus.size() == 0) {
                    integers.add(0);
                    strings = new String[1];
                    strings[0] = "进行中";
                    appInfos.addAll(inserveceStatusList);
                } else {
                    integers.add(0);
                    int pos = inserveceStatusList.size();
                    strings = new String[2];
                    strings[0] = "进行中";
                    strings[1] = "已安装";
                    integers.add(pos);
                    appInfos.addAll(inserveceStatusList);
                    appInfos.addAll(sucessStatus);
                }
            } else {
                if (sucessStatus == null || sucessStatus.size() == 0) {
                    integers.add(0);
                    int pos = realInsertList.size();
                    strings = new String[2];
                    strings[0] = "待安装";
                    strings[1] = "进行中";
                    integers.add(pos);
                    appInfos.addAll(realInsertList);
                    appInfos.addAll(inserveceStatusList);
                } else {
                    integers.add(0);
                    int realInserCount = realInsertList.size();//Offset
                    // Start of the installed section, after the waiting-for-install and
                    // in-progress entries.
                    int sucessCount = realInsertList.size() + inserveceStatusList.size();
                    strings = new String[3];
                    strings[0] = "待安装";
                    strings[1] = "进行中";
                    strings[2] = "已安装";
                    integers.add(realInserCount);
                    integers.add(sucessCount);
                    appInfos.addAll(realInsertList);
                    appInfos.addAll(inserveceStatusList);
                    appInfos.addAll(sucessStatus);
                }
            }
        }
    }

    @Override
    public void refreshCallAdapgter() {
        refreshAdapgter();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs each visibility change under the tag "setUserVisibleHint2".
        Log.e("setUserVisibleHint2",isVisibleToUser+"");
    }
}
