/*
 * Runs the settings screen, which shows the logged-in user's avatar, nickname and account rows, a
 * Wi-Fi-only download switch, the image and video cache size, and an app update check. initView
 * creates both presenters, registers with EventBus and attaches the switch listener once. onResume
 * and sticky LoginComplete events both call refreshView, which redraws the user section and asks
 * the real-name presenter for the user's authentication status. The version row runs checkVersion;
 * the presenter answers in checkAppVersionResult, which opens an update dialog, and download then
 * fetches the package and hands it to the system installer. The isDownload flag links these steps,
 * so no new check starts while a download runs.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;
import com.pellanix.basecommonlib.mvp.contract.ModuleRealNameContract;
import com.pellanix.basecommonlib.mvp.presenter.ModuleRealNamePresenter;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.GlideCacheUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SPUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.data.model.appinfo.UpdateVersion;
import com.torvenix.pellanix.data.model.home.AdvContentData;
import com.torvenix.pellanix.mvp.contract.LoadingContract;
import com.torvenix.pellanix.mvp.presenter.LoadingPresenter;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AboutUsActivity;
import com.torvenix.pellanix.mvp.ui.fragment.UpdateInfoDialogFragment;
import com.torvenix.pellanix.util.AntiBrushFileUtil;
import com.torvenix.pellanix.widget.ToggleButton;
import com.torvenix.downframework.http.okhttp.OkHttpUtils;
import com.torvenix.downframework.manage.BMDownloadManager;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.BmSetting;
import com.torvenix.mediaplayer.dkplayer.util.VideoCacheManager;
import com.ledong.lib.leto.Leto;
import com.lidroid.xutils.exception.DbException;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.UMShareAPI;
import com.xytx.alwzs.R;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BamenActivity implements LoadingContract.View, ModuleRealNameContract.View {

    private static final int REQUEST_CODE = 1001;

    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.id_iv_view_userInfo_icon)
    ImageView iconIv;
    @BindView(R.id.id_tv_view_userInfo_nickName)
    TextView nickNameTv;
    @BindView(R.id.id_tv_view_userInfo_username)
    TextView usernameTv;
    @BindView(R.id.id_tv_activity_setting_accountAndSafe)
    TextView accountAndSafeTv;
    @BindView(R.id.id_tb_activity_setting_wifiSwitch)
    ToggleButton wifiSwitchTgbtn;
    @BindView(R.id.id_tv_activity_setting_about)
    TextView aboutTv;
    @BindView(R.id.id_v_activity_setting_divider)
    View divider;
    private View userInfoView;
    private LoadingContract.Presenter presenter;
    @BindView(R.id.setting_point)
    ImageView settingPoint;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;      //缓存大小
    @BindView(R.id.version_info)
    TextView versionInfo;
    @BindView(R.id.tv_version_update)
    TextView mVersionUpdate; //检查更新
    @BindView(R.id.iv_version_update_redpoint)
    ImageView mVersionUpdateRedPoint;
    /**
     * Counts avatar taps in the current tap window; indexClickTime below holds the moment that
     * window began, in milliseconds.
     */
    private int indexClick = 0;
    private long indexClickTime = 0;
    /**
     * Kept as a field so download can dismiss the dialog that showUpdateDialog opened.
     */
    private UpdateInfoDialogFragment dialogFragment;

    private ModuleRealNameContract.Presenter mRealNamePresenter;

    @Override
    public String getClassName() {
        return getString(R.string.setting);
    }

    @Override
    public void initView() {
        initActionBar();
        // Unregistered in onDestroy; because the subscriber is sticky, a LoginComplete posted
        // before this point is still delivered.
        EventBus.getDefault().register(this);
        presenter = new LoadingPresenter(this);
        mRealNamePresenter = new ModuleRealNamePresenter(this, this);
        // The stored preference sets the switch before the listener below is attached.
        if (BmSetting.isOnlyWifiDown(this)) {
            wifiSwitchTgbtn.setToggleOn();
        } else {
            wifiSwitchTgbtn.setToggleOff();
        }
        wifiSwitchTgbtn.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Turning the switch on while on mobile data stops every running download at once.
                // A DbException from the download manager is only printed, and the preference is
                // still saved below in every case.
                if (on) {
                    if (BmNetWorkUtils.isMobileData()) {
                        BMDownloadManager downloadManager = BMDownloadService.getDownloadManager(SettingActivity.this);
                        try {
                            downloadManager.stopAllDownloadOkhttp();
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                }
                BmSetting.setIsOnlyWifiDown(SettingActivity.this, on);
            }
        });

        // The size is read once here; clearing the cache later writes "0KB" directly rather than
        // measuring again.
        tvCacheSize.setText(GlideCacheUtil.getInstance().getCacheSize(this));
        mVersionUpdate.setText(getString(R.string.version) + CheckVersionUtil.getAppVersionName(this));
        // Mirrors a static flag on MainActivity, read only when the view is set up.
        if (MainActivity.bmAppUpdateState) {
            mVersionUpdateRedPoint.setVisibility(View.VISIBLE);
        } else {
            mVersionUpdateRedPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void advScreenOpen(AdvContentData data) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Umeng share SDK whatever the request code, including the
        // one from the account screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.id_iv_view_userInfo_icon, R.id.id_tv_activity_setting_accountAndSafe,
            R.id.id_tb_activity_setting_wifiSwitch, R.id.id_tv_activity_setting_about,
            R.id.id_tv_activity_setting_logout, R.id.linear_clear_cache, R.id.linear_version_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_iv_view_userInfo_icon:
                // A new window starts when no tap is counted yet or the window began 3000 ms or
                // more ago. Example: taps at 0, 500, 1000, 1500 and 2000 ms take the count to 5
                // with 2000 < 3000, so the info shows; a later tap at 3200 ms resets the count and
                // counts as 1.
                if (indexClick == 0 || System.currentTimeMillis() - indexClickTime >= 3000) {
                    indexClick = 0;
                    indexClickTime = System.currentTimeMillis();
                }
                indexClick++;
                //小于3秒点击5次则弹出渠道和版本信息
                if (indexClick == 5 && System.currentTimeMillis() - indexClickTime < 3000) {
                    // Resetting to zero makes the next tap open a fresh window.
                    indexClick = 0;
                    // Joins with dashes the channel, a fixed version string and number, and the
                    // values CheckVersionUtil returns for getTjId, getAppProcessName and getTDkey.
                    StringBuffer sb = new StringBuffer()
                            .append(CheckVersionUtil.getChannel(this))
                            .append("-")
                            .append("3.2.0")
                            .append("-")
                            .append(50320)
                            .append("-")
                            .append(CheckVersionUtil.getTjId(this))
                            .append("-")
                            .append(CheckVersionUtil.getAppProcessName(this))
                            .append("-")
                            .append(CheckVersionUtil.getTDkey(this));
                    versionInfo.setText(sb.toString());
                    versionInfo.setVisibility(View.VISIBLE);

                    //清空防刷文件并重置新用户专享标记
                    AntiBrushFileUtil.clearFile();
                    SPUtils.put(SettingActivity.this, "exclusiv_for_new_users", false);
                }
                break;
            case R.id.id_tb_activity_setting_wifiSwitch:
                TCAgent.onEvent(this, "我的-设置", "wifi开关");
                // The switch view is also bound to onClick, so a click on it is turned into a
                // toggle here.
                wifiSwitchTgbtn.toggle();
                break;
            case R.id.id_tv_activity_setting_about:
                TCAgent.onEvent(this, "我的-设置", "关于我们");
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.id_tv_activity_setting_accountAndSafe:
                TCAgent.onEvent(this, "我的-设置", "账号与安全");
                Intent intentAccountAndSafe = new Intent(this, AccountAndSafeActivity.class);
                // The result of this screen only reaches onActivityResult, which passes it on to
                // UMShareAPI.
                startActivityForResult(intentAccountAndSafe, REQUEST_CODE);
                break;
            case R.id.id_tv_activity_setting_logout:
                TCAgent.onEvent(this, "我的-设置", "切换账号");
                // This screen redraws for the new account when it resumes or when a LoginComplete
                // event with complete set to true arrives.
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.linear_clear_cache:
                TCAgent.onEvent(this, "我的-设置", "清除缓存");
                // Only the right-hand button, BmCommonDialog.RIGHT_VIEW, clears anything; any
                // other value of which does nothing in this callback.
                BMDialogUtils.getDialogTwoBtn(this, "清除缓存", "确定要清除本地缓存？（包含图片和视频缓存均会被清除）", "取消", "确定", (dialog, which) -> {
                    if (which == BmCommonDialog.RIGHT_VIEW) {//点了确定
                        // Clears the Glide image cache, the video cache and the Leto cache in
                        // turn, then resets the label and confirms with a toast.
                        GlideCacheUtil.getInstance().clearImageAllCache(this);
                        VideoCacheManager.clearAllCache(this);
                        Leto.getInstance().clearCache(this);
                        tvCacheSize.setText("0KB");
                        BMToast.show(this, "清除成功");
                    }
                }).show();
                break;
            case R.id.linear_version_update:
                // When offline, the user gets a toast and no request is sent.
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    Toast.makeText(SettingActivity.this, getString(R.string.network_err), Toast.LENGTH_SHORT).show();
                } else {
                    checkVersion();
                }
                break;
        }
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.setting, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        // The back button logs an event before closing the screen.
        actionBar.getBackBtn().setOnClickListener(view -> {
            TCAgent.onEvent(SettingActivity.this, "我的-设置", "返回");
            finish();
        });
        // Looked up by hand rather than bound; refreshView shows or hides it and attaches its
        // click listener.
        userInfoView = findViewById(R.id.id_v_activity_setting_userInfoView);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }


    private void refreshView() {
        SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
        // When logged in, the red point marks an account with no phone number, a missing head URL
        // falls back to a bundled drawable, and an empty nickname shows a placeholder text.
        if (systemUserCache.loginStatus) {
            if (TextUtils.isEmpty(systemUserCache.tel)) {
                settingPoint.setVisibility(View.VISIBLE);
            } else {
                settingPoint.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(systemUserCache.headUrl)) {
                BmImageLoader.displayRoundImage(this, systemUserCache.headUrl, iconIv, R.drawable.weidenglu_touxiang);
            } else {
                BmImageLoader.displayImage(this, com.torvenix.forum.R.drawable.header_1, iconIv);
            }
            userInfoView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(systemUserCache.nikeName)) {
                nickNameTv.setText("未设置昵称");
            } else {
                nickNameTv.setText(systemUserCache.nikeName);
            }
            usernameTv.setText(systemUserCache.userName);
            // Set again on every refresh, replacing the earlier listener with an identical one.
            userInfoView.setOnClickListener(view -> {
                TCAgent.onEvent(SettingActivity.this, "我的-设置", "个人信息");
                Intent intent = new Intent(SettingActivity.this, UserInfoActivity.class);
                startActivity(intent);
            });
            accountAndSafeTv.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);

            // Builds the request from MD5Util's public params plus the token, the package name
            // with signature and the module code "common_real_name_type". It runs on every resume
            // while logged in, and the answer arrives in getModuleUserAuthentication.
            Map<String, Object> params = MD5Util.getPublicParams(this);
            params.put("token", SystemUserCache.getSystemUserCache().token);
            params.put("packageName", AppVersionUtil.getPackageNameWithSign(this));
            params.put("moduleCode", "common_real_name_type");
            if (mRealNamePresenter == null) {
                mRealNamePresenter = new ModuleRealNamePresenter(this, this);
            }
            mRealNamePresenter.moduleUserAuthentication(params);
        } else {
            // When logged out, the account rows, divider and red point are hidden and the default
            // avatar is shown.
            iconIv.setImageResource(R.drawable.weidenglu_touxiang);
            settingPoint.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            userInfoView.setVisibility(View.GONE);
            accountAndSafeTv.setVisibility(View.GONE);
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(LoginComplete loginComplete) {
        // Events with complete false are ignored.
        if (loginComplete.complete) {   //登录状态改变
            refreshView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ================================版本升级函数start================================
     */

    //检查最新版本
    private void checkVersion() {
        // While a download runs, a new check shows only a toast and sends no request.
        if (isDownload) {
            BMToast.show(this, getString(R.string.downloading_and_later));
            return;
        }
        String packageName = getPackageName();
        String channelId = CheckVersionUtil.getChannel(this);
        int versionCode = CheckVersionUtil.getVersionCode(this);
        // The presenter answers through checkAppVersionResult.
        presenter.checkAppVersion(packageName, channelId, versionCode, this);
    }

    @Override
    public void checkAppVersionResult(UpdateVersion ver) {
        // A dialog opens only for a successful request with non-null content; a failed request
        // shows the same "no update" toast as an up-to-date app.
        if (ver.isRequestSuccess() && ver.getContent() != null) {
            //弹出选择更新的dialog
            showUpdateDialog(this, ver.getContent());
        } else {
            BMToast.show(this, R.string.no_update);
        }
    }

    private void showUpdateDialog(Context context, final UpdateVersion.VersionInfo versionInfo) {
        // Each call builds a new fragment and overwrites the field. The later button dismisses it,
        // and the positive button starts the download.
        dialogFragment = UpdateInfoDialogFragment.newInstance(versionInfo);
        dialogFragment.setOnButtonClickListener(new UpdateInfoDialogFragment.OnButtonClickListener() {
            @Override
            public void onNoStronger(View view) {
                dialogFragment.dismiss();
            }

            @Override
            public void onPositiveClick(View view) {
                BMToast.show(context, R.string.start_update);
                download(context, versionInfo.getDownloadUrl());
            }
        });
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getSupportFragmentManager(), "update");
        }
    }

    /**
     * True from the start of download until onComplete or onFail; onProgress sets it again on each
     * progress report.
     */
    boolean isDownload;

    private void download(final Context context, final String url) {
        // Relies on showUpdateDialog having set dialogFragment; a retry from the failure dialog
        // dismisses that same fragment again.
        dialogFragment.dismiss();
        isDownload = true;

        OkHttpUtils.getInstance().downApk(url, new OkHttpUtils.DownloadCallback() {
            @Override
            public void onComplete(File file) {
                isDownload = false;
                // Runs chmod 644 on the downloaded file in a separate process before the install
                // intent is built. The process is started and not waited for, and an IOException
                // is only printed.
                String[] commands = new String[3];
                int i = 0;
                commands[i++] = "chmod";
                commands[i++] = "644";
                commands[i] = file.getAbsolutePath();
                ProcessBuilder builder = new ProcessBuilder(commands);
                try {
                    builder.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // Grants the receiving app access to the URI set below.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//特殊权限
                Uri apkUri = null;
                // From API 24 the file is shared as a content URI through FileProvider, whose
                // authority here is the package name plus ".FileProvider" and must match the
                // provider declared for the app; older versions get a file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { /* 7.0 */
                    apkUri = FileProvider.getUriForFile(context, getPackageName() + ".FileProvider", file);
                } else {
                    apkUri = Uri.fromFile(file);
                }
                // The APK MIME type routes the intent to the package installer, and the settings
                // screen closes right after.
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                startActivity(intent);
                finish();
            }


            @Override
            public void onFail(String message) {
                // The flag is cleared first, so another check is possible, and the retry dialog is
                // skipped if the activity is already finishing.
                isDownload = false;
                BmLogUtils.e("download", "onFailure " + message);
                if (!isFinishing()) {
                    showUpdateFailureDialog(context, url);
                }
            }

            @Override
            public void onProgress(long progress, long totalSize, int percent) {
                // No progress is shown; this callback only keeps the flag set.
                isDownload = true;
            }
        });
    }

    private void showUpdateFailureDialog(Context context, String url) {
        // Confirm calls download again with the same URL; cancel only dismisses.
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        //用于区别更新失败，是否进行重试的dialog
        ab.setTitle(getString(com.torvenix.forum.R.string.tips));
        ab.setMessage(getString(R.string.down_fail_hint));
        ab.setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
            download(context, url);
        });
        ab.setNegativeButton(getString(R.string.collect_cancel), (dialog, which) -> {
            dialog.dismiss();
        });
        ab.show();
    }

    @Override
    public void getModuleUserAuthentication(ModuleUserAuthenBean data, String message) {
        // Only a non-empty response updates the cached real-name status and type; otherwise the
        // earlier cached values stay.
        if (!ObjectUtils.isEmpty(data)) {
            SystemUserCache.putCommonRealNameStatus(data.getStatus());
            SystemUserCache.putCommonRealNameType(data.getType());
        }
    }
//版本升级函数========================================end
}
