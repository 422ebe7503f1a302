/*
 * Shows the archive shares waiting for audit for one app, which arrives through intent extras, and
 * lets the user change each share's review state, pass or reject it, and download its file. The
 * presenter fetches pages of 10, and the results return through getListAppDetail. That callback
 * sets the LoadSir page state and the adapter's load-more state. A list header shows the app's
 * icon, its unaudited count and a progress button. NotifyProgressEvent events from EventBus keep
 * that button up to date and can start an automatic install. initView fixes the call order:
 * loadService and the intent extras must be set before the header, initMod64 and the first
 * request.
 */
package com.fennonor.home.mvp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmFileExamineDialog;
import com.pellanix.basecommonlib.entity.ArchiveAuditFileBean;
import com.pellanix.basecommonlib.entity.ReportReasonEntity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.eventbus.Mod64CloudEvent;
import com.torvenix.pellanix.data.model.appinfo.ArchiveAuditBean;
import com.torvenix.pellanix.mvp.contract.ArchiveAuditFileContract;
import com.torvenix.pellanix.mvp.presenter.ArchiveAuditFilePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.ArchiveAuditFileAdapter;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressButton;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fennonor.home.ListAppsActivity;
import com.fennonor.utils.CloudFileDownload;
import com.fennonor.utils.MODInstalledAppUtils;
import com.fennonor.utils.Mod64Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ArchiveAuditFileActivity extends BamenActivity implements ArchiveAuditFileContract.View {

    @BindView(R.id.actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.torvenix.forum.R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the share rows; addHead adds the app header to it, and the row child clicks are
     * handled in initView.
     */
    private ArchiveAuditFileAdapter mAdapter;

    private ArchiveAuditFileContract.Presenter presenter;
    /**
     * Page index that starts at 1. It is reset to 1 on pull-to-refresh and after a successful
     * audit, and raised on load-more only when the last response did not fail.
     */
    private int pageNum = 1;
    /**
     * Wraps refreshLayout. onLoadOnClick assigns it, so that call must come before any
     * showCallback.
     */
    private LoadService loadService;

    /**
     * True when the latest page response was null; load-more then retries the same page.
     */
    private boolean fail;

    private boolean is64;
    /**
     * The app under audit, read from the intent. When it or its app is null, the header, the
     * requests and most row actions are skipped.
     */
    private ArchiveAuditBean archiveAuditBean;

    private BmRoundCardImageView headIcon;
    private BmDetailProgressButton progressButton;
    private TextView content;
    /**
     * Count shown in the header; it drops by one for each successful audit.
     */
    private int unAuditNum;

    /**
     * Rejection reasons requested with "AUDIT_UN_PASS". It stays null until the presenter calls
     * reaSonList, and is then handed to the examine dialog.
     */
    private List<ReportReasonEntity> reaSonList;
    /**
     * Latest page response, whose local archive path the file download uses. A null response
     * resets it to null, which turns off the download action.
     */
    private ArchiveAuditFileBean archiveAuditFileBean;

    /**
     * Set in initMod64. onDestroy uses the same three flags to decide whether to unbind the
     * service.
     */
    boolean is64Phone;
    boolean is64apk;
    boolean isInstall64;

    @Override
    public int layoutId() {
        return R.layout.activity_archive_audit_file;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //显示弹窗
                case 1004:
                    String text = (String) msg.obj;
                    showProgressDialog(text);
                    break;
                //隐藏弹窗
                case 1005:
                    dismissProgressDialog();
                    break;
                case 1006:
                    String content = (String) msg.obj;
                    BMToast.show(ArchiveAuditFileActivity.this, content);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initView() {
        // Registration is needed for onEvent and mod64CloudEvent; onDestroy removes it.
        EventBus.getDefault().register(this);
        initActionBar();
        onLoadOnClick();
        if (getIntent() != null) {
            // A missing extra leaves archiveAuditBean null, and is64 defaults to false.
            archiveAuditBean = (ArchiveAuditBean) getIntent().getSerializableExtra("ArchiveAuditBean");
            is64 = getIntent().getBooleanExtra("is64Bit", false);
        }
        presenter = new ArchiveAuditFilePresenter(this, this);

        // Requests the rejection reasons alongside the list; the result arrives in reaSonList.
        presenter.reaSonList(this, "AUDIT_UN_PASS");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no data; rows arrive from getListAppDetail.
        mAdapter = new ArchiveAuditFileAdapter(null);
        mAdapter.addChildClickViewIds(R.id.tv_start_check, R.id.tv_check, R.id.tv_file_down);
        recyclerView.setAdapter(mAdapter);

        // Shows the loading state until the first page response replaces it.
        loadService.showCallback(LoadingCallback.class);
        // The refresh layout only refreshes; paging is handled by the adapter's load-more module.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            requestData();
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Example: page 2 fails, so fail is true and the next load-more asks for page 2 again
            // instead of page 3.
            if (!fail)
                pageNum++;
            requestData();
        });
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());


        // Must run after the adapter is created, because it calls mAdapter.addHeaderView.
        addHead();

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Drops clicks whose position no longer exists after the list was replaced.
            if (position >= mAdapter.getData().size())
                return;
            ArchiveAuditFileBean.CloudArchiveShareVosBean item = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_start_check://开始审核
                    // The app counts as installed when either MODInstalledAppUtils or AppUtil
                    // reports the package.
                    String packageName = archiveAuditBean.getAndroidPackage().getPackageName();
                    boolean installedApp64 = MODInstalledAppUtils.isAppInstalled(packageName);
                    boolean installedApp32 = AppUtil.isInstalled(ArchiveAuditFileActivity.this, packageName);

                    // Moving an under-review item back to waiting needs no install check. Moving
                    // an item into review needs the app installed; otherwise a dialog offers to
                    // download it.
                    if (item.getAuditStatus() == ArchiveAuditFileAdapter.TAG_UNDER_REVIEW) {
                        showProgressDialog(getString(R.string.please_wait));
                        presenter.auditSwitch(ArchiveAuditFileActivity.this, item.getId(), ArchiveAuditFileAdapter.TAG_WAIT_REVIEW, item.getShareId(), position);
                    } else {

                        if (!installedApp64 && !installedApp32) {
                            BMDialogUtils.getDialogTwoBtn(this, getString(R.string.audit_reminder), getString(R.string.archive_audit_install_mod_hint), getString(com.torvenix.forum.R.string.cancel), getString(R.string.install), (dialog, which) -> {
                                if (which == BmCommonDialog.RIGHT_VIEW) {
                                    ///开始下载
                                    AppInfo appInfo = BuildAppInfoBiz.initAppInfo(archiveAuditBean.getAndroidPackage(), archiveAuditBean.getApp().getName(), archiveAuditBean.getApp().getIcon(), BmConstants.FLAG_APP_MOD);
                                    // The download starts only when the freshly built AppInfo has
                                    // state -1, 4 or 5; for any other state the button press does
                                    // nothing.
                                    if (appInfo.getState() == -1 || appInfo.getState() == 4 || appInfo.getState() == 5)
                                        startDownApp(appInfo);
                                }
                            }).show();
                        } else {
                            showProgressDialog(getString(R.string.please_wait));
                            presenter.auditSwitch(ArchiveAuditFileActivity.this, item.getId(), ArchiveAuditFileAdapter.TAG_UNDER_REVIEW, item.getShareId(), position);
                        }
                    }
                    break;
                //审核上传的文件
                case R.id.tv_check:
                    BmFileExamineDialog bmFileExamineDialog = new BmFileExamineDialog(ArchiveAuditFileActivity.this, reaSonList, (isPass, muReason, reason) -> {
                        // Pass maps to audit status 2 and reject to 3. The presenter reports back
                        // through archiveAudit, which reloads page 1 on success.
                        int auditStatus = isPass ? 2 : 3;
                        if (archiveAuditBean != null && archiveAuditBean.getApp() != null) {
                            presenter.archiveAudit(ArchiveAuditFileActivity.this, item.getTitle(), item.getId(), auditStatus, item.getShareId(), archiveAuditBean.getApp().getId(), muReason, reason, position);
                        }
                    });
                    bmFileExamineDialog.show();
                    break;
                //下载文件
                case R.id.tv_file_down:
                    // The download needs a loaded page, because the local path comes from the
                    // latest response. Progress and messages come back through handler.
                    if (archiveAuditBean != null && archiveAuditBean.getApp() != null && archiveAuditFileBean != null) {
                        CloudFileDownload cloudFileDownload = new CloudFileDownload(ArchiveAuditFileActivity.this, handler, archiveAuditBean.getApp().getName(), is64, archiveAuditFileBean.getLocalArchivePath(), item.getNewCloudArchivePath());
                        cloudFileDownload.mod64Or32CloudDownload();
                    }
                    break;
            }
        });

        // Runs after the header is built and before the first request.
        initMod64();

        requestData();
    }

    /**
     * Only runs when the app package is known. On a 64-bit phone with a 64-bit app, it binds the
     * service if the installer is present; if not, it shows the installer download dialog and
     * returns. It then reads the mod64 info and stops on a 32-bit phone or a null map. When
     * checkBMVirtualVersion accepts the versionCode, it starts the update.
     */
    private void initMod64() {
        if (archiveAuditBean != null && archiveAuditBean.getAndroidPackage() != null) {
            is64Phone = Mod64Utils.getInstance().is64PhoneAbi(ArchiveAuditFileActivity.this);
            is64apk = Mod64Utils.getInstance().checkAppInfo64(archiveAuditBean.getAndroidPackage().getPackageName());
            isInstall64 = Mod64Utils.getInstance().checkAppInstalled(ArchiveAuditFileActivity.this);
            if (is64Phone && is64apk && isInstall64) {
                Mod64Utils.getInstance().remoteService = null;
                Mod64Utils.getInstance().bindService(ArchiveAuditFileActivity.this);
            } else if (is64Phone && is64apk && !isInstall64) { //64安装器
                Mod64Utils.getInstance().showDown64Dialog(ArchiveAuditFileActivity.this);
                return;
            }

            Map<String, String> map = Mod64Utils.getInstance().getMod64Info(this);
            if (!is64Phone) return;
            if (map == null) return;
            String versionCode = map.get("versionCode");
            if (is64Phone && is64apk && Mod64Utils.getInstance().checkBMVirtualVersion(ArchiveAuditFileActivity.this, versionCode)) { //升级
                Mod64Utils.getInstance().bmVirtualUpdate(ArchiveAuditFileActivity.this, null);
            }
        }
    }

    @SuppressLint({"DefaultLocale", "CheckResult"})
    private void addHead() {
        // Without app data there is no header, so headIcon, content and progressButton stay null.
        if (archiveAuditBean != null && archiveAuditBean.getApp() != null) {
            View headerView = LayoutInflater.from(ArchiveAuditFileActivity.this).inflate(R.layout.item_archive_audit, null);
            headIcon = headerView.findViewById(R.id.iv_app_icon);
            TextView appName = headerView.findViewById(R.id.tv_app_name);
            content = headerView.findViewById(R.id.tv_app_content);
            headIcon.setIconImage(archiveAuditBean.getApp().getIcon());
            appName.setText(archiveAuditBean.getApp().getName());
            unAuditNum = archiveAuditBean.getUnAuditNum();
            // The format string is filled in with the unaudited count, for example 5.
            content.setText(String.format(getString(R.string.archives_audited_num), unAuditNum));

            progressButton = (BmDetailProgressButton) headerView.findViewById(com.torvenix.forum.R.id.id_bpb_item_down);
            progressButton.setAutoSize(true);
            progressButton.setTextSize(14);
            // The initial button state comes from the built AppInfo, with appstatus forced to 2
            // when either install check finds the package.
            AppInfo appInfo = BuildAppInfoBiz.initAppInfo(archiveAuditBean.getAndroidPackage(), archiveAuditBean.getApp().getName(), archiveAuditBean.getApp().getIcon(), BmConstants.FLAG_APP_MOD);
            boolean installedApp64 = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());
            boolean installedApp32 = AppUtil.isInstalled(ArchiveAuditFileActivity.this, appInfo.getApppackagename());
            if (installedApp64 || installedApp32) {
                appInfo.setAppstatus(2);
            }
            progressButton.updateProgress(appInfo.getProgress());
            progressButton.updateStatus(appInfo);
            // throttleFirst passes the first click and ignores further clicks for the next 2
            // seconds.
            RxView.clicks(progressButton)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        String packageName = archiveAuditBean.getAndroidPackage().getPackageName();
                        boolean installedApp642 = MODInstalledAppUtils.isAppInstalled(packageName);
                        boolean installedApp322 = AppUtil.isInstalled(this, packageName);
                        // appInfo is captured once, so a status of 2 can be stale. If neither
                        // check finds the package now, it shows a toast, resets the status to 0
                        // and posts a sticky NotifyExceptionEvent instead of downloading.
                        if (appInfo.getAppstatus() == 2 && !installedApp322 && !installedApp642) {
                            BMToast.show(this, "发现您已经卸载该应用，请重新安装");
                            appInfo.setAppstatus(0);
                            EventBus.getDefault().postSticky(new NotifyExceptionEvent(appInfo));
                        } else {
                            startDownApp(appInfo);
                        }
                    });
            mAdapter.addHeaderView(headerView);
        }
    }

    /**
     * Downloads only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it opens the app
     * settings dialog with request code 125 rather than asking for the permission directly.
     * progressButton is passed so that it draws the progress.
     */
    private void startDownApp(AppInfo appInfo) {
        if (EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            //下载app
            BuildAppInfoBiz.startDownload(ArchiveAuditFileActivity.this, appInfo, progressButton, null);
        } else {
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.permission_requirements))
                    .setRationale(getString(R.string.permission_requirements_hint))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.no))
                    .setRequestCode(125)
                    .build()
                    .show();
        }
    }


    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.to_be_audited_archives_list));
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    private void onLoadOnClick() {
        // Retry from the error, timeout or empty view shows loading again and requests the current
        // pageNum.
        loadService = LoadSir.getDefault().register(refreshLayout, v -> {
            loadService.showCallback(LoadingCallback.class);
            requestData();
        });
    }

    /**
     * Requests pages of 10 items; without app data no request is made.
     */
    private void requestData() {
        if (archiveAuditBean != null && archiveAuditBean.getApp() != null) {
            presenter.getListAppDetail(ArchiveAuditFileActivity.this, archiveAuditBean.getApp().getId(), pageNum, 10);
        }
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_archive_audit_list_page);
    }

    @Override
    public void getListAppDetail(ArchiveAuditFileBean bean) {
        archiveAuditFileBean = bean;
        refreshLayout.finishRefresh();
        mAdapter.getLoadMoreModule().loadMoreComplete();

        if (bean == null) {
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
            if (pageNum == 1) {
                if (bean.getCloudArchiveShareVos() == null || bean.getCloudArchiveShareVos().size() == 0) {
                    LoadSirUtils.initEmptyView(loadService, getString(R.string.no_audit_archive), com.torvenix.forum.R.drawable.no_data_page);
                } else {
                    loadService.showSuccess();
                    mAdapter.setNewInstance(bean.getCloudArchiveShareVos());
                }
            } else {
                if (bean.getCloudArchiveShareVos() != null && bean.getCloudArchiveShareVos().size() != 0)
                    mAdapter.addData(bean.getCloudArchiveShareVos());
            }
        }

        //判断是否有下页
        if (bean != null && bean.getCloudArchiveShareVos() != null) {
            // Fewer than 10 items marks the end of the list. Example: page 1 returns 4 items, the
            // total is below 6, and loadMoreEnd(true) hides the end view. Page 2 returns 3 items
            // for 13 in total, so loadMoreEnd(false) shows it.
            if (bean.getCloudArchiveShareVos().size() < 10) {
                if (mAdapter.getData().size() < 6) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else if (bean.getCloudArchiveShareVos().size() == 10) {
                // A full page keeps paging on, and the next load triggers when 6 items are left to
                // scroll.
                mAdapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void archiveAudit(int code, String msg, int position) {
        // On code 1 the count drops by one and page 1 is reloaded, so the audited share leaves the
        // list; any other code shows msg.
        if (code == 1) {
            pageNum = 1;
            unAuditNum -= 1;
            content.setText(String.format(getString(R.string.archives_audited_num), unAuditNum));
            presenter.getListAppDetail(ArchiveAuditFileActivity.this, archiveAuditBean.getApp().getId(), pageNum, 10);
        } else {
            BMToast.show(this, msg);
        }
    }

    @Override
    public void auditSwitch(int code, String msg, int position) {
        // Only flips the local status between waiting and under review, then redraws the list; no
        // reload is made. A position that is out of range is ignored after the dialog closes.
        dismissProgressDialog();
        if (position >= mAdapter.getData().size())
            return;
        ArchiveAuditFileBean.CloudArchiveShareVosBean item = mAdapter.getData().get(position);
        if (code == 1) {
            if (item.getAuditStatus() == ArchiveAuditFileAdapter.TAG_WAIT_REVIEW) {
                item.setAuditStatus(ArchiveAuditFileAdapter.TAG_UNDER_REVIEW);
            } else {
                item.setAuditStatus(ArchiveAuditFileAdapter.TAG_WAIT_REVIEW);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            BMToast.show(this, msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            // These are the same flags under which initMod64 bound the service; any exception from
            // unbinding is only printed.
            if (is64Phone && is64apk && isInstall64)
                Mod64Utils.getInstance().unbindService(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(NotifyProgressEvent event) {
        updateProgress(event.object);
    }


    @Override
    public void reaSonList(List<ReportReasonEntity> bean) {
        reaSonList = bean;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mod64CloudEvent(Mod64CloudEvent event) {
        if (event != null) {
            int stauts = event.getStauts();
            // For event status 2, 3 or 4, shows the event's name and closes the progress dialog
            // opened through handler.
            if (stauts == 2 || stauts == 3 || stauts == 4) {
                BMToast.showToast(getApplicationContext(), event.getObjecName());
                dismissProgressDialog();
            }
        }
    }


    /**
     * Acts only for a "mod" AppInfo in state 5 with appstatus 0, or with appstatus 3 and modListId
     * 1. For a 64-bit app on a 64-bit phone, it starts the one-pixel activity when no remote
     * service exists, or asks for permissions when external permission is missing. Otherwise it
     * posts message -1000, sets appstatus 1 and posts message -3000 carrying the info.
     */
    private void autoInsatll(AppInfo info) {

        if ("mod".equals(info.getModName()) && info.getState() == 5) {
            if (info.getAppstatus() == 0 || (info.getAppstatus() == 3 && info.getModListId() == 1L)) {
                //是否是64位
                if (Mod64Utils.getInstance().is64PhoneAbi(ArchiveAuditFileActivity.this) && Mod64Utils.getInstance().is64ApkAbi(info.getApksavedpath()) && Mod64Utils.getInstance().getRemoteService() == null) {
                    Mod64Utils.getInstance().start64OnePixelActivity(ArchiveAuditFileActivity.this);
                } else if (Mod64Utils.getInstance().is64PhoneAbi(ArchiveAuditFileActivity.this) && Mod64Utils.getInstance().is64ApkAbi(info.getApksavedpath()) && Mod64Utils.getInstance().getRemoteService() != null && !Mod64Utils.getInstance().hasExternalPremission()) { //64
                    Mod64Utils.getInstance().showDialogRequestPermissions(ArchiveAuditFileActivity.this, null);
                } else {
                    boolean checkAppInfo64 = Mod64Utils.getInstance().is64ApkAbi(info.getApksavedpath());

                    Message message = new Message();
                    message.what = -1000;
                    EventBus.getDefault().post(message); //关闭弹窗

                    info.setAppstatus(1);

                    Message mag = new Message();
                    mag.what = -3000;
                    mag.obj = info;
                    if (checkAppInfo64) {
                        // For a 64-bit app, the header icon drawable is stored under the package
                        // name before the message is posted.
                        ListAppsActivity.icons.put(info.getApppackagename(), headIcon.getIconImageView().getDrawable());
                    }
                    EventBus.getDefault().post(mag);
                }
            }
        }
    }

    /**
     * Ignores events for other apps by comparing appid with the audited app's id. autoInsatll runs
     * before the button is refreshed, so it can set appstatus to 1 first.
     */
    public void updateProgress(Object object) {
        AppInfo info = (AppInfo) object;
        if (archiveAuditBean != null && archiveAuditBean.getApp() != null) {
            if (archiveAuditBean != null && (info.getAppid() == archiveAuditBean.getApp().getId())) {
                autoInsatll(info);
                progressButton.updateProgress(info.getProgress());
                progressButton.updateStatus(info);
            }
        }
    }

}
