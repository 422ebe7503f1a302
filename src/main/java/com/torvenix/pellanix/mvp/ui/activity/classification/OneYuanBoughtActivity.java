/*
 * Shows a bought one-yuan gift bag: the linked app with a download button, the gift's name,
 * content, end date, usage remark and code with a copy action. initView finds the views, reads the
 * "bmbOrderNo" extra, wraps the root container in LoadSir and calls request. request hands public
 * parameters to the presenter, which answers through getOneYuanGiftBag; that call fills the views,
 * switches to a failure layout or shows an empty or error state. Download callbacks from the base
 * class and EventBus events keep the download button and the action bar's download marker current.
 */
package com.torvenix.pellanix.mvp.ui.activity.classification;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.OneYuanGiftBagEntity;
import com.torvenix.pellanix.mvp.contract.OneYuanBoughtContract;
import com.torvenix.pellanix.mvp.presenter.OneYuanBoughtPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BmAppMybmbActivity;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressNewButton;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmAppInfoItemView;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fennonor.utils.MODInstalledAppUtils;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class OneYuanBoughtActivity extends BaseObserverFragmentActivity implements OneYuanBoughtContract.View {

    private BamenActionBar mActionBar;
    private BmAppInfoItemView mAppItem;
    private BmDetailProgressNewButton mDownloadButton;
    private TextView mTvBoughtHint;
    private TextView mTvUseHint;
    private TextView mTvCdkHint;
    private TextView mTvGiftName;
    private TextView mTvGiftPrice;
    private TextView mTvGiftNoRemain;
    private TextView mTvGiftCloseDate;
    private TextView mTvGiftContent;
    /*gift code*/
    private LinearLayout mGiftContainer;
    private TextView mTvGiftCode;
    private TextView mTvGiftCodeCopy;
    private LinearLayout mRootContainer,mRootFailContainer;
    private TextView mTvBoughtFailBmb;
    /**
     * Wraps mRootContainer and switches between loading, empty, error and success states; its
     * retry handler re-sends the request.
     */
    private LoadService loadService;
    private OneYuanBoughtContract.Presenter mPresenter;
    /**
     * Order number from the launching intent; null or empty means the request is sent without it.
     */
    private String mBmbOrderNo;

    @Override
    public int layoutId() {
        return R.layout.activity_one_yuan_bought;
    }

    @Override
    public String getClassName() {
        // Same text as the middle title set in initView.
        return "VIP专享1元购";
    }

    @Override
    public void initView() {
        mActionBar = findViewById(R.id.action_bar);
        mActionBar.setMiddleTitle("VIP专享1元购",R.color.black_000000);
        mActionBar.setBackBtnResource(R.drawable.back_black);
        mActionBar.getBackBtn().setOnClickListener(view -> finish());
        mActionBar.setRightBtnResource(R.drawable.ic_download_black);
        mActionBar.getRightBtn().setOnClickListener(view -> startActivity(new Intent(OneYuanBoughtActivity.this, DownloadManagerActivity.class)));
        // Runs right after mActionBar is assigned, so the download marker can be set from the
        // current task list.
        initDownStatus();
        mRootContainer = findViewById(R.id.ll_parent);
        mRootFailContainer = findViewById(R.id.ll_parent_fail);
        mTvBoughtFailBmb = findViewById(R.id.tv_bought_fail_bmb);
        mAppItem = findViewById(R.id.item_app_info);
        mDownloadButton = findViewById(R.id.id_bpb_item_down);
        mTvBoughtHint = findViewById(R.id.tv_bought_hint);
        mTvUseHint = findViewById(R.id.tv_use_hint);
        mTvCdkHint = findViewById(R.id.tv_cdk_hint);
        mTvGiftName = findViewById(R.id.tv_gift_name);
        mTvGiftPrice = findViewById(R.id.tv_price);
        // The price view is hidden on this page.
        mTvGiftPrice.setVisibility(View.GONE);
        mTvGiftNoRemain = findViewById(R.id.tv_no_remain);
        mTvGiftContent = findViewById(R.id.tv_gift_content);
        mTvGiftCloseDate = findViewById(R.id.tv_gift_closing_date);
        mGiftContainer = findViewById(R.id.ll_gift_code);
        mGiftContainer.setVisibility(View.VISIBLE);
        mGiftContainer.setBackground(null);
        // Padding is in pixels: 2 on top and bottom, none at the sides.
        mGiftContainer.setPadding(0,2,0,2);
        mTvGiftCode = findViewById(R.id.tv_gift_code);
        mTvGiftCodeCopy = findViewById(R.id.tv_gift_code_copy);
        // The presenter must exist before request runs, because request does nothing while it is
        // null.
        mPresenter = new OneYuanBoughtPresenter(this);
        // Read before the first request so the order number goes into its parameters.
        if (getIntent()!=null) mBmbOrderNo = getIntent().getStringExtra("bmbOrderNo");
        // Clicking a LoadSir state view (empty or error) shows loading again and repeats the
        // request.
        loadService = LoadSir.getDefault().register(mRootContainer, v -> {
            loadService.showCallback(LoadingCallback.class);
            request();
        });
        loadService.showCallback(LoadingCallback.class);
        request();
    }

    /**
     * 判断下载管理有咩有在下载的应用
     */
    private void initDownStatus(){

        // Starts false and can only turn true; the loop does not stop at the first match.
        boolean isDownloadGo;
        //获得下载任务列表
        List<AppInfo> downloadInfoList = BMDownloadService.getDownloadManager(getApplicationContext()).getDownloadInfoList();
        if (downloadInfoList != null){
            isDownloadGo = false;
            for (int i =0;i < downloadInfoList.size();i++){
                // The brackets group (state from 0 to 4) OR (appstatus 3), and both package names
                // must also differ. For example, a task in state 2 with package
                // com.android.vending is not counted, and a task in state 7 with appstatus 3 and
                // another package is counted.
                if ((downloadInfoList.get(i).getState() < 5 && downloadInfoList.get(i).getState() >=0 || downloadInfoList.get(i).getAppstatus() == 3) &&
                        !TextUtils.equals("com.google.android.gms",downloadInfoList.get(i).getApppackagename()) &&
                        !TextUtils.equals("com.android.vending",downloadInfoList.get(i).getApppackagename())){
                    isDownloadGo = true;
                }
            }
        }else {
            isDownloadGo = false;
        }

        // Both branches write the marker, so a stale true is cleared when no task qualifies.
        if (isDownloadGo){
            if (mActionBar!=null){
                mActionBar.setHasDownload(true);
            }
        }else {
            if (mActionBar!=null){
                mActionBar.setHasDownload(false);
            }
        }

    }

    private void initDownloadButton(BmDetailProgressNewButton downloadBtn, AppInfoEntity appInfo) {
        // If app or package is missing, the button gets no progress, status or click listener.
        if ((appInfo.getApp() == null || appInfo.getAndroidPackage() == null)) {
            return;
        }

        // Builds the download record from the package, app name, icon and start mode.
        AppInfo info = BuildAppInfoBiz.initAppInfo(appInfo.getAndroidPackage(),appInfo.getApp().getName(), appInfo.getApp().getIcon(),
                appInfo.getApp().getStartMode());

        // Passes whether the package is installed per MODInstalledAppUtils, then shows that
        // record's progress and status on the button.
        GetAppListUtils.installUpdate(this, info, MODInstalledAppUtils.isAppInstalled(info.getApppackagename()));

        downloadBtn.updateProgress(info.getProgress());
        downloadBtn.updateStatus(info);
        // 点击事件
        downloadBtn.setOnButtonListener( new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // 已卸载且未使用分身下载 给予提示
                if (info.getAppstatus() == 2) {
                    boolean isInstall = AppUtil.isInstalled(OneYuanBoughtActivity.this, info.getApppackagename());
                    boolean isDouble = MODInstalledAppUtils.isAppInstalled(info.getApppackagename());
                    if (!isInstall && !isDouble){
                        BMToast.show(OneYuanBoughtActivity.this,"发现您已经卸载该应用，请重新安装");
                        info.setAppstatus(0);
                        EventBus.getDefault().postSticky(new NotifyExceptionEvent(info));
                        return;
                    }
                }

                // Downloading needs WRITE_EXTERNAL_STORAGE. Without it, a settings dialog with
                // request code 125 opens and no download starts.
                if (EasyPermissions.hasPermissions((Context) OneYuanBoughtActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    // The button is passed so the download can update it, and the entity's jump
                    // URL is passed as well.
                    BuildAppInfoBiz.startDownload(OneYuanBoughtActivity.this,info,downloadBtn,appInfo.getJumpUrl());
                } else {
                    new AppSettingsDialog.Builder(OneYuanBoughtActivity.this)
                            .setTitle(OneYuanBoughtActivity.this.getString(R.string.permission_requirements))
                            .setRationale(OneYuanBoughtActivity.this.getString(R.string.permission_requirements_hint))
                            .setPositiveButton(OneYuanBoughtActivity.this.getString(R.string.setting))
                            .setNegativeButton(OneYuanBoughtActivity.this.getString(R.string.no))
                            .setRequestCode(125)
                            .build().show();
                }
            }
        });
    }

    private void request(){
        if (mPresenter!=null){
            // The order number is added only when it is non-empty.
            Map<String, Object> map = MD5Util.getPublicParams(this);
            if (!TextUtils.isEmpty(mBmbOrderNo))map.put("bmbOrderNo",mBmbOrderNo);
            mPresenter.getOneYuanGiftBag(map);
        }
    }

    @Override
    public void getOneYuanGiftBag(int code, OneYuanGiftBagEntity data) {
        // Both containers are reset on every response, so after a retry the main layout returns
        // even if the failure layout was shown before.
        mRootContainer.setVisibility(View.VISIBLE);
        mRootFailContainer.setVisibility(View.GONE);
        if (data != null){
            // Non-null data hides the loading overlay first; the views are then filled even if the
            // app info is null.
            loadService.showSuccess();
            AppInfoEntity appInfo = data.getAppInfo();
            // With no app info, the app item and download button keep their layout defaults.
            if (appInfo!=null){
                mAppItem.setAppIcon(appInfo.getApp(),appInfo.getAppCornerMarks());
                mAppItem.setAppName(appInfo.getApp());
                mAppItem.setAppContent(appInfo.getApp(),appInfo.getAppKeywords(),appInfo.getAppCount(),appInfo.getTags(),appInfo.getAndroidPackage());
                initDownloadButton(mDownloadButton,appInfo);
            }

            mTvGiftName.setText(data.getName());
            mTvGiftContent.setText(data.getIntroduction());
            mTvGiftCloseDate.setText(String.format("截止：%s",data.getValidEndTimeStr()));
            mTvUseHint.setText(data.getRemark());
            mTvGiftCode.setText(String.format("礼包码：%s", data.getCdk()));

            // The click handler keeps this response's data, so it copies the code from the latest
            // successful load.
            mTvGiftCodeCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cmb != null) {
                        // The cdk is copied only if the clipboard service exists, but the
                        // confirmation dialog showing the remark appears either way.
                        cmb.setPrimaryClip(ClipData.newPlainText("text", data.getCdk()));
                    }
                    BMDialogUtils.getDialogOneBtn(OneYuanBoughtActivity.this,
                            getString(R.string.gift_code_copy_success),
                            data.getRemark(), "确定", null).show();
                }
            });
        }else {
            // For code 22501040 with no data, the LoadSir overlay is removed and the failure
            // layout replaces the main one; its button opens BmAppMybmbActivity.
            if (code == 22501040){
                loadService.showSuccess();
                mRootContainer.setVisibility(View.GONE);
                mRootFailContainer.setVisibility(View.VISIBLE);
                mTvBoughtFailBmb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(OneYuanBoughtActivity.this, BmAppMybmbActivity.class));
                    }
                });
            }else {
                // Any other null result shows the empty state when the network is up and the error
                // state when it is not; both go back to the retry handler.
                if (BmNetWorkUtils.isNetworkAvailable()){
                    loadService.showCallback(EmptyCallback.class);
                }else {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        }
    }

    @Override
    public void handleAppDelete(Object message) {
        // The base handling runs first, then the button shows the deleted record's progress and
        // status.
        super.handleAppDelete(message);
        if (message instanceof AppInfo){
            AppInfo mAppInfo = (AppInfo) message;
            if (mDownloadButton!=null) {
                mDownloadButton.updateProgress(mAppInfo.getProgress());
                mDownloadButton.updateStatus(mAppInfo);
            }
        }
    }

    @Override
    public void handleExcption(Object message) {
        super.handleExcption(message);
        if (message instanceof AppInfo){
            AppInfo mAppInfo = (AppInfo) message;
            if (mDownloadButton!=null) {
                // Only the status is refreshed here; the progress bar keeps its last value.
                mDownloadButton.updateStatus(mAppInfo);
            }
        }
    }

    @Override
    public int updateProgress(Object message) {
        // The button is refreshed before delegating, and the base class's return value is passed
        // back unchanged.
        if (message instanceof AppInfo){
            AppInfo mAppInfo = (AppInfo) message;
            if (mDownloadButton!=null) {
                mDownloadButton.updateProgress(mAppInfo.getProgress());
                mDownloadButton.updateStatus(mAppInfo);
            }
        }
        return super.updateProgress(message);
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread; it recomputes the
     * action bar's download marker.
     */
    @Override
    @Subscribe
    public void onEvent(final NotifyAppDeleteEvent event) {
        initDownStatus();
    }


    /**
     * Delivered on the main thread, so the action bar can be touched directly when a download
     * starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final NotifyAppStartDownEvent event) {
        initDownStatus();
    }


}
