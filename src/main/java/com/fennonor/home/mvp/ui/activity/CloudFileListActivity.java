/*
 * Shows the cloud save archives shared for one app as a paged list, with an optional app header
 * and a bottom button that downloads or installs the app itself. initView reads the intent extras
 * and asks the presenter for three things: the cloud storage path, the last uploaded archive, and
 * the first page of ten archives. The presenter answers through the View callbacks getCloudInfo,
 * queryDowloadCloudInfo and getCloudFileList. Download progress and cloud upload or download
 * results arrive as EventBus events on the main thread and drive the progress button, the
 * adapter's installed flag and server reporting. Archive downloads run through
 * CloudFileDownHandle, whose file-name callback sends the saved path back to the server.
 */
package com.fennonor.home.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SPUtils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.pellanix.basecommonlib.widget.FlowLineNewLinLayout;
import com.pellanix.forum.eventbus.CloudFileDownSuccessEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gf.p.bean.CloudArchiveShareVosBean;
import com.gf.p.bean.MyCloudFileEntity;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.CloudFileBean;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.eventbus.Mod64CloudEvent;
import com.torvenix.pellanix.mvp.contract.CloudFileListContract;
import com.torvenix.pellanix.mvp.presenter.CloudFileListPresenter;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.CloudFileAdapter;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressButton;
import com.torvenix.pellanix.util.HotUtils;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.AppManage;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.DownUtil;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fennonor.aidl.PluginModifierService;
import com.fennonor.home.ListAppsActivity;
import com.fennonor.home.mvp.model.entity.CloudEntity;
import com.fennonor.utils.CloudFileDownHandle;
import com.fennonor.utils.MODInstalledAppUtils;
import com.fennonor.utils.Mod64Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xytx.alwzs.R;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's view, the pull-to-refresh listener (which restarts paging at page 1) and
 * the row click listener (which opens an archive's detail page).
 */
public class CloudFileListActivity extends BamenActivity implements CloudFileListContract.View, OnRefreshListener, OnItemClickListener {
    /**
     * intent 字段 应用名，应用id，是否隐藏header，高亮存档id
     */
    public static final String TAG_APP_NAME = "tag_app_name";
    /**
     * Read with getIntExtra and a default of 0, so a missing extra makes every request and
     * preference key use app id 0.
     */
    public static final String TAG_APP_ID = "tag_app_id";
    /**
     * Any non-empty string in this extra hides the list header and puts the app name in the title
     * from the start.
     */
    public static final String TAG_HIDE_HEAD_INFO = "tag_hide_head_info";
    /**
     * Handed unchanged to the adapter so it can mark one archive row.
     */
    public static final String TAG_HIGHLIGHT_ARCHIVE_ID = "tag_highlight_archive_id";

    //头布局
    View headView;
    @BindView(R.id.actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.recycler_view_cloud)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bt_down_and_start)
    BmDetailProgressButton bt_down_and_start;
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    private CloudFileListContract.Presenter presenter;
    //loadSir
    private LoadService loadService;
    private CloudFileAdapter mAdapter;
    /**
     * Also forms the preference keys "flag_cloud_file_save_" plus appId (the recent file path) and
     * "flag_cloud_file_save_id_" plus appId (the fallback save id in requestData).
     */
    private int appId;
    private String strCloudArchiveUrl;  //最后一次上传的云存档地址
    /**
     * Stays null until getCloudInfo delivers a value, and is the prefix of every archive path sent
     * to saveCloudInfo.
     */
    private String cloudArchivePath;
    private String appName = "", packagename = "";
    /**
     * -1 means no archive was requested. When it is set, requestData sends it as the save id, and
     * the first page that contains it triggers one automatic download before it is reset to -1.
     */
    private int archiveId = -1;
    private boolean isModInstalled;     //Mod是否安装
    private CloudFileBean cloudFileBean;    //列表数据
    /**
     * 1-based page index. A refresh or a finished download sets it back to 1, and load-more raises
     * it only after a successful response.
     */
    private int pageNum = 1;
    /**
     * Holds the most recently created download handle, so case 3 of mod64CloudEvent can report
     * success through it.
     */
    private CloudFileDownHandle handle;
    /**
     * Comes from the server list response and is 0 until that arrives. COMMON_ZERO checks the MOD
     * install, COMMON_ONE checks the device install, and COMMON_TWO accepts either, both here and
     * in the header tags.
     */
    private int mInstallPosition;
    private String mHighlightArchiveId;
    private boolean mHideHeadInfo;
    /**
     * True after a null list response, so the next load-more retries the same page instead of
     * skipping it.
     */
    private boolean fail;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1004:
                    String content = (String) msg.obj;
                    showProgressDialog(content);
                    break;
                case 1005:
                    dismissProgressDialog();
                    break;
                case 1006:
                    String errorMsg = (String) msg.obj;
                    BMToast.show(CloudFileListActivity.this, errorMsg);
                    break;
                default:
            }
        }
    };
    /**
     * Static, so it is shared by every instance of this activity. Together with mResumed it limits
     * mod64CloudEvent to a resumed activity.
     */
    public static boolean isAction;
    private boolean mResumed;

    @Override
    public int layoutId() {
        return R.layout.activity_cloud_file_list;
    }


    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_game_archive_list_page);
    }

    @Override
    @SuppressLint("CheckResult")
    public void initView() {
        // Paired with the unregister in onDestroy. Until then, the three @Subscribe methods
        // receive events even while paused.
        EventBus.getDefault().register(this);
        //获取意图传递的数据
        if (getIntent() != null) {
            // A missing extra makes getStringExtra return null, which replaces the empty-string
            // defaults of appName and packagename.
            appName = getIntent().getStringExtra(TAG_APP_NAME);
            appId = getIntent().getIntExtra(TAG_APP_ID, 0);
            if (!TextUtils.isEmpty(getIntent().getStringExtra(TAG_HIDE_HEAD_INFO))){
                mHideHeadInfo = true;
            }
            packagename = getIntent().getStringExtra("packageName");
            archiveId = getIntent().getIntExtra("archiveId", -1);
            mHighlightArchiveId = getIntent().getStringExtra(TAG_HIGHLIGHT_ARCHIVE_ID);
        }
        // Must follow the intent parsing, because the title choice depends on mHideHeadInfo.
        initActionBar();
        // The presenter must exist before the request methods below, which all call it.
        presenter = new CloudFileListPresenter(this, this);
        requestDowloadCloudInfo();
        requestCloudInfo();
        //注册LoadSir
        onLoadOnClick();
        //判断是否安装MOD
        isModInstalled = MODInstalledAppUtils.isAppInstalled(packagename);
        initRecyclerView();
        requestData();
        // The hint text shows only when the MOD copy is missing at start-up. Later installs do not
        // hide it.
        if (!isModInstalled) {
            tv_tips.setVisibility(View.VISIBLE);
        } else {
            tv_tips.setVisibility(View.GONE);
        }
        // throttleFirst lets one tap through and drops further taps for two seconds. The AppInfo
        // is rebuilt at each tap from the latest cloudFileBean.
        RxView.clicks(bt_down_and_start)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    AppInfo appInfo = getAppInfo();
                    detailBottomDownClicked(appInfo);
                });
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        // With the header shown, the title starts generic and the scroll listener swaps in the app
        // name once the header has scrolled away.
        if (!mHideHeadInfo){
            actionBar.setMiddleTitle(getString(R.string.games_player_file_name));
        } else {
            actionBar.setMiddleTitle(appName);
        }
        actionBar.getBackBtn().setOnClickListener(v -> finish());

    }

    //创建 RecyclerView
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The stored recent path lets the adapter mark the last downloaded file.
        // requestSaveCloudInfo clears the same key when that path is uploaded again.
        String recentFileName = (String) SPUtils.get(this, "flag_cloud_file_save_" + appId, "");
        // Starts with no data. getCloudFileList fills it with setNewInstance on page 1 and addData
        // after that.
        mAdapter = new CloudFileAdapter(null, recentFileName);
        mAdapter.setHighlightArchiveId(mHighlightArchiveId);
        // Without registering tv_file_down here, the child click listener below would never fire
        // for it.
        mAdapter.addChildClickViewIds(R.id.tv_file_down);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        loadService.showCallback(LoadingCallback.class);
        // The refresh layout only does pull-to-refresh. Paging is done by the adapter's load-more
        // module.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        // Example: page 2 comes back null, so fail is true and the next load-more asks for page 2
        // again. After a success it asks for page 3.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (!fail){
                pageNum = pageNum + 1;
            }
            requestData();
        });
        // A forced update is checked first for 64-bit or virtual apps. If that check shows the
        // update dialog, no download starts. Otherwise the install check matches mInstallPosition,
        // and values other than 0 to 2 do nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_file_down) {
                //判断需不需要调用虚拟
                boolean isVirtual = cloudFileBean != null && cloudFileBean.getAppInfo() != null &&
                        cloudFileBean.getAppInfo().getAppDetail() != null && cloudFileBean.getAppInfo().getAppDetail().getNeedSixtyFourSign() == AtConstants.COMMON_ONE;
                if (isVirtual || Mod64Utils.getInstance().checkAppInfo64(packagename)) {
                    if (Mod64Utils.getInstance().checkAppInstalled(this)) {
                        if (Mod64Utils.getInstance().isUpdateForce(this)) {
                            //提示更新
                            Mod64Utils.getInstance().bmVirtualUpdate(this, null, true);
                            return;
                        }
                    }
                }
                if (mInstallPosition == AtConstants.COMMON_ZERO) {
                    checkInstalled(view, position, MODInstalledAppUtils.isAppInstalled(packagename));
                } else if (mInstallPosition == AtConstants.COMMON_ONE) {
                    checkInstalled(view, position, AppUtil.isInstalled(this, packagename));
                } else if (mInstallPosition == AtConstants.COMMON_TWO) {
                    checkInstalled(view, position, MODInstalledAppUtils.isAppInstalled(packagename) || AppUtil.isInstalled(this, packagename));
                }
            }
        });
        // Tracks the total vertical scroll to decide whether the header is still on screen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of every dy. Scrolling up subtracts, so the value returns toward 0.
            long scollY = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with a measured header height of 300 px, a total of 320 shows the app
                // name, and scrolling back to 250 restores the generic title.
                scollY = scollY + dy;
                if (!mHideHeadInfo && headView != null){
                    float headHeight = headView.getMeasuredHeight();
                    if (scollY >= headHeight) {
                        actionBar.setMiddleTitle(appName);
                    } else {
                        actionBar.setMiddleTitle(getString(R.string.games_player_file_name));
                    }
                }
            }
        });
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
    }

    /**
     * 自动下载云档
     */
    private void autoDownAchiveFile(List<CloudArchiveShareVosBean> archoveList) {
        // Only the first row whose id equals archiveId is downloaded, with no dialog. If no row on
        // this page matches, nothing happens, and archiveId is still reset afterwards.
        for (CloudArchiveShareVosBean archiveItem : archoveList) {
            if (archiveId == archiveItem.getId()) {
                // A known last-uploaded URL switches the handle into its MOD download mode.
                boolean isDownloadMod = !TextUtils.isEmpty(strCloudArchiveUrl);
                handle = new CloudFileDownHandle(this, cloudFileBean.getLocalArchivePath(), handler,
                        isDownloadMod, packagename, appName, appId, fileName -> requestSaveCloudInfo(fileName), true);
                handle.downFileNoDialog(archiveItem.getId(), true, 2, archiveItem.getNewCloudArchivePath());
                break;
            }
        }
    }

    /**
     * Updates the bottom button for any event. Auto-install only happens for this page's app, and
     * only under the state and status rule used by detailBottomDownClicked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyProgressEvent event) {
        AppInfo mAppinfoVo = (AppInfo) event.object;
        updateProgress(mAppinfoVo);
        if (cloudFileBean == null || cloudFileBean.getAppInfo() == null || cloudFileBean.getAppInfo().getApp() == null
                || cloudFileBean.getAppInfo().getApp().getId() != mAppinfoVo.getAppid()) {
            return;
        }
        // COMMON_ZERO installs only "mod" entries, through autoInsatll. COMMON_ONE installs the
        // local APK. COMMON_TWO has no auto-install here.
        if (mInstallPosition == AtConstants.COMMON_ZERO) {
            if ("mod".equals(mAppinfoVo.getModName())) {
                if (mAppinfoVo.getState() == 5) {
                    if (mAppinfoVo.getAppstatus() == 0 || (mAppinfoVo.getAppstatus() == 3 && mAppinfoVo.getModListId() == 1)) {
                        autoInsatll(mAppinfoVo);
                    }
                }
            }
        } else if (mInstallPosition == AtConstants.COMMON_ONE) {
            if (mAppinfoVo.getState() == 5) {
                if (mAppinfoVo.getAppstatus() == 0 || (mAppinfoVo.getAppstatus() == 3 && mAppinfoVo.getModListId() == 1)) {
                    AppManage.getInstance().installApk(this, mAppinfoVo.getApksavedpath(), mAppinfoVo.getApppackagename(), mAppinfoVo.getDownloadUrl(), mAppinfoVo.getAppid());
                }
            }
        }
    }

    /**
     * 获取列表数据成功
     */
    @Override
    public void getCloudFileList(CloudFileBean cloudFileBean) {
        // The response is stored even when it is null, so later getAppInfo calls fall back to an
        // empty AppInfo.
        this.cloudFileBean = cloudFileBean;
        refreshLayout.finishRefresh();
        mAdapter.getLoadMoreModule().loadMoreComplete();
        if (this.cloudFileBean != null && this.cloudFileBean.getAppInfo() != null
                && this.cloudFileBean.getAppInfo().getAndroidPackage() != null
                && this.cloudFileBean.getAppInfo().getApp() != null) {
            // Copies the app id into the package object when it is 0, so the AppInfo built for the
            // button carries the id that the progress events are matched against.
            mInstallPosition = this.cloudFileBean.getInstallPosition();
            appName = this.cloudFileBean.getAppInfo().getApp().getName();
            if (this.cloudFileBean.getAppInfo().getAndroidPackage().getAppId() == 0) {
                int id = this.cloudFileBean.getAppInfo().getApp().getId();
                this.cloudFileBean.getAppInfo().getAndroidPackage().setAppId(id);
            }
            AppInfo info = getAppInfo();
            bt_down_and_start.updateStatus(info);
            bt_down_and_start.updateProgress(info.getProgress());
        }
        mAdapter.getLoadMoreModule().loadMoreComplete();
        // A null response on page 1 shows the timeout screen when the network is down and the
        // error screen otherwise. On later pages only the load-more footer fails.
        if (cloudFileBean == null) {
            fail = true;
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            fail = false;
            List<CloudArchiveShareVosBean> list = cloudFileBean.getCloudArchiveShareVos();
            if (pageNum == 1) {
                if (list != null && list.size() != 0) {
                    loadService.showSuccess();
                    if (!mHideHeadInfo){
                        // The old header is removed first, so each refresh of page 1 leaves
                        // exactly one header.
                        mAdapter.removeAllHeaderView();
                        if (ObjectUtils.isNotEmpty(cloudFileBean.getAppInfo())) {
                            // initHeadView reads mInstallPosition, which was already updated above
                            // from this same response.
                            mAdapter.setHeaderView(initHeadView(this, cloudFileBean.getAppInfo()));
                        }
                    }
                    mAdapter.setNewInstance(list);
                    mAdapter.setModInstall(checkInstallStatus());
                    //如果有云存档Id 自动下载云档
                    if (archiveId != -1) {
                        autoDownAchiveFile(list);
                        // Reset so later refreshes neither download again nor send this id as the
                        // save id.
                        archiveId = -1;
                    }
                } else {
                    // A successful but empty first page shows the empty-data screen instead of the
                    // list.
                    LoadSirUtils.initEmptyView(loadService, getString(R.string.no_data_yet), com.torvenix.forum.R.drawable.no_data_page);
                }
            } else {
                // An empty later page adds nothing. The page-size check below then ends load-more.
                if (list != null && list.size() != 0) {
                    mAdapter.addData(list);
                }
            }
        }
        // The share button is added only when the switch is "1", and a later response never
        // removes it.
        if (cloudFileBean != null && "1".equals(cloudFileBean.getShareSwitch())) {
            setActionBarRightTitle();
        }
        // The page size is 10, so a short page or a missing list means no more pages. Load-more ends.
        if (cloudFileBean != null && (cloudFileBean.getCloudArchiveShareVos() == null || cloudFileBean.getCloudArchiveShareVos().size() < 10)) {
            mAdapter.getLoadMoreModule().loadMoreEnd(false);
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Uses the requested archive id first. Otherwise it reads the stored save id, which must
        // be saved as a Long for the cast to work, with -1 when absent.
        long saveId = -1;
        if (archiveId != -1) {
            saveId = archiveId;
        } else {
            saveId = (Long) SPUtils.get(this, "flag_cloud_file_save_id_" + appId, -1L);
        }
        // The page size of 10 here must match the short-page check at the end of getCloudFileList.
        presenter.getCloudFileList(this, appId, saveId, pageNum, 10);
    }

    /**
     * 获取云空间信息
     */
    private void requestCloudInfo() {
        // Common request parameters plus package and app id. The answer arrives in getCloudInfo.
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("packageName", packagename);
        params.put("appId", appId);
        presenter.getCloudInfo(params);
    }

    /**
     * 获取最后一个上传的文档的信息
     */
    private void requestDowloadCloudInfo() {
        // Same parameters as requestCloudInfo. The answer arrives in queryDowloadCloudInfo.
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("packageName", packagename);
        params.put("appId", appId);
        presenter.queryDowloadCloudInfo(params);
    }

    @Override
    public void getCloudInfo(CloudEntity mCloudEntity) {
        // A null answer keeps the previous path.
        if (mCloudEntity != null) {
            cloudArchivePath = mCloudEntity.getCloudArchivePath();
        }
    }

    /**
     * 检查是否安装MOD
     */
    private void checkInstalled(View view, int position, boolean isInstall) {
        // When the target app is installed, the chosen archive is downloaded with a dialog.
        // Otherwise a prompt offers to install the app through the bottom button.
        if (isInstall) {
            CloudArchiveShareVosBean clound = mAdapter.getData().get(position);
            if (view.getId() == R.id.tv_file_down && cloudFileBean != null) {
                boolean isDownloadMod = !TextUtils.isEmpty(strCloudArchiveUrl);
                //记录需要下载的云存档id
                BmConstants.DOWN_CLOUD_FILE_ID = clound.getId();
                handle = new CloudFileDownHandle(this, cloudFileBean.getLocalArchivePath(), handler, isDownloadMod, packagename, appName, appId, (String fileName) -> {
                    requestSaveCloudInfo(fileName);
                });
                handle.downFileShowDialog(clound.getId(), true, 2, clound.getNewCloudArchivePath());
            }
        } else {
            String mContent = getString(R.string.archive_download_reminder_content);
            // The default text covers COMMON_TWO and any unknown position alike.
            if (mInstallPosition == AtConstants.COMMON_ZERO) {
                mContent = getString(R.string.archive_need_mod_install_hint);
            } else if (mInstallPosition == AtConstants.COMMON_ONE) {
                mContent = getString(R.string.archive_need_mod_install_local);
            } else if (mInstallPosition == AtConstants.COMMON_TWO) {
                mContent = getString(R.string.archive_download_reminder_content);
            }
            BmCommonDialog commonBtnDialog = BMDialogUtils.getDialogTwoBtn(this, getString(R.string.archive_download_reminder),
                    mContent,
                    getString(R.string.do_not_install), getString(R.string.install),
                    (dialog, which) -> {
                        if (which == BmCommonDialog.RIGHT_VIEW) {
                            // While the app's download state is 2, a toast is shown instead of
                            // pressing the bottom button again.
                            if (getAppInfo().getState() == 2) {
                                //正在下载游戏
                                BMToast.show(this, getString(R.string.downloadhint));
                                return;
                            }
                            // callOnClick runs the RxView listener on the button, so the same
                            // permission and download path as a real tap applies, including the
                            // two-second throttle.
                            bt_down_and_start.callOnClick();
                        }
                    });
            commonBtnDialog.show();
        }
    }

    /**
     * Example: a path of "p" and a file name of "f.zip" send "p/f.zip". If that equals the stored
     * recent file, the stored value is cleared.
     */
    private void requestSaveCloudInfo(String fileName) {
        if (presenter != null) {
            Map<String, Object> params = MD5Util.getPublicParams(this);
            params.put("appId", appId);
            params.put("packageName", packagename);
            params.put("cloudArchivePath", cloudArchivePath + "/" + fileName);
            String tempFile = (String) SPUtils.get(this, "flag_cloud_file_save_" + appId, "");
            if (TextUtils.equals(tempFile, cloudArchivePath + "/" + fileName)) {
                SPUtils.put(this, "flag_cloud_file_save_" + appId, "");
            }
            presenter.saveCloudInfo(params);
        }
    }

    @Override
    public void saveCloudInfo(boolean success, String message) {
        // The dialog is dismissed in every case.
        dismissProgressDialog();
        if (!success) {
            // When a remote listener is registered, the result goes to it as "cloudresult" "0" or
            // "1" instead of a toast. It is cleared afterwards so it is used once, even when the
            // call throws.
            if (PluginModifierService.mod64Resluttener != null) {
                try {
                    PluginModifierService.mod64Resluttener.netDataCallBack("cloudresult", "0");
                    PluginModifierService.mod64Resluttener = null;
                } catch (RemoteException e) {
                    PluginModifierService.mod64Resluttener = null;
                    e.printStackTrace();
                }
            } else {
                BMToast.show(this, message);
            }
        } else {
            if (PluginModifierService.mod64Resluttener != null) {
                try {
                    PluginModifierService.mod64Resluttener.netDataCallBack("cloudresult", "1");
                    PluginModifierService.mod64Resluttener = null;
                } catch (RemoteException e) {
                    PluginModifierService.mod64Resluttener = null;
                    e.printStackTrace();
                }
            } else {
                BMToast.show(this, getString(R.string.archive_upload_success));
            }
        }
    }

    /**
     * 设置标题的 分享按钮
     */
    private void setActionBarRightTitle() {
        // Called on every page response with the switch on, and each call replaces the click
        // listener.
        actionBar.setRightTitle(getString(R.string.i_want_to_share));
        actionBar.getRightTitle().setOnClickListener(view -> {
            // The detail screen is opened only when the app and package data are both present to
            // pass as the "CloudAppInfoBean" extra.
            if (cloudFileBean != null && cloudFileBean.getAppInfo() != null &&
                    cloudFileBean.getAppInfo().getApp() != null && cloudFileBean.getAppInfo().getAndroidPackage() != null) {
                Intent intent = new Intent(this, MyCloudFileActivity.class);
                intent.putExtra("CloudAppInfoBean", cloudFileBean.getAppInfo());
                startActivity(intent);
            }
        });
    }

    /**
     * 自动安装
     */
    private void autoInsatll(AppInfo mAppinfoVo) {
        // On a 64-bit phone with a 64-bit APK and no remote service, a one-pixel activity is
        // started and the install is skipped for now.
        if (Mod64Utils.getInstance().is64PhoneAbi(this) && Mod64Utils.getInstance().is64ApkAbi(mAppinfoVo.getApksavedpath())) {
            if (Mod64Utils.getInstance().getRemoteService() == null) {
                Mod64Utils.getInstance().start64OnePixelActivity(this);
                return;
            }
        }

        boolean isVirtual = Mod64Utils.getInstance().is64ApkAbi(mAppinfoVo.getApksavedpath());
        // With the remote service present, missing external-storage permission is requested first
        // and the install stops there.
        if (Mod64Utils.getInstance().is64PhoneAbi(this) && isVirtual) {
            if (Mod64Utils.getInstance().getRemoteService() != null) {
                if (!Mod64Utils.getInstance().hasExternalPremission()) {
                    Mod64Utils.getInstance().showDialogRequestPermissions(this, null);
                    return;
                }
            }
        }

        //移除悬浮窗
        Message msg = new Message();
        msg.what = -1000;
        EventBus.getDefault().post(msg);
        // The status is set to 1 before the AppInfo is attached to the -3000 message that both
        // branches post.
        mAppinfoVo.setAppstatus(1);
        Message m = new Message();
        m.what = -3000;
        m.obj = mAppinfoVo;
        if (isVirtual) {
            // For a 64-bit APK, the icon shown in row 0 is stored under the package name, but only
            // when that row's view is found.
            if (mAdapter.getData().size() > 0) {
                if (mAdapter.getViewByPosition(0, R.id.iv_account_head) != null) {
                    ListAppsActivity.icons.put(mAppinfoVo.getApppackagename(), ((ImageView) mAdapter.getViewByPosition(0, R.id.iv_account_head)).getDrawable());
                }
            }
            EventBus.getDefault().post(m);
        } else {
            EventBus.getDefault().post(m);
        }
        // Marks the app installed right away, without waiting for an install result.
        isModInstalled = true;
        mAdapter.setModInstall(true);
    }

    /**
     * 当前应用是否安装成功
     */
    public boolean checkInstallStatus() {
        // Uses the same position rule as the child click handler. Any other position value returns
        // false.
        boolean isModInstall = false;
        if (mInstallPosition == AtConstants.COMMON_ZERO) {
            isModInstall = MODInstalledAppUtils.isAppInstalled(packagename);
        } else if (mInstallPosition == AtConstants.COMMON_ONE) {
            isModInstall = AppUtil.isInstalled(this, packagename);
        } else if (mInstallPosition == AtConstants.COMMON_TWO) {
            isModInstall = MODInstalledAppUtils.isAppInstalled(packagename) || AppUtil.isInstalled(this, packagename);
        }
        return isModInstall;
    }

    /**
     * 底部下载按钮点击
     */
    public void detailBottomDownClicked(AppInfo appInfo) {
        // Without write-storage permission, a settings dialog with request code 125 is shown and
        // nothing else happens.
        if (!EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.permission_requirements))
                    .setRationale(getString(R.string.permission_requirements_hint))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.no))
                    .setRequestCode(125)
                    .build()
                    .show();
            return;
        }

        // Status 2 while neither the device nor the MOD copy has the package means the app was
        // removed. The status is reset to 0 and a sticky exception event is posted.
        if (appInfo.getAppstatus() == 2) {
            boolean result = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());
            if (!AppUtil.isInstalled(this, appInfo.getApppackagename())) {
                if (!result) {
                    BMToast.show(this, "发现您已经卸载该应用，请重新安装");
                    appInfo.setAppstatus(0);
                    final NotifyExceptionEvent exceptionEvent = new NotifyExceptionEvent(appInfo);
                    EventBus.getDefault().postSticky(exceptionEvent);
                    return;
                }
            }
        }

        // Mirrors the progress event rule. Position 0 installs only "mod" entries, position 1
        // installs the saved APK, and other positions, like every other state, go to
        // startDownload.
        if (appInfo.getState() == 5 && (appInfo.getAppstatus() == 0 || (appInfo.getAppstatus() == 3 && appInfo.getModListId() == 1))) {
            if (mInstallPosition == AtConstants.COMMON_ZERO) {
                if ("mod".equals(appInfo.getModName())) {
                    autoInsatll(appInfo);
                }
            } else if (mInstallPosition == AtConstants.COMMON_ONE) {
                // 安装本地APK
                AppManage.getInstance().installApk(this, appInfo.getApksavedpath(), appInfo.getApppackagename(), appInfo.getDownloadUrl(), appInfo.getAppid());
            } else {
                BuildAppInfoBiz.startDownload(this, appInfo, bt_down_and_start, null);
            }
        } else {
            // 开始下载
            BuildAppInfoBiz.startDownload(this, appInfo, bt_down_and_start, null);
        }
    }

    public void updateProgress(AppInfo mAppinfoVo) {
        // Ignores events until list data exists and when the event's app id differs from this
        // page's app.
        if (cloudFileBean != null && cloudFileBean.getAppInfo() != null && cloudFileBean.getAppInfo().getApp() != null) {
            if (cloudFileBean.getAppInfo().getApp().getId() != mAppinfoVo.getAppid()) {
                return;
            }
            int status = mAppinfoVo.getState();
            int appstatus = mAppinfoVo.getAppstatus();
            if (DownUtil.showDownLoadBar(status, appstatus)) {
                bt_down_and_start.setProgressBarVisibility(View.VISIBLE);
            } else {
                bt_down_and_start.setProgressBarVisibility(View.GONE);
            }
            bt_down_and_start.setProgress(mAppinfoVo.getProgress());
            bt_down_and_start.updateStatus(mAppinfoVo);

            // Status 2 marks rows installed, and status 0 with state -1 marks them not installed.
            // Other combinations leave the adapter flag as it is.
            if (appstatus == 2) {
                mAdapter.setModInstall(true);
            } else if (appstatus == 0 && status == -1) {
                mAdapter.setModInstall(false);
            }

        }
    }

    /**
     * 实例化头文件
     */
    private View initHeadView(Context context, AppInfoEntity headData) {
        // Inflates a new view on every call and stores it in headView, which the scroll listener
        // measures.
        headView = View.inflate(context, R.layout.layout_cloud_file_list_head_info, null);
        BmRoundCardImageView ivRemmend = headView.findViewById(R.id.id_iv_homepageDetail_headerView_icon);
        TextView title = headView.findViewById(R.id.id_iv_homepageDetail_headerView_appName);
        TextView tv_degree_heat = headView.findViewById(R.id.tv_degree_heat);
        TextView mTvDownLoadTv = headView.findViewById(R.id.id_iv_homepageDetail_headerView_downCount);
        TextView mTvAppSize = headView.findViewById(R.id.id_iv_homepageDetail_headerView_appSize);
        FlowLineNewLinLayout mtag_rtl = headView.findViewById(R.id.tv_appDetail_tags_rlt);

        if (headData.getApp() != null) {
            if (!TextUtils.isEmpty(headData.getApp().getName())) {
                // Names longer than 13 characters use 16sp instead of 18sp.
                if (headData.getApp().getName().length() > 13) {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }
                title.setText(headData.getApp().getName());
            }
            if (!TextUtils.isEmpty(headData.getApp().getIcon())) {
                ivRemmend.setIconCenterCrop(headData.getApp().getIcon());
            }
            ivRemmend.setTagImage(headData.getAppCornerMarks());
            headView.setOnClickListener(view -> {
                Intent intent;
                // A "biu" source opens the share detail page. Any other source opens the normal
                // detail page, both with the app id as a string.
                if ("biu".equals(headData.getApp().getSource())) {
                    intent = new Intent(context, BmAppShareDetailActivity.class);
                } else {
                    intent = new Intent(context, BmAppDetailActivity.class);
                }
                intent.putExtra("appId", String.valueOf(headData.getApp().getId()));
                startActivity(intent);
            });
        }
        if (headData.getAppCount() != null) {
            // Shown only for a positive heat value. Example: 36 shows "36℃".
            if (headData.getAppCount().getHeatNumber() > 0) {
                tv_degree_heat.setText(headData.getAppCount().getHeatNumber() + "℃");
                tv_degree_heat.setVisibility(View.VISIBLE);
                HotUtils.setIconAndColorByHeatValue(this, headData.getAppCount().getHeatNumber(), tv_degree_heat);
            } else {
                tv_degree_heat.setVisibility(View.GONE);
            }
            mTvDownLoadTv.setVisibility(View.VISIBLE);
            int downloadNum = headData.getAppCount().getDownloadNum();
            // With no downloads, the version "v" plus version is shown only when the category is
            // COMMON_TWO and a version exists. Otherwise the line is hidden.
            if (downloadNum == 0) {   //下载量为0时显示版本号
                if (headData.getApp() != null && headData.getApp().getCategoryId() == AtConstants.COMMON_TWO
                        && headData.getAndroidPackage() != null && !TextUtils.isEmpty(headData.getAndroidPackage().getVersion())) {
                    mTvDownLoadTv.setText("v" + headData.getAndroidPackage().getVersion());
                } else {
                    mTvDownLoadTv.setText("");
                    mTvDownLoadTv.setVisibility(View.GONE);
                }
            } else if (downloadNum >= 10000) {
                DecimalFormat df = new DecimalFormat("0.0");
                // Example: 12345 becomes 12345 / 10000 = 1.2345, formatted with one decimal as
                // "1.2" before the unit.
                mTvDownLoadTv.setText(df.format(downloadNum * 1.0 / 10000) + "万人在玩");
            } else {
                mTvDownLoadTv.setText(downloadNum + "人在玩");
            }
        }
        if (headData.getAndroidPackage() != null && !TextUtils.isEmpty(headData.getAndroidPackage().getSizeStr())) {
            mTvAppSize.setText(headData.getAndroidPackage().getSizeStr());
        }

        //标签
        mtag_rtl.removeAllViews();
        mtag_rtl.setNoMaxLines(true);

        //是否支持MOD启动
        if (headData.getApp() != null && headData.getApp().getStartMode() == AtConstants.COMMON_ONE) {
            mtag_rtl.addView(createGameTag(context, "支持MOD启动", R.drawable.ic_support_mod_start));
        }

        // COMMON_TWO adds both the MOD and the local archive tags.
        if (mInstallPosition == AtConstants.COMMON_ZERO) {
            mtag_rtl.addView(createGameTag(this, "云存档：MOD", R.drawable.ic_archive_icon));
        } else if (mInstallPosition == AtConstants.COMMON_ONE) {
            mtag_rtl.addView(createGameTag(this, "云存档：本地", R.drawable.ic_archive_icon));
        } else if (mInstallPosition == AtConstants.COMMON_TWO) {
            mtag_rtl.addView(createGameTag(this, "云存档：MOD", R.drawable.ic_archive_icon));
            mtag_rtl.addView(createGameTag(this, "云存档：本地", R.drawable.ic_archive_icon));
        }

        if (headData.getAppDetail() != null) {
            if (headData.getAppDetail().getNeedGoogleFramework() == AtConstants.COMMON_ONE) {
                mtag_rtl.addView(createGameTag(context, "需谷歌服务", R.drawable.ic_support_google));
            }

            if (headData.getAppDetail().getNeedSixtyFourSign() == AtConstants.COMMON_ONE) {
                mtag_rtl.addView(createGameTag(context, "64位游戏", R.drawable.ic_support_mod_64));
            }
        }

        return headView;
    }

    /**
     * 标签
     */
    private TextView createGameTag(Context context, String name, int ico) {
        // The margins are 4dp top and 12dp right. The tag is a single ellipsized line at 10sp,
        // with its icon on the left and 1px padding.
        TextView textView = new TextView(context);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = DisplayUtils.dp2px(context, 4);
        layoutParams.rightMargin = DisplayUtils.dp2px(context, 12);
        textView.setLayoutParams(layoutParams);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
        textView.setText(name);
        textView.setCompoundDrawablesWithIntrinsicBounds(ico, 0, 0, 0);
        textView.setCompoundDrawablePadding(1);
        return textView;
    }


    /**
     * 获取应用信息
     */
    private AppInfo getAppInfo() {
        AppInfo appInfo;
        // Returns an empty AppInfo instead of null when any part of the app data is missing, so
        // callers can use the result directly.
        if (cloudFileBean == null || cloudFileBean.getAppInfo() == null ||
                cloudFileBean.getAppInfo().getAndroidPackage() == null ||
                cloudFileBean.getAppInfo().getApp() == null) {
            appInfo = new AppInfo();
        } else {
            appInfo = BuildAppInfoBiz.initAppInfo(cloudFileBean.getAppInfo().getAndroidPackage(),
                    cloudFileBean.getAppInfo().getApp().getName(),
                    cloudFileBean.getAppInfo().getApp().getIcon(),
                    cloudFileBean.getAppInfo().getApp().getStartMode());
            // The install state is refreshed using whether the MOD copy of the package is
            // installed.
            GetAppListUtils.installUpdate(this, appInfo, MODInstalledAppUtils.isAppInstalled(cloudFileBean.getAppInfo().getAndroidPackage().getPackageName()));
        }
        return appInfo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mod64CloudEvent(Mod64CloudEvent event) {
        // Skips the event unless this activity is both resumed and marked active by the static
        // flag.
        if (!isAction || !mResumed) {
            return;
        }
        if (event != null) {
            switch (event.getStauts()) {
                // Case 1 records an uploaded archive on the server. Case 3 finishes a download.
                // Cases 2 and 4 show the message text and close the dialog.
                case 1:
                    if (presenter != null) {
                        Map<String, Object> params = MD5Util.getPublicParams(this);
                        params.put("appId", appId);
                        params.put("packageName", packagename);
                        String objecName = event.getObjecName();
                        // Example: "save.zip##42" sends the path cloudArchivePath + "/save.zip"
                        // and the id "42". A name without "##" is used whole as the file name.
                        if (!TextUtils.isEmpty(objecName) && objecName.contains("##")) {
                            String[] objs = objecName.split("##");
                            params.put("cloudArchivePath", cloudArchivePath + "/" + objs[0]);
                            params.put("id", objs[1]);
                            String tempFile = (String) SPUtils.get(this, "flag_cloud_file_save_" + appId, "");
                            if (TextUtils.equals(tempFile, cloudArchivePath + "/" + objs[0])) {
                                SPUtils.put(this, "flag_cloud_file_save_" + appId, "");
                            }
                        } else {
                            params.put("cloudArchivePath", cloudArchivePath + "/" + event.getObjecName());

                        }
                        // Keeps the last upload URL non-empty, so later downloads use the MOD
                        // mode.
                        strCloudArchiveUrl = cloudArchivePath + "/" + event.getObjecName();
                        Log.i("lxy", cloudArchivePath + "/" + event.getObjecName());
                        presenter.saveCloudInfo(params);
                    } else {
                        // Without a presenter, only the dialog is closed.
                        dismissProgressDialog();
                    }
                    break;
                case 2:
                case 4:
                    dismissProgressDialog();
                    BMToast.showToast(getApplicationContext(), event.getObjecName());
                    break;
                case 3:
                    BMToast.showToast(getApplicationContext(), event.getObjecName());
                    dismissProgressDialog();
                    if (handle != null) {
                        handle.rePortDownSuccess();
                    }
                    // This activity receives the posted event itself, in
                    // onEvent(CloudFileDownSuccessEvent), and reloads page 1.
                    final CloudFileDownSuccessEvent downSuccessEvent = new CloudFileDownSuccessEvent(event.getUrl());
                    EventBus.getDefault().post(downSuccessEvent);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 注册侦听器
     */
    private void onLoadOnClick() {
        // The retry view shows loading and requests the current pageNum, so the failed page is
        // asked for again.
        loadService = LoadSir.getDefault().register(refreshLayout, v -> {
            loadService.showCallback(LoadingCallback.class);
            requestData();
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page 1 makes getCloudFileList replace the list and the header instead of appending.
        pageNum = 1;
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloudFileDownSuccessEvent event) {
        // Marks the downloaded file as recent, then reloads from page 1 so the list reflects it.
        if (mAdapter != null && event != null) {
            mAdapter.setRecentFile(event.getFilePath());
            pageNum = 1;
            requestData();
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The archive id is passed as a long under "shareArchiveId".
        CloudArchiveShareVosBean list = (CloudArchiveShareVosBean) adapter.getData().get(position);
        startActivity(new Intent(this, ArchiveDetailsActivity.class)
                .putExtra("shareArchiveId", (long) list.getId()));
    }

    @Override
    public void editArchiveName(int code, String msg) {
        //  Nothing need to do here
    }

    @Override
    public void deleteCloudFile(int code, String msg) {
        //  Nothing need to do here
    }

    @Override
    public void queryDowloadCloudInfo(List<MyCloudFileEntity> data) {
        // The last element of the list is used. A null or empty list keeps the previous URL.
        if (data != null && data.size() > 0) {
            strCloudArchiveUrl = data.get(data.size() - 1).getCloudArchiveUrl();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in initView.
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Clearing both flags makes mod64CloudEvent ignore events while this activity is not in
        // front.
        isAction = false;
        mResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags are set again, so mod64CloudEvent handles events once more.
        isAction = true;
        mResumed = true;
    }

}
