/*
 * Screen for publishing one of the user's cloud save archives for a game. It reads the game's app
 * data and the chosen archive from the launching intent, and shows install and download state on a
 * progress button. Each resume asks the presenter for the user's cloud archives, and the answer
 * decides between the share form and a download prompt. Publishing runs commit, then the
 * screenshot upload, then uploadImg, then the share request, and shareCloudFile handles the
 * result. The activity registers with EventBus in initView and unregisters in onDestroy so that
 * download progress events can update the button and trigger auto-install.
 */
package com.fennonor.home.mvp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;
import com.gf.p.bean.MyCloudFileEntity;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.contract.ShareCloudFileContract;
import com.torvenix.pellanix.mvp.presenter.ShareCloudFilePresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressButton;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.DownUtil;
import com.fennonor.home.ListAppsActivity;
import com.fennonor.utils.MODInstalledAppUtils;
import com.fennonor.utils.Mod64Utils;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the contract's view, so the presenter reports query results, upload outcomes and
 * share results back through the overridden callbacks below.
 */
public class ShareCloudFileActivity extends BamenActivity implements ShareCloudFileContract.View {
    /**
     * Created in initView; onResume, commit and uploadImg all call into it.
     */
    private ShareCloudFileContract.Presenter presenter;
    @BindView(R.id.iv_app_icon)
    BmRoundCardImageView iv_app_icon;
    @BindView(com.torvenix.forum.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_file_name)
    TextView tv_file_name;
    @BindView(R.id.tv_file_msg)
    TextView tv_file_msg;
    @BindView(R.id.tv_file_time)
    TextView tv_file_time;
    @BindView(R.id.tv_file_change)
    TextView tv_file_change;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.bt_share_down)
    BmDetailProgressButton bt_share_down;
    @BindView(R.id.tv_agreement_content)
    TextView tv_agreement_content;
    @BindView(R.id.actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(com.torvenix.forum.R.id.et_examine_explain)
    EditText et_examine_explain;
    @BindView(R.id.id_share_screenshot)
    MultiPickResultView photoPickerView;
    @BindView(R.id.bt_share_commit)
    TextView bt_share_commit;
    @BindView(R.id.cb_agree_service)
    CheckBox cb_agree_service;
    @BindView(R.id.tv_archiveaudit_content)
    TextView tv_archiveaudit_content;
    @BindView(R.id.tv_no_file_tips)
    TextView tv_no_file_tips;
    /**
     * Request code for picking another archive in MyCloudFileActivity; onActivityResult sends
     * every other request code to the photo picker.
     */
    public static int RESULT_MY_CLOUD = 10001;
    /**
     * Comes from the "CloudAppInfoBean" extra; when it, its app or its package is null, the
     * download button is not set up and onResume skips the query.
     */
    private AppInfoEntity cloudAppInfoBean;
    /**
     * Latest query result. commit does nothing while it is null, so publishing only works after
     * queryDowloadCloudInfo has run.
     */
    private List<MyCloudFileEntity> cloudEntity;
    private boolean isModInstalled;
    /**
     * Replaced in commit by the picker's photos; only the first path is uploaded.
     */
    private List<String> pathList;
    /**
     * The archive being shared, taken first from the intent and then from the picker result; its
     * id goes into the share request.
     */
    private MyCloudFileEntity cloudFileEntity;
    /**
     * Title and description are kept in fields because commit reads them before the asynchronous
     * screenshot upload, and uploadImg needs them once it completes.
     */
    private String title;
    private String explain;

    @Override
    public int layoutId() {
        return R.layout.activity_share_cloud_file;
    }

    @Override
    public void onUploadImgFailure() {
        // Runs on the UI thread, so the dialog and toast calls happen on the main thread whatever
        // thread invokes this callback.
        runOnUiThread(() -> {
            dismissProgressDialog();
            BMToast.show(this, "截图上传失败，请重新上传");
        });

    }

    @Override
    public void uploadImg(String imgUrl) {
        // Second step of publishing, run after the screenshot upload returns its URL. A null
        // identification is sent as an empty string. The progress dialog shown in commit stays up
        // until shareCloudFile dismisses it.
        presenter.shareCloudFile(this, cloudAppInfoBean.getApp().getId(),
                cloudFileEntity.getId(), title, explain,
                TextUtils.isEmpty(cloudFileEntity.getIdentification()) ? "" : cloudFileEntity.getIdentification(),
                imgUrl);
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_share_archive_page);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // Needed for the NotifyProgressEvent subscriber; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        pathList = new ArrayList<>();
        initPhotoPicker();
        if (getIntent() != null) {
            cloudAppInfoBean = (AppInfoEntity) getIntent().getSerializableExtra("CloudAppInfoBean");
            cloudFileEntity = getIntent().getParcelableExtra("MyCloudFileEntity");
        }
        // All three parts must be present, because the AppInfo, icon and name below all read from
        // them.
        if (cloudAppInfoBean != null && cloudAppInfoBean.getApp() != null && cloudAppInfoBean.getAndroidPackage() != null) {
            bt_share_down.setDownString(getString(R.string.install_game_to_mod));
            // A package appId of 0 is replaced with the app's id, so the AppInfo built next
            // carries the id that progress events are matched against.
            if (cloudAppInfoBean.getAndroidPackage().getAppId() == 0) {
                int id = cloudAppInfoBean.getApp().getId();
                cloudAppInfoBean.getAndroidPackage().setAppId(id);
            }
            AppInfo appInfo = BuildAppInfoBiz.initAppInfo(cloudAppInfoBean.getAndroidPackage(), cloudAppInfoBean.getApp().getName(),
                    cloudAppInfoBean.getApp().getIcon(), BmConstants.FLAG_APP_MOD);
            // Status selection: in the mod space gives 2; otherwise installed on the device gives
            // 0; otherwise the status from initAppInfo is kept.
            boolean appInstalled = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());
            boolean isInstalled = AppUtil.isInstalled(this, appInfo.getApppackagename());
            if (appInstalled) {
                appInfo.setAppstatus(2);
            } else {
                if (isInstalled) {
                    appInfo.setAppstatus(0);
                }
            }
            bt_share_down.updateProgress(appInfo.getProgress());
            bt_share_down.updateStatus(appInfo);
            iv_app_icon.setIconImage(cloudAppInfoBean.getApp().getIcon());
            // Corner tags are applied only for a non-empty list.
            if (cloudAppInfoBean.getAppCornerMarks() != null && cloudAppInfoBean.getAppCornerMarks().size() > 0) {
                iv_app_icon.setTagImage(cloudAppInfoBean.getAppCornerMarks());
            }
            tv_file_name.setText(cloudAppInfoBean.getApp().getName());
            // Computed here and recomputed by the download click handler before it compares a
            // freshly built status against this value.
            isModInstalled = MODInstalledAppUtils.isAppInstalled(cloudAppInfoBean.getAndroidPackage().getPackageName());
        }
        initActionBar();
        presenter = new ShareCloudFilePresenter(this, this);
        //设置用户协议
        tv_agreement_content.setText(getAgreementSpannable());
        tv_agreement_content.setHighlightColor(Color.TRANSPARENT);
        tv_agreement_content.setMovementMethod(LinkMovementMethod.getInstance());

        //下载游戏
        RxView.clicks(bt_share_down).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // throttleFirst drops taps within two seconds of an accepted one. Each
                    // accepted tap rebuilds AppInfo, so the status checked is current rather than
                    // the one from initView.
                    if (cloudAppInfoBean == null || cloudAppInfoBean.getApp() == null || cloudAppInfoBean.getAndroidPackage() == null) {
                        BMToast.show(this, getString(R.string.data_error_refresh));
                        return;
                    }
                    AppInfo appInfo = BuildAppInfoBiz.initAppInfo(cloudAppInfoBean.getAndroidPackage(),
                            cloudAppInfoBean.getApp().getName(), cloudAppInfoBean.getApp().getIcon(), BmConstants.FLAG_APP_MOD);
                    isModInstalled = MODInstalledAppUtils.isAppInstalled(cloudAppInfoBean.getAndroidPackage().getPackageName());
                    // Status 2 is the value initView assigns for an app in the mod space. If the
                    // mod check now reports the app absent, it has been removed: the status is
                    // reset to 0 and a sticky NotifyExceptionEvent is posted, and no download
                    // starts.
                    if (appInfo.getAppstatus() == 2 && !isModInstalled) {
                        BMToast.show(this, "发现您已经卸载该应用，请重新安装");
                        appInfo.setAppstatus(0);
                        EventBus.getDefault().postSticky(new NotifyExceptionEvent(appInfo));
                        return;
                    }
                    // Only write-storage permission is checked. Without it a settings dialog with
                    // request code 125 opens, and that code's result goes to the photo picker
                    // branch of onActivityResult.
                    if (EasyPermissions.hasPermissions((Context) this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                        BuildAppInfoBiz.startDownload(this, appInfo, bt_share_down, null);
                    } else {
                        AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(ShareCloudFileActivity.this);
                        builder.setTitle(getString(R.string.permission_requirements)).setRationale(getString(R.string.permission_requirements_hint)).setPositiveButton(getString(R.string.setting)).setNegativeButton(getString(R.string.no)).setRequestCode(125).build().show();
                    }
                });
        //发布存档
        RxView.clicks(bt_share_commit).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Both this button and the "发布" action-bar title run the same agreement check
                    // before commit.
                    if (cb_agree_service.isChecked()) {
                        commit();
                    } else {
                        BMToast.show(this, "分享存档需阅读并同意示例助手分享内容协议");
                    }
                });
        //查看已分享存档
        RxView.clicks(tv_tips).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> startActivity(new Intent(this, MyCloudFileShareActivity.class)));
        //选择云存档文件
        RxView.clicks(tv_file_change).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The result returns to onActivityResult under RESULT_MY_CLOUD.
                    Intent myCloudIntent = new Intent(this, MyCloudFileActivity.class);
                    myCloudIntent.putExtra("CloudAppInfoBean", cloudAppInfoBean);
                    myCloudIntent.putExtra("jump_type", 1);
                    myCloudIntent.putExtra("cloudID", cloudFileEntity.getId());
                    startActivityForResult(myCloudIntent, RESULT_MY_CLOUD);
                });
    }

    private void commit() {
        // Returns silently if any of these is null, including before the first query result has
        // arrived.
        if (cloudEntity != null && cloudAppInfoBean != null && cloudAppInfoBean.getApp() != null && cloudFileEntity != null) {
            // Trimmed, so a whitespace-only title or description fails the empty checks.
            title = et_title.getText().toString().trim();
            explain = et_examine_explain.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                BMToast.show(this, "请填写标题");
                return;
            }
            if (TextUtils.isEmpty(explain)) {
                BMToast.show(this, "请填写存档描述");
                return;
            }
            pathList = photoPickerView.getPhotos();
            if (pathList != null && pathList.size() > 0) {
                // Dismissed either in onUploadImgFailure or in shareCloudFile.
                showProgressDialog(getString(R.string.loading), true);
                presenter.uploadArchiveScreenshot(pathList.get(0));
            } else {
                BMToast.show(this, "请选择截图");
            }
        }
    }


    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("分享存档");
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    private void initPhotoPicker() {
        photoPickerView.init(this, 1, null, 1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the archive picker uses RESULT_MY_CLOUD; every other result belongs to the photo
        // picker.
        if (requestCode == RESULT_MY_CLOUD) {
            if (data != null) {
                MyCloudFileEntity cloudFile = data.getParcelableExtra("MyCloudFileEntity");
                // The field is overwritten even when the extra is missing. A null result leaves
                // the text unchanged, but commit then does nothing.
                cloudFileEntity = cloudFile;
                if (cloudFile != null) {
                    tv_file_msg.setText("存档文件：" + cloudFile.getArchiveName());
                    tv_file_time.setText(cloudFile.getUploadDate());
                }
            }
        } else {
            photoPickerView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(NotifyProgressEvent eo) {
        AppInfo appinfo = (AppInfo) eo.object;
        // Auto-install is attempted only for this screen's app. updateProgress filters by the same
        // id, so events for other apps change nothing here.
        if (cloudAppInfoBean != null && cloudAppInfoBean.getApp() != null && cloudAppInfoBean.getApp().getId() == appinfo.getAppid()) {
            autoInsatll(appinfo);
        }
        updateProgress(appinfo);
    }

    private void autoInsatll(AppInfo item) {
        // Auto-install needs a "mod" item in state 5 with status 0, or status 3 with modListId 1.
        if ("mod".equals(item.getModName())) {
            if (item.getState() == 5 && (item.getAppstatus() == 0 || (item.getAppstatus() == 3 && item.getModListId() == 1))) {

                // On a 64-bit phone with a 64-bit APK and no remote service, only the one-pixel
                // activity is started. The install is not attempted for this event.
                if (Mod64Utils.getInstance().is64PhoneAbi(this) && Mod64Utils.getInstance().is64ApkAbi(item.getApksavedpath()) && Mod64Utils.getInstance().getRemoteService() == null) {
                    Mod64Utils.getInstance().start64OnePixelActivity(this);
                    return;
                }

                boolean is64Apk = Mod64Utils.getInstance().is64ApkAbi(item.getApksavedpath());
                // With the remote service present but external permission missing, a permission
                // dialog is shown instead of installing.
                if (Mod64Utils.getInstance().is64PhoneAbi(this) && is64Apk) {
                    if (Mod64Utils.getInstance().getRemoteService() != null && !Mod64Utils.getInstance().hasExternalPremission()) {
                        Mod64Utils.getInstance().showDialogRequestPermissions(this, null);
                        return;
                    }
                }
                // Posts a -1000 message, marks the item status 1, then posts a -3000 message
                // carrying the item. For a 64-bit APK the icon drawable is stored in
                // ListAppsActivity.icons under the package name before that post.
                Message updateMessage = new Message();
                updateMessage.what = -1000;
                EventBus.getDefault().post(updateMessage);
                item.setAppstatus(1);
                Message msg = new Message();
                msg.what = -3000;
                msg.obj = item;
                if (is64Apk) {
                    ListAppsActivity.icons.put(item.getApppackagename(), iv_app_icon.getIconImageView().getDrawable());
                }
                EventBus.getDefault().post(msg);

            }
        }

    }

    public void updateProgress(AppInfo tag) {
        if (cloudAppInfoBean != null && cloudAppInfoBean.getApp() != null && cloudAppInfoBean.getApp().getId() == tag.getAppid()) {
            // DownUtil decides from state and status whether the progress bar shows.
            if (DownUtil.showDownLoadBar(tag.getState(), tag.getAppstatus())) {
                bt_share_down.setProgressBarVisibility(View.VISIBLE);
            } else {
                bt_share_down.setProgressBarVisibility(View.GONE);
            }
            bt_share_down.setProgress(tag.getProgress());
            bt_share_down.updateStatus(tag);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the archive picker or the share list refreshes
        // the layout.
        if (cloudAppInfoBean == null || cloudAppInfoBean.getApp() == null || cloudAppInfoBean.getAndroidPackage() == null) {
            return;
        }
        Map<String, Object> param = MD5Util.getPublicParams(this);
        param.put("packageName", cloudAppInfoBean.getAndroidPackage().getPackageName());
        param.put("appId", cloudAppInfoBean.getApp().getId());
        presenter.queryDowloadCloudInfo(param);
    }

    @Override
    public void queryDowloadCloudInfo(List<MyCloudFileEntity> entity) {
        this.cloudEntity = entity;
        if (entity != null && entity.size() > 0) {
            if (TextUtils.isEmpty(entity.get(entity.size() - 1).getCloudArchiveUrl())) {
                tv_no_file_tips.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.GONE);
                et_title.setVisibility(View.GONE);
                tv_archiveaudit_content.setVisibility(View.GONE);
                et_examine_explain.setVisibility(View.GONE);
                tv_file_msg.setVisibility(View.GONE);
                tv_file_time.setVisibility(View.GONE);
                bt_share_down.setVisibility(View.VISIBLE);
                bt_share_commit.setVisibility(View.GONE);
            } else {
                tv_title.setVisibility(View.VISIBLE);
                et_title.setVisibility(View.VISIBLE);
                tv_archiveaudit_content.setVisibility(View.VISIBLE);
                et_examine_explain.setVisibility(View.VISIBLE);
                tv_file_msg.setVisibility(View.VISIBLE);
                tv_file_time.setVisibility(View.VISIBLE);
                tv_no_file_tips.setVisibility(View.GONE);
                bt_share_down.setVisibility(View.GONE);
                bt_share_commit.setVisibility(View.VISIBLE);
                actionBar.setRightTitle("发布");
                actionBar.getRightTitle().setOnClickListener(v -> {
                    if (cb_agree_service.isChecked()) {
                        commit();
                    } else {
                        BMToast.show(this, "分享存档需阅读并同意示例助手分享内容协议");
                    }
                });

            }
            if (cloudFileEntity != null) {
                tv_file_msg.setText("存档文件：" + cloudFileEntity.getArchiveName());
                tv_file_time.setText(cloudFileEntity.getUploadDate());
            }
            // The published-count tip is shown only when the last element's count is above zero.
            if (entity.get(entity.size() - 1).getArchiveNum() > 0) {
                tv_tips.setText(String.format("您已发布了%d条分享存档，点击查看>>", entity.get(0).getArchiveNum()));
                tv_tips.setVisibility(View.VISIBLE);
            } else {
                tv_tips.setVisibility(View.GONE);
            }
        } else {
            tv_no_file_tips.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
            et_title.setVisibility(View.GONE);
            tv_archiveaudit_content.setVisibility(View.GONE);
            et_examine_explain.setVisibility(View.GONE);
            tv_file_msg.setVisibility(View.GONE);
            tv_file_time.setVisibility(View.GONE);
            bt_share_down.setVisibility(View.VISIBLE);
            bt_share_commit.setVisibility(View.GONE);
        }
        // The change-archive link is hidden when there are zero or one archives. This method never
        // makes it visible again, so otherwise it keeps its layout visibility.
        if (entity == null || entity.size() <= 1) {
            tv_file_change.setVisibility(View.GONE);
        }
    }

    @Override
    public void shareCloudFile(int code, String message) {
        dismissProgressDialog();
        if (code == 1) {
            Intent shareIntent = new Intent(this, MyCloudFileShareActivity.class);
            shareIntent.putExtra("status", "0");
            shareIntent.putExtra("showCommitSuccess", true);
            startActivity(shareIntent);
            finish();
        } else {
            BMToast.show(this, message);
        }
    }

    private SpannableString getAgreementSpannable() {
        // The span starts at index 7 because "已阅读并同意 " is six characters plus a space. The colour
        // therefore covers the app name and "分享内容协议", for example from index 7 to the end.
        SpannableString agreementContent = new SpannableString(String.format("已阅读并同意 %s分享内容协议", ChannelUtils.getAppName(this)));
        agreementContent.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 7, agreementContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent i = new Intent(ShareCloudFileActivity.this, BmWebViewActivity.class);
                i.putExtra("title", String.format(getString(R.string.share_service), ChannelUtils.getAppName(ShareCloudFileActivity.this)));
                i.putExtra("url", BmConstants.SHARE_SERVICE_URL);
                startActivity(i);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Covers the same range as the colour. It is clickable because initView sets
        // LinkMovementMethod, and the transparent highlight hides the tap background.
        // updateDrawState removes the default underline.
        agreementContent.setSpan(clickableSpan, 7, agreementContent.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return agreementContent;
    }
}
