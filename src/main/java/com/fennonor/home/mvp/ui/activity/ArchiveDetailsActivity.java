/*
 * Shows the details of one shared cloud save. The activity reads shareArchiveId from its Intent
 * and asks ArchiveDetailsPresenter for the record. archiveDetails then fills the game header,
 * tags, author, screenshot and a list of other saves. The game button and the save-download button
 * check whether the game is installed in the MOD space, on the device or either (mInstallPosition
 * 0, 1 or 2), then install or download the game or hand the save to CloudFileDownHandle. EventBus
 * events for download progress and MOD cloud results arrive on the main thread and update the
 * button, start installs or save the cloud record through the presenter.
 */
package com.fennonor.home.mvp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SPUtils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.FlowLineNewLinLayout;
import com.pellanix.forum.eventbus.CloudFileDownSuccessEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gf.p.bean.MyCloudFileEntity;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.eventbus.Mod64CloudEvent;
import com.torvenix.pellanix.data.model.archive.ArchiveDetailsEntity;
import com.torvenix.pellanix.mvp.contract.ArchiveDetailsContract;
import com.torvenix.pellanix.mvp.presenter.ArchiveDetailsPresenter;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.ArchiveDetailsAdapter;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressNewButton;
import com.torvenix.pellanix.util.HotUtils;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.xpopup.XppImageLoader;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.AppManage;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.fennonor.aidl.PluginModifierService;
import com.fennonor.home.ListAppsActivity;
import com.fennonor.utils.CloudFileDownHandle;
import com.fennonor.utils.MODInstalledAppUtils;
import com.fennonor.utils.Mod64Utils;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 存档详情
 */
public class ArchiveDetailsActivity extends BamenActivity implements ArchiveDetailsContract.View, OnItemClickListener {


    BamenActionBar mActionBar;
    ConstraintLayout mConstraintLayout;
    LinearLayout mLinearAppInfo;
    BmRoundCardImageView mIvAppIcon;
    TextView mTvAppName;
    TextView mTvDegreeHeat;
    TextView mTvAppVersion;
    TextView mTvAppSize;
    BmDetailProgressNewButton mDownBtn;
    FlowLineNewLinLayout mFlowTagsRlt;
    TextView mTvArchiveTitle;
    ImageView mIvUserIcon;
    TextView mTvUserName;
    TextView mTvArchiveDegreeHeat;
    TextView mTvFileDown;
    TextView mTvArchiveContent;
    ImageView mIvArchiveScreenshot;
    TextView mTvArchiveUploadTime;
    TextView mTvShopRelation;
    LinearLayout mLinearShopRelation;
    LinearLayout mLinearMoreArchive;
    RecyclerView mRecyclerView;
    /**
     * Load-state wrapper around mConstraintLayout, created in onLoadOnClick. It must exist before
     * initView builds the presenter, because it is passed to the presenter's constructor.
     */
    public LoadService mLoadSir;
    /**
     * True only between onResume and onPause; mod64CloudEvent ignores every event while it is
     * false.
     */
    public boolean mIsAction = false;

    /**
     * Taken from the Intent's shareArchiveId extra, defaulting to 0 when absent, and sent with
     * every details request in http.
     */
    private long mShareArchiveId;
    private ArchiveDetailsContract.Presenter mPresenter;
    private ArchiveDetailsAdapter mAdapter;

    /**
     * Copied from the entity in bindData. 0, 1 and 2 (AtConstants COMMON_ZERO, COMMON_ONE,
     * COMMON_TWO) select the MOD space, the device, or either as the install place. With any other
     * value, checkInstallStatus returns false and downArchive does nothing.
     */
    private int mInstallPosition;
    /**
     * Directory from the entity; every cloud file path is built as this value plus "/" plus the
     * file name.
     */
    private String mLocalArchivePath;
    /**
     * Set in archiveDetails only after bindData has run, so bindData works from the entity's own
     * copy. getAppInfo, downArchive and the progress handlers read this field.
     */
    private AppInfoEntity mAppInfo;
    private ArchiveDetailsEntity mEntity;
    private CloudFileDownHandle mHandle;
    /**
     * Becomes non-empty when queryDownloadCloudInfo returns records or a MOD cloud upload reports
     * status 1. checkInstalled turns its emptiness into the isArchiveDowned flag.
     */
    private String mStrCloudArchiveUrl;
    private String mPackageName;
    private String mAppName;
    private int mAppId;

    /**
     * Holds at most the one screenshot url added in bindData; while it is empty, tapping the
     * screenshot opens nothing.
     */
    private List<Object> urls = new ArrayList<>();

    /**
     * Main-thread handler passed to CloudFileDownHandle. what 1004 shows a progress dialog with
     * msg.obj as its text, 1005 hides it, 1006 toasts msg.obj, and any other value is ignored.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String message;
            switch (msg.what) {
                case 1004:
                    //显示
                    message = (String) msg.obj;
                    showProgressDialog(message);
                    break;
                case 1005:
                    //隐藏
                    dismissProgressDialog();
                    break;
                case 1006:
                    String text = (String) msg.obj;
                    BMToast.show(ArchiveDetailsActivity.this, text);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts the MOD-space install for a "mod" app whose state is 5 and whose appstatus is 0, or 3
     * with mod list id 1 (&& binds tighter than ||). On a 64-bit phone with a 64-bit apk it first
     * needs the remote service: without it, the one-pixel activity is started and the method
     * stops. It then needs external permission: without it, the permission dialog is shown and the
     * method stops.
     */
    private void autoInsatll(AppInfo appInfo) {
        if ("mod".equals(appInfo.getModName())) {
            if (appInfo.getState() == 5) {
                // Example: appstatus 0 passes whatever the mod list id is; appstatus 3 passes only
                // with mod list id 1.
                if (appInfo.getAppstatus() == 0 || appInfo.getAppstatus() == 3 && appInfo.getModListId() == 1L) {
                    boolean is64PhoneAbi = Mod64Utils.getInstance().is64PhoneAbi(ArchiveDetailsActivity.this);
                    boolean is64ApkAbi = Mod64Utils.getInstance().is64ApkAbi(appInfo.getApksavedpath());
                    if (is64PhoneAbi && is64ApkAbi) {
                        if (Mod64Utils.getInstance().getRemoteService() == null) {
                            Mod64Utils.getInstance().start64OnePixelActivity(ArchiveDetailsActivity.this);
                            return;
                        }
                    }
                    // Reached only when the remote service exists or the phone and apk are not
                    // both 64-bit, so the permission check runs second.
                    if (is64PhoneAbi && is64ApkAbi) {
                        if (Mod64Utils.getInstance().getRemoteService() != null) {
                            if (!Mod64Utils.getInstance().hasExternalPremission()) {
                                Mod64Utils.getInstance().showDialogRequestPermissions(ArchiveDetailsActivity.this, null);
                                return;
                            }
                        }
                    }
                    Message message = new Message();
                    message.what = -1000;
                    EventBus.getDefault().post(message);
                    // installMessage carries this same object, so its appstatus is already 1 when
                    // the -3000 message is posted after the -1000 one.
                    appInfo.setAppstatus(1);
                    Message installMessage = new Message();
                    installMessage.what = -3000;
                    installMessage.obj = appInfo;
                    if (is64ApkAbi) {
                        // 缓存显示图标
                        ListAppsActivity.icons.put(appInfo.getApppackagename(), mIvAppIcon.getIconImageView().getDrawable());
                    }
                    EventBus.getDefault().post(installMessage);
                }
            }
        }
    }

    /**
     * Fills the header and save views and records mInstallPosition, mAppId, mAppName and
     * mPackageName, which the click handlers read later. Parts of appInfo that are empty leave
     * their views and fields unchanged. Heat labels become visible only for values above 0.
     */
    @SuppressLint("SetTextI18n")
    private void bindData(ArchiveDetailsEntity entity) {
        mInstallPosition = entity.getInstallPosition();
        AppInfoEntity appInfo = entity.getAppInfo();
        if (ObjectUtils.isNotEmpty(appInfo)) {
            if (ObjectUtils.isNotEmpty(appInfo.getApp())) {
                mAppId = appInfo.getApp().getId();
                mAppName = appInfo.getApp().getName();
                mIvAppIcon.setIconImage(appInfo.getApp().getIcon());
                mTvAppName.setText(appInfo.getApp().getName());
                mTvShopRelation.setText(appInfo.getApp().getName());
            }
            if (ObjectUtils.isNotEmpty(appInfo.getAndroidPackage())) {
                mPackageName = appInfo.getAndroidPackage().getPackageName();
                mTvAppVersion.setText("v" + appInfo.getAndroidPackage().getVersion());
                mTvAppSize.setText(appInfo.getAndroidPackage().getSizeStr());
                // checkInstallStatus reads mInstallPosition and mPackageName, both set above, so
                // this call must come after them. The save button turns blue when the game is
                // installed and blue-white otherwise.
                if (checkInstallStatus()) {
                    mTvFileDown.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bm_button_blue, getTheme()));
                } else {
                    mTvFileDown.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bm_button_blue_white, getTheme()));
                }
            }
            if (ObjectUtils.isNotEmpty(appInfo.getAppCount()) && appInfo.getAppCount().getHeatNumber() > 0) {
                mTvDegreeHeat.setText(appInfo.getAppCount().getHeatNumber() + "℃");
                mTvDegreeHeat.setVisibility(View.VISIBLE);
                HotUtils.setIconAndColorByHeatValue(this, appInfo.getAppCount().getHeatNumber(), mTvDegreeHeat);
            }
        }
        // Tags are rebuilt from scratch on each bind so a reload does not duplicate them. Position
        // 0 adds the MOD tag, 1 the local tag, 2 both, and any other value none.
        mFlowTagsRlt.removeAllViews();
        mFlowTagsRlt.setMaxLines(0);
        if (entity.getInstallPosition() == AtConstants.COMMON_ZERO) {
            mFlowTagsRlt.addView(createGameTag(ArchiveDetailsActivity.this, "云存档：MOD", R.drawable.ic_archive_icon));
        } else if (entity.getInstallPosition() == AtConstants.COMMON_ONE) {
            mFlowTagsRlt.addView(createGameTag(ArchiveDetailsActivity.this, "云存档：本地", R.drawable.ic_archive_icon));
        } else if (entity.getInstallPosition() == AtConstants.COMMON_TWO) {
            mFlowTagsRlt.addView(createGameTag(ArchiveDetailsActivity.this, "云存档：MOD", R.drawable.ic_archive_icon));
            mFlowTagsRlt.addView(createGameTag(ArchiveDetailsActivity.this, "云存档：本地", R.drawable.ic_archive_icon));
        }
        mTvArchiveTitle.setText(entity.getTitle());
        BmImageLoader.displayCircleImage(this, entity.getAvatar(), mIvUserIcon);
        mTvUserName.setText(entity.getNickname());
        if (entity.getArchiveHeat() > 0) {
            mTvArchiveDegreeHeat.setText(entity.getArchiveHeat() + "℃");
            mTvArchiveDegreeHeat.setVisibility(View.VISIBLE);
            HotUtils.setIconAndColorByHeatValue(this, entity.getArchiveHeat(), mTvArchiveDegreeHeat);
        }
        mTvArchiveContent.setText(entity.getDescription());
        // Cleared first so a re-bind replaces the old screenshot. With no url the image uses
        // FIT_XY; otherwise the url is kept for the viewer and the image is top-aligned with
        // FIT_START.
        urls.clear();
        if (TextUtils.isEmpty(entity.getArchiveShareScreenshotsUrl())) {
            mIvArchiveScreenshot.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            urls.add(entity.getArchiveShareScreenshotsUrl());
            mIvArchiveScreenshot.setScaleType(ImageView.ScaleType.FIT_START);
        }
        BmImageLoader.displayNoCenterCropRoundImage(this, entity.getArchiveShareScreenshotsUrl(), mIvArchiveScreenshot, 10, R.drawable.icon_color_f4f4f4);
        mTvArchiveUploadTime.setText(entity.getShareDate());
    }

    /**
     * 检查安装状态
     *
     * @param shareArchiveId   存档id
     * @param url              下载链接
     * @param isMinitorInstall 游戏是否已安装
     */
    private void checkInstalled(int shareArchiveId, String url, boolean isMinitorInstall) {
        // Installed case: isArchiveDowned is true only when mStrCloudArchiveUrl is non-empty. The
        // id goes into the shared BmConstants.DOWN_CLOUD_FILE_ID. A new CloudFileDownHandle
        // replaces any earlier one in mHandle, using this activity's handler and
        // requestSaveCloudInfo as its save callback.
        if (isMinitorInstall) {
            boolean isArchiveDowned = true;
            if (TextUtils.isEmpty(mStrCloudArchiveUrl)) {
                isArchiveDowned = false;
            }
            BmConstants.DOWN_CLOUD_FILE_ID = shareArchiveId;
            mHandle = new CloudFileDownHandle(ArchiveDetailsActivity.this, mLocalArchivePath, handler, isArchiveDowned, mPackageName, mAppName, mAppId, this::requestSaveCloudInfo);
            mHandle.downFileShowDialog(shareArchiveId, true, 2, url);
        } else {
            // Not-installed case: a two-button dialog whose text depends on mInstallPosition; any
            // other value keeps the generic reminder. The right button presses the game button,
            // unless getAppInfo reports state 2, which shows the download hint toast instead.
            String strContent = getString(R.string.archive_download_reminder_content);
            if (mInstallPosition == AtConstants.COMMON_ZERO) {
                strContent = getString(R.string.archive_need_mod_install_hint);
            } else if (mInstallPosition == AtConstants.COMMON_ONE) {
                strContent = getString(R.string.archive_need_mod_install_local);
            } else if (mInstallPosition == AtConstants.COMMON_TWO) {
                strContent = getString(R.string.archive_download_reminder_content);
            }
            BMDialogUtils.getDialogTwoBtn(ArchiveDetailsActivity.this,
                    getString(R.string.archive_download_reminder),
                    strContent,
                    getString(R.string.do_not_install),
                    getString(R.string.install),
                    ((dialog, which) -> {
                        if (which == BmCommonDialog.RIGHT_VIEW) {
                            if (getAppInfo().getState() == 2) {
                                BMToast.show(ArchiveDetailsActivity.this, getString(R.string.downloadhint));
                                return;
                            }
                            // Runs the listener that RxView set in onClick, which leads to
                            // detailBottomDownClicked with a fresh AppInfo.
                            mDownBtn.callOnClick();
                        }
                    })).show();
        }
    }

    /**
     * Builds one tag label for mFlowTagsRlt. The margin params give 4dp above each tag and 12dp to
     * its right, and long text is cut with an ellipsis.
     */
    private TextView createGameTag(Context ctx, String tagText, int drawableInt) {
        TextView tv = new TextView(ctx);
        ViewGroup.MarginLayoutParams lParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lParams.leftMargin = 0;
        lParams.topMargin = DisplayUtils.dp2px(ctx, 4);
        lParams.rightMargin = DisplayUtils.dp2px(ctx, 12);
        tv.setLayoutParams(lParams);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tv.setTextColor(ctx.getResources().getColor(R.color.color_C4C4C4));
        tv.setText(tagText);
        tv.setCompoundDrawablesWithIntrinsicBounds(
                drawableInt,
                0,
                0,
                0);
        tv.setCompoundDrawablePadding(1);
        return tv;
    }

    /**
     * 下载存档
     *
     * @param shareArchiveId 存档id
     * @param url            下载链接
     */
    private void downArchive(int shareArchiveId, String url) {
        // 仅当需要64位支持、64位助手已安装且需强制更新时才走更新流程
        if (!(((ObjectUtils.isNotEmpty(mAppInfo) && ObjectUtils.isNotEmpty(mAppInfo.getAppDetail())) && (mAppInfo.getAppDetail().getNeedSixtyFourSign() == AtConstants.COMMON_ONE)) || Mod64Utils.getInstance().checkAppInfo64(mPackageName))
                || !Mod64Utils.getInstance().checkAppInstalled(ArchiveDetailsActivity.this)
                || !Mod64Utils.getInstance().isUpdateForce(ArchiveDetailsActivity.this)) {
            // Example: a detail flag of 0 with checkAppInfo64 false makes the first test fail, so
            // this save branch runs even when a forced update is due. Each position passes its own
            // install check to checkInstalled; position 2 accepts either place, and other
            // positions do nothing.
            if (mInstallPosition == AtConstants.COMMON_ZERO) {
                checkInstalled(shareArchiveId, url,MODInstalledAppUtils.isAppInstalled(mPackageName));
            } else if (mInstallPosition == AtConstants.COMMON_ONE) {
                checkInstalled(shareArchiveId, url,AppUtil.isInstalled(this, mPackageName));
            } else if (mInstallPosition == AtConstants.COMMON_TWO) {
                checkInstalled(shareArchiveId, url,
                        (MODInstalledAppUtils.isAppInstalled(mPackageName) || AppUtil.isInstalled(ArchiveDetailsActivity.this, mPackageName)));
            }
        } else {
            // In this branch no save download starts; only bmVirtualUpdate is called.
            Mod64Utils.getInstance().bmVirtualUpdate(ArchiveDetailsActivity.this, null, true);
        }
    }

    /**
     * Builds a new download-framework AppInfo from mAppInfo on every call, then lets
     * GetAppListUtils.installUpdate adjust it using the MOD-space install state. Before the
     * details load it returns an empty AppInfo, so callers never get null.
     */
    private AppInfo getAppInfo() {
        AppInfo appInfo;
        if (ObjectUtils.isNotEmpty(mAppInfo) && ObjectUtils.isNotEmpty(mAppInfo.getAndroidPackage()) && ObjectUtils.isNotEmpty(mAppInfo.getApp())) {
            appInfo = BuildAppInfoBiz.initAppInfo(mAppInfo.getAndroidPackage(), mAppInfo.getApp().getName(),
                    mAppInfo.getApp().getIcon(), mAppInfo.getApp().getStartMode());
            GetAppListUtils.installUpdate(ArchiveDetailsActivity.this, appInfo,
                    MODInstalledAppUtils.isAppInstalled(mAppInfo.getAndroidPackage().getPackageName()));
            return appInfo;
        }
        return new AppInfo();
    }

    /**
     * Black title on a white bar; the back button finishes the activity.
     */
    private void initActionBar() {
        mActionBar.setMiddleTitle(R.string.bm_archive_details_page, "#000000");
        mActionBar.setActionBarBackgroundColor("#ffffff");
        mActionBar.setBackBtnResource(R.drawable.back_black);
        mActionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    /**
     * The adapter starts with no data. archiveDetails fills it, and item taps come back to
     * onItemClick.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new ArchiveDetailsAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 点击事件
     */
    @SuppressLint("CheckResult")
    private void onClick() {
        // Every click stream below is throttled, so only the first tap in any two-second window
        // acts. The app header opens the app detail page with mAppId passed as a string extra.
        RxView.clicks(mLinearAppInfo)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> startActivity(new Intent(ArchiveDetailsActivity.this, BmAppDetailActivity.class)
                        .putExtra("appId", String.valueOf(mAppId))));

        RxView.clicks(mDownBtn)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> detailBottomDownClicked(getAppInfo()));

        // Uses the id and newCloudArchivePath of whichever entity was loaded last.
        RxView.clicks(mTvFileDown)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> downArchive(mEntity.getId(), mEntity.getNewCloudArchivePath()));

        // Opens the cloud file list for this game, passing name, id and package as extras.
        RxView.clicks(mLinearShopRelation)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Intent mIntent = new Intent(this, CloudFileListActivity.class);
                    mIntent.putExtra("tag_app_name", mAppName);
                    mIntent.putExtra("tag_app_id", mAppId);
                    mIntent.putExtra("packageName", mPackageName);
                    startActivity(mIntent);
                });

        // The viewer opens only when bindData added a url. It starts at index 0 and keeps
        // mIvArchiveScreenshot as its source view.
        RxView.clicks(mIvArchiveScreenshot)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (urls != null && urls.size() > 0) {
                        ImageViewerPopupView imageViewerPopupView = BMDialogUtils.getImageViewerPopupView(this,
                                mIvArchiveScreenshot,
                                0,
                                urls,
                                (popupView, position) -> popupView.updateSrcView(mIvArchiveScreenshot),
                                new XppImageLoader());
                        imageViewerPopupView.show();
                    }
                });
    }

    /**
     * 加载失败时点击重试
     */
    private void onLoadOnClick() {
        // The retry callback shows the loading state and sends the request again through http.
        mLoadSir = LoadSir.getDefault().register(mConstraintLayout, view -> {
            mLoadSir.showCallback(LoadingCallback.class);
            http();
        });
    }

    /**
     * 保存云存档信息
     *
     * @param cloudFileName 文件名
     */
    private void requestSaveCloudInfo(String cloudFileName) {
        // Save callback for CloudFileDownHandle. It sends appId, packageName and the full path to
        // the presenter. The per-app preference is reset when it holds that same path. Example:
        // appId 12, directory /d and file a.zip give path /d/a.zip; if flag_cloud_file_save_12
        // holds /d/a.zip, it is set to "".
        if (mPresenter != null) {
            Map<String, Object> maps = MD5Util.getPublicParams(this);
            maps.put("appId", mAppId);
            maps.put("packageName", mPackageName);
            maps.put("cloudArchivePath", mLocalArchivePath + "/" + cloudFileName);
            String isUpLoadFileName = (String) SPUtils.get(this, "flag_cloud_file_save_" + mAppId, "");
            if (TextUtils.equals(isUpLoadFileName, mLocalArchivePath + "/" + cloudFileName)) {
                SPUtils.put(this, "flag_cloud_file_save_" + mAppId, "");
            }
            mPresenter.saveCloudInfo(maps);
        }
    }

    /**
     * Refreshes the game button's status and progress from a freshly built AppInfo, so mAppInfo
     * must be set first.
     */
    private void setAppStatus() {
        AppInfo allAppInfo = getAppInfo();
        mDownBtn.updateStatus(allAppInfo);
        mDownBtn.updateProgress(allAppInfo.getProgress());
    }

    @Override
    public void archiveDetails(ArchiveDetailsEntity entity) {
        // Presenter callback with the loaded record; it returns at once when
        // BmGlideUtils.checkContext is true for this activity. mEntity is set before bindData, and
        // mLocalArchivePath and mAppInfo after it. setAppStatus and the cloud query then read
        // those fields, so this order must hold.
        if (BmGlideUtils.checkContext(this)) {
            return;
        }
        mLoadSir.showSuccess();
        mEntity = entity;
        bindData(entity);
        // A missing or empty list hides the more-saves section; a non-empty one replaces the
        // adapter data.
        if (entity.getCloudArchiveShareVos() == null || entity.getCloudArchiveShareVos().size() == 0) {
            mLinearMoreArchive.setVisibility(View.GONE);
        } else {
            mAdapter.setNewInstance(entity.getCloudArchiveShareVos());
        }
        mLocalArchivePath = entity.getLocalArchivePath();
        mAppInfo = entity.getAppInfo();
        setAppStatus();
        // Needs mPackageName and mAppId from bindData; the answer arrives in
        // queryDownloadCloudInfo.
        requestDownloadCloudInfo();
    }

    /**
     * Same position rule as downArchive: 0 checks the MOD space, 1 the device, 2 either; any other
     * position counts as not installed.
     */
    public boolean checkInstallStatus() {
        if (mInstallPosition == AtConstants.COMMON_ZERO) {
            return MODInstalledAppUtils.isAppInstalled(mPackageName);
        } else if (mInstallPosition == AtConstants.COMMON_ONE) {
            return AppUtil.isInstalled(ArchiveDetailsActivity.this, mPackageName);
        } else if (mInstallPosition == AtConstants.COMMON_TWO) {
            return (MODInstalledAppUtils.isAppInstalled(mPackageName) ||
                    AppUtil.isInstalled(ArchiveDetailsActivity.this, mPackageName));
        }
        return false;
    }

    /**
     * 底部下载按钮的点击事件
     *
     * @param appInfo 游戏下载信息
     */
    public void detailBottomDownClicked(AppInfo appInfo) {
        // Without WRITE_EXTERNAL_STORAGE, only the settings dialog with request code 125 appears.
        // With it, an appstatus of 2 is first checked against both install places. If the game is
        // in neither, the status is reset to 0 and a sticky NotifyExceptionEvent is posted instead
        // of acting.
        if (EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            //(修复游戏被卸载了，但是状态还是安装状态时不能启动游戏的问题)
            if (appInfo.getAppstatus() == 2) {
                boolean isModInstalled = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());
                boolean installed = AppUtil.isInstalled(ArchiveDetailsActivity.this, appInfo.getApppackagename());
                if (!installed && !isModInstalled) {
                    // 此时说明用户手动删除该应用需要重新安装
                    BMToast.show(ArchiveDetailsActivity.this, "发现您已经卸载该应用，请重新安装");
                    // 设置安装状态
                    appInfo.setAppstatus(0);
                    // 通知状态变更
                    EventBus.getDefault().postSticky(new NotifyExceptionEvent(appInfo));
                    return;
                }
            }

            // Install case: position 0 calls autoInsatll only for "mod" apps and does nothing for
            // others. Position 1 installs the saved apk on the device. Position 2, any other
            // position, and every state outside the install case go to
            // BuildAppInfoBiz.startDownload with the button.
            if (appInfo.getState() == 5
                    && (appInfo.getAppstatus() == 0 || appInfo.getAppstatus() == 3 && appInfo.getModListId() == 1L)) {
                if (mInstallPosition == AtConstants.COMMON_ZERO) {
                    if ("mod".equals(appInfo.getModName())) {
                        //以可视化的形式进行自动启动
                        autoInsatll(appInfo);
                    }
                } else if (mInstallPosition == AtConstants.COMMON_ONE) {
                    AppManage.getInstance().installApk(ArchiveDetailsActivity.this, appInfo.getApksavedpath(),
                            appInfo.getApppackagename(),appInfo.getDownloadUrl(), appInfo.getAppid());
                } else {
                    BuildAppInfoBiz.startDownload(this, appInfo, mDownBtn, null);
                }
            } else {
                BuildAppInfoBiz.startDownload(this, appInfo, mDownBtn, null);
            }
        } else {
            // 没有存储权限时弹出去设置的提示框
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

    /**
     * Page name is the same string used as the action bar title.
     */
    @Override
    public String getClassName() {
        return getString(R.string.bm_archive_details_page);
    }

    /**
     * Loads the record for mShareArchiveId at start, on retry and after a cloud file download
     * succeeds; mPresenter must already exist.
     */
    public void http() {
        Map<String, Object> maps = MD5Util.getPublicParams(this);
        maps.put("shareArchiveId", mShareArchiveId);
        mPresenter.archiveDetails(maps);
    }

    @Override
    public void initView() {
        // EventBus registration here is matched by unregister in onDestroy. The order below
        // matters: views are found first, onLoadOnClick creates mLoadSir, the presenter receives
        // it, and only then is the loading state shown and the request sent. Click streams are
        // bound last.
        EventBus.getDefault().register(this);
        mActionBar = findViewById(R.id.action_bar);
        mConstraintLayout = findViewById(R.id.constraint_layout);
        mLinearAppInfo = findViewById(R.id.linear_app_info);
        mIvAppIcon = findViewById(R.id.iv_app_icon);
        mTvAppName = findViewById(R.id.tv_app_name);
        mTvDegreeHeat = findViewById(R.id.tv_degree_heat);
        mTvAppVersion = findViewById(R.id.tv_app_version);
        mTvAppSize = findViewById(R.id.tv_app_size);
        mDownBtn = findViewById(R.id.bt_down_and_start);
        mFlowTagsRlt = findViewById(R.id.tv_tags_rlt);
        mTvArchiveTitle = findViewById(R.id.tv_archive_title);
        mIvUserIcon = findViewById(R.id.iv_user_icon);
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvArchiveDegreeHeat = findViewById(R.id.tv_archive_degree_heat);
        mTvFileDown = findViewById(R.id.tv_file_down);
        mTvArchiveContent = findViewById(R.id.tv_archive_content);
        mIvArchiveScreenshot = findViewById(R.id.iv_archive_screenshot);
        mTvArchiveUploadTime = findViewById(R.id.tv_archive_upload_time);
        mTvShopRelation = findViewById(R.id.shop_relation);
        mLinearShopRelation = findViewById(R.id.linear_shop_relation);
        mLinearMoreArchive = findViewById(R.id.linear_more_archive);
        mRecyclerView = findViewById(R.id.recycler_view);
        mShareArchiveId = getIntent().getLongExtra("shareArchiveId", 0);
        initActionBar();
        initRecyclerView();
        onLoadOnClick();
        mPresenter = new ArchiveDetailsPresenter(this, this, mLoadSir);
        mLoadSir.showCallback(LoadingCallback.class);
        http();
        onClick();
    }

    /**
     * Handles results of the MOD cloud flow, but only while the activity is resumed. Status 1
     * saves the cloud record; 2 and 4 close the dialog and show the message. Status 3 reports the
     * download to mHandle and posts CloudFileDownSuccessEvent, which makes onEvent reload the
     * details.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mod64CloudEvent(Mod64CloudEvent event) {
        if (!mIsAction) {
            return;
        }
        if (event != null) {
            switch (event.getStauts()) {
                case 1:
                    if (mPresenter != null) {
                        Map<String, Object> maps = MD5Util.getPublicParams(this);
                        maps.put("appId", mAppId);
                        maps.put("packageName", mPackageName);
                        String cloudFileName = event.getObjecName();
                        // The object name may carry an id after "##". Example: "save.zip##88"
                        // gives path mLocalArchivePath/save.zip and id 88, and clears the matching
                        // preference flag. Without "##" the whole name becomes the path and no id
                        // is sent.
                        if (!TextUtils.isEmpty(cloudFileName) && cloudFileName.contains("##")) {
                            String[] infos = cloudFileName.split("##");
                            maps.put("cloudArchivePath", mLocalArchivePath + "/" + infos[0]);
                            maps.put("id", infos[1]);
                            String isUpLoadFileName = (String) SPUtils.get(this, "flag_cloud_file_save_" + mAppId, "");
                            if (TextUtils.equals(isUpLoadFileName, mLocalArchivePath + "/" + infos[0])) {
                                SPUtils.put(this, "flag_cloud_file_save_" + mAppId, "");
                            }
                        } else {
                            maps.put("cloudArchivePath", mLocalArchivePath + "/" + event.getObjecName());
                        }

                        // Stored with the full object name, including any "##" part. This marks a
                        // cloud save as present for later checkInstalled calls.
                        mStrCloudArchiveUrl = mLocalArchivePath + "/" + event.getObjecName();
                        BmLogUtils.i("archive_cloud", mLocalArchivePath + "/" + event.getObjecName());
                        mPresenter.saveCloudInfo(maps);
                    } else {
                        // With no presenter nothing is saved; only the dialog is closed.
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
                    // mHandle is set only after checkInstalled has run with the game installed.
                    if (mHandle != null) {
                        mHandle.rePortDownSuccess();
                    }
                    // 更新列表
                    EventBus.getDefault().post(new CloudFileDownSuccessEvent(event.getUrl()));
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloudFileDownSuccessEvent event) {
        if (mAdapter != null && event != null) {
            //下载成功后更新列表
            http();
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        startActivity(new Intent(ArchiveDetailsActivity.this, ArchiveDetailsActivity.class)
                .putExtra("shareArchiveId", mAdapter.getData().get(position).getId()));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsAction = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsAction = true;
    }

    @Override
    public void queryDownloadCloudInfo(List<MyCloudFileEntity> list) {
        // Keeps the url of the last entry; a null or empty list leaves the earlier value in place.
        if (list != null && list.size() > 0) {
            mStrCloudArchiveUrl = list.get(list.size() - 1).getCloudArchiveUrl();
        }
    }

    /**
     * request cloud info
     */
    public void requestDownloadCloudInfo() {
        // Query keyed by this game's package name and app id.
        Map<String, Object> maps = MD5Util.getPublicParams(this);
        maps.put("packageName", mPackageName);
        maps.put("appId", mAppId);
        mPresenter.queryDownloadCloudInfo(maps);
    }

    @Override
    public void saveCloudInfo(boolean success, String message) {
        // The dialog is closed first. If PluginModifierService holds a remote listener, it
        // receives "cloudresult" with "1" or "0" and is then cleared, even when the call throws
        // RemoteException, so each listener gets one result. Otherwise a toast shows the server
        // message on failure or the success text.
        dismissProgressDialog();
        //cloud archive upload result
        if (!success) {
            if (null != PluginModifierService.mod64Resluttener) {
                try {
                    PluginModifierService.mod64Resluttener.netDataCallBack("cloudresult", "0");
                    PluginModifierService.mod64Resluttener = null;
                } catch (RemoteException e) {
                    PluginModifierService.mod64Resluttener = null;
                    e.printStackTrace();
                }
            } else {
                BMToast.show(ArchiveDetailsActivity.this, message);
            }
        } else {
            if (null != PluginModifierService.mod64Resluttener) {
                try {
                    PluginModifierService.mod64Resluttener.netDataCallBack("cloudresult", "1");
                    PluginModifierService.mod64Resluttener = null;
                } catch (RemoteException e) {
                    PluginModifierService.mod64Resluttener = null;
                    e.printStackTrace();
                }
            } else {
                BMToast.show(ArchiveDetailsActivity.this, getString(R.string.archive_upload_success));
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_archive_details;
    }


    /**
     * updateProgress runs for every progress event and applies its own app-id filter. The installs
     * below run only for the app shown here: position 0 auto-installs "mod" apps, position 1
     * installs the saved apk, and position 2 does nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyProgressEvent mEvent) {
        AppInfo appInfo = (AppInfo) mEvent.object;
        updateProgress(appInfo);
        if (!ObjectUtils.isNotEmpty(mAppInfo) || !ObjectUtils.isNotEmpty(mAppInfo.getApp())
                || mAppInfo.getApp().getId() != appInfo.getAppid()) {
            return;
        }
        if (mInstallPosition == AtConstants.COMMON_ZERO) {
            if ("mod".equals(appInfo.getModName())) {
                if (appInfo.getState() == 5) {
                    if (appInfo.getAppstatus() == 0 || appInfo.getAppstatus() == 3 && appInfo.getModListId() == 1L) {
                        autoInsatll(appInfo);
                    }
                }
            }
        } else if (mInstallPosition == AtConstants.COMMON_ONE) {
            if (appInfo.getState() == 5) {
                if (appInfo.getAppstatus() == 0 || appInfo.getAppstatus() == 3 && appInfo.getModListId() == 1L) {
                    AppManage.getInstance().installApk(ArchiveDetailsActivity.this, appInfo.getApksavedpath(),
                            appInfo.getApppackagename(), appInfo.getDownloadUrl(), appInfo.getAppid());
                }
            }
        }
    }

    /**
     * Events for other app ids are ignored. Appstatus 2 sets the game button to the dp_56 by dp_27
     * dimensions with a 16dp right margin and turns the save button blue. Appstatus 0 with state
     * -1 turns the save button blue-white. Other values only update the button status.
     */
    public void updateProgress(AppInfo info) {
        if (ObjectUtils.isNotEmpty(mAppInfo)) {
            if (ObjectUtils.isNotEmpty(mAppInfo.getApp())) {
                if (mAppInfo.getApp().getId() == info.getAppid()) {
                    mDownBtn.updateStatus(info);
                    int status = info.getState();
                    int iStatus = info.getAppstatus();
                    if (iStatus == 2) {
                        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ConvertUtils.getDimensionPixelSize(R.dimen.dp_56)
                                , ConvertUtils.getDimensionPixelSize(R.dimen.dp_27));
                        mParams.rightMargin = DisplayUtils.dp2px(ArchiveDetailsActivity.this, 16);
                        mDownBtn.setLayoutParams(mParams);
                        mTvFileDown.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bm_button_blue, getTheme()));
                    } else if (iStatus == 0 && status == -1) {
                        mTvFileDown.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bm_button_blue_white, getTheme()));
                    }
                }
            }
        }
    }
}
