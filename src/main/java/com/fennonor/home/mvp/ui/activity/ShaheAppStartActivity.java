/*
 * Shows the start page of one sandboxed game and decides how pressing start launches it. initView
 * takes the game from an AppInfo extra or from plain extras, fills in the name and icon, wires the
 * clicks and asks the presenter for mod data, the archive check, the start info and the open
 * advert. The presenter answers through the View callbacks, which set appId, foreignAccelerator,
 * acceleratorPlugIn and advOpen. The start button reads those fields only when clicked, so a click
 * before the answers arrive uses the defaults: no advert, no accelerator check and a null download
 * URL. Starting runs the accelerator check, then the overlay permission check, then startGame.
 */
package com.fennonor.home.mvp.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.accelerator.AcceleratorPlugInEntity;
import com.torvenix.pellanix.data.model.home.AdvContentData;
import com.torvenix.pellanix.data.model.home.AdvTemplatesData;
import com.torvenix.pellanix.data.model.home.BmHomePeacockData;
import com.pellanix.basecommonlib.entity.ReportReasonEntity;
import com.torvenix.pellanix.data.model.task.BmShareInfo;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressNewButton;
import com.fennonor.home.mvp.contract.MODStarUpContract;
import com.fennonor.home.mvp.model.entity.CloudEntity;
import com.fennonor.home.mvp.model.entity.ModStartEntity;
import com.fennonor.home.mvp.presenter.MODStarUpPresenter;
import com.fennonor.home.mvp.ui.activity.adv.BaseAdvActivity;
import com.fennonor.home.mvp.ui.activity.adv.ShaheAdvOpenActivity;
import com.fennonor.home.mvp.ui.activity.adv.ShaheBaiduActivity;
import com.fennonor.home.mvp.ui.activity.adv.ShaheDefaultOpenActivity;
import com.fennonor.home.mvp.ui.activity.adv.ShaheTencentActivity;
import com.fennonor.home.mvp.ui.activity.adv.ShaheValretixActivity;
import com.fennonor.home.mvp.ui.fragment.ShaheHomeFragment;
import com.fennonor.utils.AcceleratorUtils;
import com.fennonor.utils.Mod64Utils;
import com.fennonor.widgets.dialog.PermissionDialog;
import com.gf.p.bean.MyCloudFileEntity;

import java.util.List;
import java.util.Map;

import butterknife.BindView;

import com.xytx.alwzs.R;

/**
 * Start page of a game added to the sandbox: its icon and name, its cloud archives, and the start
 * button. Starting goes through one of the open screens (chosen by the open advert's source) that
 * launches the game in the sandbox engine; a 64-bit game is handed to the 64-bit MOD manager. A game
 * the server marks as foreign needs the accelerator: until it is installed, starting offers its
 * download first.
 */
public class ShaheAppStartActivity extends BamenActivity implements MODStarUpContract.View {

    /**
     * ButterKnife fills these after the layout from layoutId is set; a missing id fails binding.
     */
    @BindView(R.id.appIcon)
    ImageView appIcon;
    @BindView(R.id.appNme)
    TextView appNme;
    @BindView(R.id.tv_player_cloud)
    TextView tv_player_cloud;
    @BindView(R.id.appHint)
    TextView appHint;
    @BindView(R.id.backIcon)
    ImageView backIcon;
    @BindView(R.id.shareIcon)
    ImageView shareIcon;
    @BindView(R.id.mod_type)
    TextView modType;
    @BindView(R.id.btn_starup)
    Button btnStarup;
    @BindView(R.id.install_layout)
    LinearLayout install_layout;
    @BindView(R.id.modify_type)
    TextView modifyType;
    @BindView(R.id.installlocalClick)
    TextView installlocalClick;
    @BindView(R.id.feedback)
    ImageView feedBack;
    @BindView(R.id.tv_modify_feature_text)
    TextView tvModifyFeatureText;
    @BindView(R.id.rl_updata_report)
    View rl_updata_report;
    @BindView(R.id.tv_versionCode)
    TextView tv_versionCode;
    /**
     * This id comes from the forum module's R, as does mViewLine's below, so the layout must
     * contain a view with that id.
     */
    @BindView(com.torvenix.forum.R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_modify_feature_text2)
    TextView tv_modify_feature_text2;
    @BindView(R.id.iv_head_icon_blur_bg)
    ImageView iv_head_icon_blur_bg;
    @BindView(R.id.update)
    BmDetailProgressNewButton finalDownloadButton;
    @BindView(R.id.mod_64_hint)
    TextView mod64Hint;
    @BindView(R.id.tv_cloud_time)
    TextView tv_cloud_time;
    @BindView(R.id.cb_net_status)
    CheckBox cb_net_status;
    @BindView(R.id.colud_relayout)
    RelativeLayout coludRelayout;
    @BindView(R.id.tv_cloud_title)
    TextView tvCloudTitle;
    @BindView(R.id.tv_cloud_content)
    TextView tvCloudContent;
    @BindView(R.id.tv_cloud)
    TextView tvCloud;
    @BindView(R.id.tv_cloud_hint)
    TextView tvCloudHint;
    @BindView(R.id.iv_cloud_feedback)
    ImageView tvCloudFeedBack;
    @BindView(R.id.tv_cloud_upload)
    TextView btnCloudUpload;
    @BindView(R.id.iv_cloud_share)
    ImageView iv_cloud_share;
    @BindView(R.id.rv_cloud_list)
    RecyclerView rv_cloud_list;
    @BindView(R.id.tv_see_all_file)
    TextView tv_see_all_file;
    @BindView(R.id.tv_my_cloud_file)
    TextView tv_my_cloud_file;
    @BindView(R.id.view_cloud_split)
    View view_cloud_split;
    @BindView(R.id.cl_btn)
    ConstraintLayout cl_btn;
    @BindView(R.id.sl_container)
    NestedScrollView slContainer;
    @BindView(R.id.ll_title_container_pin)
    LinearLayout llTitleContainerPin;
    @BindView(R.id.back_icon_pin)
    ImageView backIconPin;
    @BindView(R.id.share_icon_pin)
    ImageView shareIconPin;
    @BindView(R.id.tv_title_pin)
    TextView tvTitlePin;
    @BindView(R.id.tv_start_mode)
    TextView mTvStartMode;
    @BindView(R.id.tv_accelerate_mode)
    TextView mTvAccelerateMode;
    @BindView(R.id.tv_accelerate_vow)
    TextView mTvAccelerateVow;
    @BindView(R.id.accelerator_download)
    TextView mAcceleratorDownload;
    @BindView(R.id.accelerator_installed)
    TextView mAcceleratorInstalled;
    @BindView(R.id.tv_vow_tips)
    TextView mTvVowTips;
    @BindView(R.id.tv_accelerate_tips)
    TextView mTvAccelerateTips;
    @BindView(R.id.linear_need_google)
    LinearLayout mLinearNeedGoogle;
    @BindView(R.id.view_line_two)
    View mViewLineTwo;
    @BindView(R.id.relative_google_services)
    RelativeLayout mRelativeGoogleServices;
    @BindView(R.id.google_services_download)
    TextView mGoogleDownload;
    @BindView(R.id.tv_google_services_tips)
    TextView mTvGoogleServicesTips;
    @BindView(com.torvenix.forum.R.id.view_line)
    View mViewLine;
    @BindView(R.id.relative_accelerate)
    RelativeLayout mRelativeAccelerate;
    @BindView(R.id.tv_accelerator_size)
    TextView mTvAcceleratorSize;

    /**
     * Created in initView; every server answer comes back to the View callbacks of this activity.
     */
    private MODStarUpPresenter presenter;
    private String packageName;
    private String appName;
    private boolean is64apk;
    /**
     * Starts as the AppInfo id narrowed from long to int, is overwritten by modTypeData, and stays
     * 0 when neither source supplies it.
     */
    private int appId;
    /**
     * The first item of the first advert template with data; null means startGame uses
     * ShaheDefaultOpenActivity.
     */
    private BmHomePeacockData advOpen;
    /**
     * Set only by checkArchive; the value 1 makes the start button demand the accelerator app.
     */
    private int foreignAccelerator;
    /**
     * Stays null until modStartInfo gets a plug-in, and a null makes the download dialog receive a
     * null URL.
     */
    private AcceleratorPlugInEntity acceleratorPlugIn;

    @Override
    public int layoutId() {
        return R.layout.activity_shahe_app_start;
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_mod_startup_page);
    }

    @Override
    public void initView() {
        // Two ways in: a serialized AppInfo, or the separate extras apk_packageName, apk_name and
        // is64apk.
        AppInfo apkInfo = (AppInfo) getIntent().getSerializableExtra("apk_info");
        if (apkInfo != null) {
            packageName = apkInfo.getApppackagename();
            appName = apkInfo.getAppname();
            appId = (int) apkInfo.getAppid();
            // With AppInfo, 64-bit is decided by Mod64Utils for the package; on the plain-extras
            // path it comes from is64apk, defaulting to false.
            is64apk = Mod64Utils.getInstance().checkAppInfo64(packageName);
        } else {
            packageName = getIntent().getStringExtra("apk_packageName");
            appName = getIntent().getStringExtra("apk_name");
            is64apk = getIntent().getBooleanExtra("is64apk", false);
        }
        appNme.setText(appName);
        tvTitlePin.setText(appName);
        // The icon comes from the home fragment's static cache. When the cache or the package name
        // is null, or nothing is cached, the layout's default icon stays.
        Drawable icon = ShaheHomeFragment.strDrawable == null || packageName == null ? null : ShaheHomeFragment.strDrawable.get(packageName);
        if (icon != null) {
            appIcon.setImageDrawable(icon);
        }
        mod64Hint.setVisibility(is64apk ? View.VISIBLE : View.GONE);

        backIcon.setOnClickListener(v -> finish());
        backIconPin.setOnClickListener(v -> finish());
        // Evaluated at click time, so it uses whatever checkArchive last stored; before that
        // answer foreignAccelerator is 0 and the game starts without the accelerator check.
        btnStarup.setOnClickListener(v -> {
            if (foreignAccelerator == 1 && !AcceleratorUtils.getInstance().checkAppInstalled(this)) {
                showAcceleratorDownload();
            } else {
                checkXuanFuPermissions();
            }
        });
        mAcceleratorDownload.setOnClickListener(v -> showAcceleratorDownload());
        tv_my_cloud_file.setOnClickListener(v -> startActivity(new Intent(this, MyCloudFileActivity.class)
                .putExtra("appId", appId)));
        tv_see_all_file.setOnClickListener(v -> startActivity(new Intent(this, CloudFileListActivity.class)
                .putExtra(CloudFileListActivity.TAG_APP_ID, appId)
                .putExtra(CloudFileListActivity.TAG_APP_NAME, appName)
                .putExtra("packageName", packageName)));

        presenter = new MODStarUpPresenter(this, this);
        // Without a package name no per-game request is sent, so appId, foreignAccelerator and
        // acceleratorPlugIn keep their defaults; the advert is still requested below.
        if (!TextUtils.isEmpty(packageName)) {
            presenter.advAndModTypeData(packageName, this);
            // One map carries the public parameters plus packageName and is shared by both
            // requests.
            Map<String, Object> params = MD5Util.getPublicParams(this);
            params.put("packageName", packageName);
            presenter.checkArchive(params);
            presenter.modStartInfo(params);
        }
        presenter.advOpen();
    }

    /**
     * The modifier's floating ball needs the overlay permission: without it the user is asked
     * first; cancelling starts the game without the floating ball.
     */
    public void checkXuanFuPermissions() {
        // Below API level M the overlay permission needs no runtime grant, so the game starts at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            startGame();
            return;
        }
        PermissionDialog dialog = new PermissionDialog(this, true, "您还未开启悬浮窗权限，开启后MOD悬浮球才可在游戏中使用，请确认开启");
        dialog.getBtnCancel().setOnClickListener(v -> {
            dialog.dismiss();
            startGame();
        });
        // Confirming only opens the system overlay settings for this package; the game does not
        // start, and the user must press start again after returning.
        dialog.getBtnConfirm().setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
        });
        dialog.show();
    }

    private void showAcceleratorDownload() {
        // Passes null when start info has not arrived or carried no plug-in.
        AcceleratorUtils.getInstance().showDownloadDialog(this, acceleratorPlugIn == null ? null : acceleratorPlugIn.getDownloadUrl());
    }

    private void startGame() {
        // Without a package name there is nothing to launch, and the click does nothing.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // The 64-bit path hands everything to Mod64Utils and ignores advOpen, so no open screen is
        // chosen here.
        if (is64apk) {
            Mod64Utils.getInstance().start64ShaheDefaultActivity(this, packageName, packageName, appName, 0,
                    "", 0, getClassName(), foreignAccelerator, true);
            return;
        }
        Class<?> clazz = ShaheDefaultOpenActivity.class;
        Bundle bundle = new Bundle();
        if (advOpen != null) {
            // A null source is mapped to "" because switching on a null String throws
            // NullPointerException. For example, "baidu" picks ShaheBaiduActivity, while "" or any
            // unknown source picks ShaheAdvOpenActivity.
            String source = advOpen.getSource() == null ? "" : advOpen.getSource();
            switch (source) {
                case "tencent":
                    clazz = ShaheTencentActivity.class;
                    break;
                case "valretix":
                    clazz = ShaheValretixActivity.class;
                    break;
                case "baidu":
                    clazz = ShaheBaiduActivity.class;
                    break;
                default:
                    clazz = ShaheAdvOpenActivity.class;
                    break;
            }
            // The chosen screen receives the advert under the key "advOpen"; for
            // ShaheDefaultOpenActivity the bundle stays empty.
            bundle.putSerializable("advOpen", advOpen);
        }
        // The chosen screen is launched through BaseAdvActivity with the package and
        // foreignAccelerator.
        BaseAdvActivity.launch(this, packageName, 0, 0, clazz, bundle, 0, foreignAccelerator);
    }

    @Override
    public void advScreenOpen(AdvContentData data) {
        // Leaves advOpen unchanged when there is no data. Example: templates [empty, [a, b]] give
        // a; if every template is empty, advOpen keeps its previous value.
        if (data == null || data.getTemplates() == null) {
            return;
        }
        for (AdvTemplatesData template : data.getTemplates()) {
            if (template.getData() != null && !template.getData().isEmpty()) {
                advOpen = template.getData().get(0);
                return;
            }
        }
    }

    @Override
    public void modTypeData(AppInfoEntity data) {
        // Replaces the appId taken from the intent, so the cloud file screens opened later use the
        // server's id.
        if (data != null && data.getApp() != null) {
            appId = data.getApp().getId();
        }
    }

    @Override
    public void modStartInfo(ModStartEntity data) {
        // Without a plug-in nothing changes, so the size text stays as laid out and the download
        // URL stays null.
        if (data == null || data.getAcceleratorPlugIn() == null) {
            return;
        }
        acceleratorPlugIn = data.getAcceleratorPlugIn();
        // Hands the server's plug-in version to AcceleratorUtils before the size is shown.
        AcceleratorUtils.getInstance().setNewVersionCode(acceleratorPlugIn.getVersionCode());
        mTvAcceleratorSize.setText(acceleratorPlugIn.getSizeStr());
    }

    @Override
    public void setAppPackageInfo(AppInfo data) {
    }

    @Override
    public void getCloudInfo(CloudEntity data) {
    }

    @Override
    public void googleFrameworkUrl(List<AppInfoEntity> data, int loginType) {
    }

    @Override
    public void saveCloudInfo(boolean isSafe, String errorMessage) {
        // Only a non-empty error message is shown; isSafe is not read here.
        if (!TextUtils.isEmpty(errorMessage)) {
            BMToast.show(this, errorMessage);
        }
    }

    @Override
    public void queryDowloadCloudInfo(List<MyCloudFileEntity> archives) {
    }

    @Override
    public void rewardRecord(CommonSuccessBean data) {
    }

    @Override
    public void reaSonList(List<ReportReasonEntity> result) {
    }

    @Override
    public void getShareInfo(BmShareInfo data) {
    }

    @Override
    public void checkArchive(int installPosition, int startForeignAccelerator, String acceleratorPlugInName) {
        // Stores the flag and the plug-in name, then sets three views from the flag and the
        // install state. Flag 1 and installed shows the row with the installed label. Flag 1 and
        // not installed shows the row with the download link. Any other flag hides the whole row.
        foreignAccelerator = startForeignAccelerator;
        AcceleratorUtils.getInstance().setAcceleratorName(acceleratorPlugInName);
        boolean installed = AcceleratorUtils.getInstance().checkAppInstalled(this);
        mRelativeAccelerate.setVisibility(foreignAccelerator == 1 ? View.VISIBLE : View.GONE);
        mAcceleratorDownload.setVisibility(foreignAccelerator == 1 && !installed ? View.VISIBLE : View.GONE);
        mAcceleratorInstalled.setVisibility(foreignAccelerator == 1 && installed ? View.VISIBLE : View.GONE);
    }
}
