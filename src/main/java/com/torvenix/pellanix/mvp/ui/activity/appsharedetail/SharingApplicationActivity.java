/*
 * Drives a screen where the user picks an app, which arrives as an ApkListBean event, or reopens a
 * stored share record. The APK, icon and screenshots go to OSS through UploadManager, and the
 * presenter then publishes a new share or updates an existing one. initView creates the presenter,
 * registers with EventBus and requests upload info. The uploadInfo callback stores contentBean and
 * builds the OSS client, and upload progress and completion come back as EventBus events. Rows in
 * the local AppShareInfo table, looked up by package name and user id, hold drafts between visits,
 * and a non-empty "status" extra turns publishing into an update.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.STSGetter;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.PermissionsUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.FlowLineNewLinLayout;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.photoSelector.event.PhotoPosition;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;
import com.pellanix.basecommonlib.widget.photoSelector.widget.PhotoAdapter;
import com.pellanix.forum.matisse.Matisse;
import com.pellanix.forum.matisse.MimeType;
import com.pellanix.forum.matisse.engine.impl.GlideEngine;
import com.pellanix.forum.matisse.internal.entity.CaptureStrategy;
import com.pellanix.greendaolib.bean.AppShareInfo;
import com.pellanix.greendaolib.db.AppShareInfoDao;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.business.UploadManager;
import com.torvenix.pellanix.data.appshare.AppIconUpdateInfo;
import com.torvenix.pellanix.data.appshare.AppShareResult;
import com.torvenix.pellanix.data.appshare.UploadFail;
import com.torvenix.pellanix.data.events.UploadMessage;
import com.torvenix.pellanix.data.homepage.ApkListBean;
import com.torvenix.pellanix.data.model.appinfo.FileUpload;
import com.torvenix.pellanix.data.model.appinfo.RewardSuccess;
import com.torvenix.pellanix.data.model.appinfo.UpdateDraftsInfo;
import com.torvenix.pellanix.data.model.appinfo.UploadInfo;
import com.torvenix.pellanix.data.model.task.GameTagsInfo;
import com.torvenix.pellanix.mvp.contract.SharingApplicationContract;
import com.torvenix.pellanix.mvp.presenter.SharingApplicationPresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BindTelActivity;
import com.torvenix.pellanix.mvp.ui.dialog.ShareAppDialog;
import com.torvenix.pellanix.util.ViewUtil;
import com.torvenix.pellanix.widget.CircleProgressBar.CircleProgressBar;
import com.torvenix.resource.Provider;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SharingApplicationActivity extends BamenActivity implements PermissionsUtils.IPermissionsResult,SharingApplicationContract.View {

    /**
     * Request code for the single-image icon picker opened by selectIcon; onActivityResult treats
     * this value, 0, as the icon result and hands unknown codes to the screenshot picker.
     */
    protected static final int CHOOSE_PICTURE = 0;
    /**
     * Request code for AddTagsActivity; the result carries the picked tags under the same
     * "addedTags" key that is sent to it.
     */
    protected static final int REQUEST_CODE_CHOOSE_TAGS = 1001;
    @BindView(R.id.actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.id_share_photoPicker)
    MultiPickResultView photoPickerView;
    @BindView(R.id.share_app_icon)
    ImageView shareAppIcon;
    @BindView(R.id.share_app_name)
    TextView shareAppName;
    @BindView(R.id.share_app_size)
    TextView shareAppSize;
    @BindView(R.id.share_app_introduction)
    EditText shareAppIntroduction;
    @BindView(R.id.share_app_characteristic)
    EditText shareAppCharacteristic;
    @BindView(R.id.id_share_button)
    TextView shareButton;
    @BindView(R.id.id_share_progressBar)
    ProgressBar shareProgressBar;
    @BindView(R.id.linear_loading)
    LinearLayout linearLodding;
    @BindView(R.id.view_closeUpload)
    View closeUpload;
    @BindView(R.id.linear_app_info)
    LinearLayout linearAppInfo;
    @BindView(R.id.ll_add_apk)
    LinearLayout llAddApk;
    @BindView(com.torvenix.forum.R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.share_loading)
    CircleProgressBar shareLoading;
    @BindView(R.id.iv_edit_icon)
    ImageView mEditIcon;
    @BindView(R.id.liner_edit_name)
    LinearLayout mLinearEditName;
    @BindView(R.id.et_app_name)
    EditText mEtAppName;
    @BindView(com.torvenix.forum.R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_select_tag)
    TextView mTvSelectTag;
    @BindView(R.id.flow_layout)
    FlowLineNewLinLayout mFlowLayout;
    @BindView(com.torvenix.forum.R.id.share_agreement)
    TextView shareAgreement;
    @BindView(R.id.tv_upload_game_icon)
    TextView uploadGameIcon;
    /**
     * Record being edited. It is set from the "shareInfo" extra in initView, read as the fallback
     * wherever mApkInfo is null, and cleared by closeUpload.
     */
    AppShareInfo shareInfo;
    /**
     * The same instance is passed to every screenshot upload started from upload().
     */
    FileUpload fileUpload = new FileUpload();
    /**
     * Local draft table. Each lookup in this class filters on package name plus the current user
     * id and uses unique(), which yields null when no row matches.
     */
    AppShareInfoDao appShareInfoDao = BamenDBManager.getInstance().getDaoSession().getAppShareInfoDao();
    /**
     * Trimmed introduction and features captured when publish is pressed. upload() reads these
     * fields later, including when it runs from the uploadInfo callback, so they must be set
     * before it runs.
     */
    private String jianjie;
    private String texing;
    private String packageName1;
    private SharingApplicationContract.Presenter presenter;
    private String nickname;
    /**
     * True once the APK counts as uploaded. initValue sets it, the publish handler forces it when
     * editing, and uploadOver copies it from the event. upload() only publishes when it is true
     * and no local screenshots are left to send.
     */
    private boolean apkUploadStatus;
    /**
     * Image completion flag copied from a status 3 uploadOver event; publishing from that event
     * needs both flags true.
     */
    private boolean imgUploadStatus = true;
    /**
     * Upload targets (buckets and paths) returned by getUploadInfo. It stays null until a
     * successful uploadInfo callback, and the upload paths here check it before reading buckets or
     * paths.
     */
    private UploadInfo.ContentBean contentBean;
    private ApkListBean mApkInfo;
    /**
     * Set when publish is pressed before upload info has arrived, so that the uploadInfo callback
     * goes on with upload() once contentBean is ready.
     */
    private boolean isState;
    /**
     * Screenshots picked in the photo view, minus those already on the server (paths containing
     * "share-app"); only these are sent by upload().
     */
    private List<String> pathList;//筛选过的路径
    /**
     * Screenshot paths currently shown, including server copies whose path contains "share-app".
     * Removals in the picker are mirrored here by position.
     */
    private List<String> imgPaths = new ArrayList<>();//筛选过的路径
    private String shareDetail;
    /**
     * Server ids of shown screenshots, read from the "idList" extra. They are indexed by the same
     * position as imgPaths when a "share-app" entry is removed.
     */
    private List<String> idLists;//id集合
    /**
     * Ids of removed server screenshots; both update paths pass this list to updateShareApp.
     */
    private List<String> idDelateList = new ArrayList<>();//id集合
    /**
     * Identification copied from the edited record. When it is empty, the update paths derive one
     * as an MD5 of package, version, size and user id.
     */
    private String identification;
    /**
     * Server icon reported by an AppIconUpdateInfo event; updates include it only when it is
     * non-empty.
     */
    private String gameUpdateIcon;
    /**
     * Built by initOSS after upload info arrives; every UploadManager upload call here receives
     * it.
     */
    private OSS oss;
    private InputMethodManager imm;
    /**
     * Matches characters in three code ranges, two of them written as surrogate pairs; any match
     * in the introduction or features blocks publishing.
     */
    Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    private ShareAppDialog dialog;
    /**
     * Cleared when an upload progress event below 100 arrives, and set again at 100 or on a status
     * 3 event. Publishing is refused while it is false.
     */
    private boolean sign = true;
    /**
     * Tags shown in mFlowLayout. Null means none were ever picked, so setAppShareTagsInfo leaves
     * stored tags alone. It must be an ArrayList because tv_select_tag casts it to one for the
     * intent.
     */
    private List<GameTagsInfo.TagListBean> mAddedTagList;
    /**
     * Paths returned by the icon picker. The first entry is the chosen icon, and saving a draft
     * stores it as the custom icon.
     */
    private List<String> stringList;
    /**
     * Custom icon path from the stored record; together with stringList it decides whether
     * iv_edit_icon asks before replacing the icon.
     */
    private String customIcon;

    /**
     * Each call reads the picker's current list afresh, so it reflects the latest adds and
     * removals.
     */
    private List<String> getCheckedPhotoPathList() {
        return photoPickerView.getPhotos();
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        // The back arrow goes through backEvent, so it gets the same draft prompt as the hardware
        // back key.
        actionBar.getBackBtn().setOnClickListener(v -> backEvent());
        actionBar.setMiddleTitle("分享游戏","#000000");
        actionBar.setRightTitle(getResources().getString(R.string.pulish));
    }

    private void initPhotoPicker() {
        photoPickerView.init(this, 1, null, 5);
        // The callbacks keep imgPaths and idLists in step with what the picker shows.
        photoPickerView.setPhotoCallBack(new PhotoAdapter.PhotoAdapterCallBack() {

            @Override
            public void setClickPhotoItem(int position) {
                // The position must lie within imgPaths. A removed server copy also moves its id
                // from idLists to idDelateList. Example: imgPaths [a/share-app/1.jpg, local.jpg]
                // with idLists [7]; removing position 0 leaves [local.jpg], [] and idDelateList
                // [7].
                if(null !=imgPaths && imgPaths.size() > position){
                    if(imgPaths.get(position).contains("share-app")){
                        idDelateList.add(idLists.get(position));
                        idLists.remove(position);
                    }
                    imgPaths.remove(position);
                }
            }

            @Override
            public void setSelcetPhotots(ArrayList<String> list) {
                // After a selection, imgPaths becomes the picker's list itself; the list is not
                // copied.
                if(null !=imgPaths){
                    imgPaths = list;
                }
            }
        });
    }

    public void closeUpload() {
        // Only RIGHT_VIEW cancels the upload and clears the chosen app. Any other result leaves the
        // screen unchanged.
        BMDialogUtils.getDialogTwoBtn(this,getString(R.string.close_upload), "不了", "确认", (view, type) -> {
            if (type == BmCommonDialog.RIGHT_VIEW){
                // Both branches need contentBean, because nothing was uploaded without upload
                // info. The "sign" extra of the launching intent goes to UploadManager with the
                // package name.
                if (mApkInfo != null && contentBean !=null) {
                    UploadManager.getInstance().deleteUploadApk(mApkInfo.getPackageName(),getIntent().getStringExtra("sign"));
                } else if (contentBean !=null) {
                    UploadManager.getInstance().deleteUploadApk(shareInfo.getPackageName(),getIntent().getStringExtra("sign"));
                }
                // With both sources cleared, later paths treat the screen as having no app;
                // publish, for example, then shows the select-app toast.
                mApkInfo = null;
                shareInfo = null;
                linearAppInfo.setVisibility(View.GONE);
                llAddApk.setVisibility(View.VISIBLE);
            }
        }).show();
    }

    /**
     * Same removal as the picker callback, arriving as a PhotoPosition event. It has no thread
     * mode, so it runs on the posting thread.
     */
    @Subscribe
    public void delPosition(PhotoPosition position) {
        if(null !=imgPaths && imgPaths.size() > position.position){
            if(imgPaths.get(position.position).contains("share-app")){
                idDelateList.add(idLists.get(position.position));
                idLists.remove(position.position);
            }
            imgPaths.remove(position.position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void getApkInfo(ApkListBean apkInfo) {
        // A null event is ignored; otherwise the new app replaces any previous one.
        if (apkInfo == null) return;
        mApkInfo = apkInfo;
        llAddApk.setVisibility(View.GONE);
        BmImageLoader.displayRoundColorImage(this, apkInfo.getIcon(), shareAppIcon,10,getResources().getColor(R.color.black_50_000000));
        shareAppName.setText(apkInfo.getName());
        // Shows 0 uploaded against the size in whole megabytes, using integer division. Example:
        // 52428800 bytes / 1048576 gives "0M/50M", and any size under 1 MB shows 0M.
        shareAppSize.setText("0M/" + (apkInfo.getAppSize() / 1048576L) + "M");
        linearAppInfo.setVisibility(View.VISIBLE);
        // Without upload info the APK is only displayed; its upload waits for a later tap on the
        // share button.
        if (contentBean != null) {
            uploadApk();
            // This local shadows the shareInfo field. The icon is uploaded only when a stored row
            // exists and has no uploaded icon yet; with no row, nothing is sent.
            AppShareInfo shareInfo = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(apkInfo.getPackageName()), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
            if (shareInfo != null && TextUtils.isEmpty(shareInfo.getUploadImgIcon())) {
                UploadManager.getInstance().uploadApkIcon(contentBean.getImagesBucket(), contentBean.getImagesUploadPath(), oss, apkInfo.getIcon(), apkInfo.getPackageName());
            }
        }
    }

    @Subscribe
    public void getAppIcon(AppIconUpdateInfo info) {
        // Stores the reported icon for later update calls; the displayed image does not change.
        gameUpdateIcon = info.uploadImgIcon;
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_share_game_page);
    }

    @SuppressLint("CheckResult")
    public void initData() {
        // Requested once at start, with the answer landing in uploadInfo. initView calls this
        // after creating the presenter, which this call needs.
        SystemUserCache userCache = SystemUserCache.getSystemUserCache();
        presenter.getUploadInfo(userCache.id, "APP_SHARE");

        // throttleFirst passes the first tap and drops taps in the following second, so a double
        // tap starts one publish. The handler reads shareDetail, shareInfo and mApkInfo at tap
        // time, after initView has set them.
        RxView.clicks(actionBar.getRightTitle()).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            TCAgent.onEvent(SharingApplicationActivity.this, "biu一下", "发布");
            // Checks run in a fixed order: network, unsupported characters, features,
            // introduction, agreement, chosen app, running upload, then screenshots. Each failure
            // shows one toast and stops the handler.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                BMToast.show(this, "网断了，请检查网络");
                return;
            }
            jianjie = shareAppIntroduction.getText().toString().trim();
            texing = shareAppCharacteristic.getText().toString().trim();
            Matcher emojiMatcher = emoji.matcher(jianjie);
            Matcher emojiMatcher1 = emoji.matcher(texing);
            if (emojiMatcher.find() || emojiMatcher1.find()){
                BMToast.show(this,R.string.emoji_is_unsupport);
                return;
            }
            if (TextUtils.isEmpty(texing)){
                BMToast.show(this, "请输入游戏特色");
                return;
            }else {
                // Only plain spaces are removed before counting; other whitespace still counts.
                // Example: "a b c d e f g h i" has 17 characters but 9 without spaces, so it is
                // rejected.
                String trim = texing.replace(" ", "");
                if (trim.length()<10){
                    BMToast.show(this, "输入游戏特色不能少于10字");
                    return;
                }

            }
            if(TextUtils.isEmpty(jianjie)){
                BMToast.show(this, "请输入应用简介");
                return;
            }else {
                // Same ten-character rule for the introduction.
                String trim = jianjie.replace(" ", "");
                if (trim.length()<10){
                    BMToast.show(this, "应用简介不能少于10字");
                    return;
                }
            }
            if (!cbAgreement.isChecked()){
                BMToast.show(this, "请勾选并同意分享协议");
                return;
            }
            // Either a newly chosen app or a reopened record is enough.
            if (mApkInfo == null && shareInfo == null) {
                BMToast.show(this, "请选择要分享的应用");
                return;
            }
            // Refused while an APK upload reports progress below 100.
            if(!sign){
                BMToast.show(this, "应用还在上传中，暂时不能发布，请耐心等待");
                return;
            }

            //处理已上传的图片，提交时去掉
            pathList = getCheckedPhotoPathList();

            // Passes when either list holds at least 3 entries, so server copies count toward the
            // minimum. After this block, pathList keeps only local files.
            if ((imgPaths != null && imgPaths.size() >= 3) ||  pathList.size() >= 3 ) {
                if(pathList != null && pathList.size() >0){
                    int i = 0;
                    // The index advances only when nothing was removed, because a removal shifts
                    // the next entry into the same slot. Example: [x.jpg, a/share-app/1.jpg,
                    // y.jpg] becomes [x.jpg, y.jpg] after visiting i = 0, 1, 1.
                    while (i < pathList.size()) {
                        if (pathList.get(i).contains("share-app")){
                            pathList.remove(i);
                            continue;
                        }
                        i++;
                    }
                }
            } else {
                BMToast.show(this, "应用截图不能少于3张");
                return;
            }

            // The loading overlay stays until shareApp fails, uploadFail arrives, a failed
            // uploadInfo hides it, or the screen finishes.
            linearLodding.setVisibility(View.VISIBLE);
            // For a new share, the package comes from the chosen app or the reopened draft. When
            // editing, the APK flag is forced true so that upload() can go straight to the update
            // once no screenshots remain.
            if (TextUtils.isEmpty(shareDetail)) {
                packageName1 = mApkInfo != null ? mApkInfo.getPackageName() : shareInfo.getPackageName();
            } else {
                packageName1 = shareInfo.getPackageName();
                apkUploadStatus = true;
            }

            // With upload info ready, the upload runs now; otherwise isState defers it to the
            // uploadInfo callback after a fresh request.
            if (contentBean != null) upload();
            else {
                isState = true;
                SystemUserCache userCache1 = SystemUserCache.getSystemUserCache();
                presenter.getUploadInfo(userCache1.id, "APP_SHARE");
            }
        }, throwable ->
                Log.i("test__", "accept: " + throwable.getMessage()));
    }

    public void initOSS() {
        // The credential provider is built from an address made of the API_DOMAIN property, the
        // current user id and the APP_SHARE module.
        String AK = Provider.getProperty("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?userId=" + SystemUserCache.getSystemUserCache().id + "&systemModule=APP_SHARE";
        STSGetter credentialProvider = new STSGetter(AK);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试2次
        // The client holds the application context rather than this activity. Each successful
        // uploadInfo callback runs this again and replaces the previous client.
        oss = new OSSClient(getApplicationContext(), "https://oss-cn-shenzhen.aliyuncs.com", credentialProvider, conf);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        // Order matters here. The presenter must exist before initData requests upload info, and
        // registration has to come before any upload posts events back to this screen.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        presenter = new SharingApplicationPresenter(this);
        EventBus.getDefault().register(this);
        initActionBar();
        initPhotoPicker();
        initData();
        mFlowLayout.setNoMaxLines(true);
        // A non-empty "status" extra marks an edit of an app that was already shared. It changes
        // publishing, back handling and draft deletion throughout the class.
        shareDetail = getIntent().getStringExtra("status");

        // A passed record fills the form and, through initValue, marks its APK as uploaded.
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("shareInfo") != null) {
            shareInfo = (AppShareInfo) getIntent().getExtras().getSerializable("shareInfo");
            initValue(shareInfo);
        }

        shareAppCharacteristic.setOnTouchListener((view, event) -> {
            // Stops the scrolling parent from intercepting while the finger is down, so the text
            // box can scroll its own content; ACTION_UP hands control back. ACTION_MASK strips the
            // pointer index bits, and returning false lets the EditText still handle the touch.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return false;
        });

        shareAppIntroduction.setOnTouchListener((view, event) -> {
            // Same touch handling for the introduction box.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return false;
        });

        // fromHtml turns the font tag into a colored span; String.format gets no arguments here.
        uploadGameIcon.setText(Html.fromHtml(String.format("您也可<font color=\"#0089FF\">自选游戏icon上传</font>")));
        // The agreement label puts the app name into a resource template.
        shareAgreement.setText(getString(R.string.bm_xieyi, ChannelUtils.getAppName(this)));
    }

    @SuppressLint("SetTextI18n")
    private void initValue(AppShareInfo appShareInfo) {
        // Fills the form from a stored record and treats its APK as fully uploaded, which is why
        // the button text, progress and flag below are set to finished.
        shareAppIntroduction.setText(appShareInfo.getIntroduction());
        shareAppCharacteristic.setText(appShareInfo.getFeatures());
        identification = appShareInfo.getIdentification();
        packageName1 = appShareInfo.getPackageName();
        // Icon choice: when the record has icon bytes, a custom icon path takes precedence over
        // them; when it has no bytes, the uploaded icon address is shown.
        if (appShareInfo.getIcon() != null) {
            if (!TextUtils.isEmpty(appShareInfo.getCustomIcon())) {
                customIcon = appShareInfo.getCustomIcon();
                BmImageLoader.displayRoundColorImage(this, appShareInfo.getCustomIcon(), shareAppIcon,10,getResources().getColor(R.color.black_50_000000));
            } else {
                BmImageLoader.displayRoundColorImage(this, ViewUtil.Bytes2Drawable(appShareInfo.getIcon()), shareAppIcon,10,getResources().getColor(R.color.black_50_000000));
            }
        } else {
            BmImageLoader.displayRoundColorImage(this, appShareInfo.getUploadImgIcon(), shareAppIcon,10,getResources().getColor(R.color.black_50_000000));
        }
        shareAppName.setText(appShareInfo.getName());
        // Shows the full size over the full size in whole megabytes. Example: 31457280 bytes gives
        // "30M/30M".
        shareAppSize.setText((appShareInfo.getSize() / 1048576L) + "M/" + appShareInfo.getSize() / 1048576L + "M");

        if(!ObjectUtils.isEmpty(appShareInfo.getLocalImgPaths())){
            // A new list is made, so removals in the picker do not change the record's own list.
            imgPaths = new ArrayList<>(appShareInfo.getLocalImgPaths());
        }

        if(imgPaths != null && imgPaths.size() > 0){
            photoPickerView.showPics(imgPaths);
            // Server ids are read only when there are paths to show; otherwise idLists stays null.
            idLists = getIntent().getStringArrayListExtra("idList");
        }

        if (!TextUtils.isEmpty(shareDetail)){
            closeUpload.setVisibility(View.GONE);
        }
        shareButton.setText(R.string.uploadsuccess);
        shareProgressBar.setProgress(100);
        apkUploadStatus = true;
        linearAppInfo.setVisibility(View.VISIBLE);
        llAddApk.setVisibility(View.GONE);
        // Stored tags are JSON strings. An entry that fails to parse is printed and skipped, so
        // the rest still show.
        if (appShareInfo.getAddedTagList() != null && appShareInfo.getAddedTagList().size() > 0) {
            List<GameTagsInfo.TagListBean> addedTagList = new ArrayList<>();
            Gson gson = new Gson();
            for (String s : appShareInfo.getAddedTagList()) {
                try {
                    addedTagList.add(gson.fromJson(s, GameTagsInfo.TagListBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            addGameTags(this, addedTagList);
        }
    }

    @OnClick({R.id.id_share_button, R.id.view_closeUpload, R.id.ll_add_apk, R.id.linear_app_info, com.torvenix.forum.R.id.share_agreement, R.id.share_app_name, com.torvenix.forum.R.id.tv_confirm,
            R.id.tv_select_tag, R.id.iv_edit_icon})
    public void closeActivity(View view) {
        // One handler for all bound views, dispatched on the clicked view's id.
        switch (view.getId()) {
            case R.id.id_share_button:
                // Once the button shows this literal text, taps do nothing.
                if (shareButton.getText().toString().equals("上传完成")) {
                    return;
                }
                // Toggles the APK upload: a stored row with status 1 is stopped, and anything else
                // restarts uploadApk when upload info is present.
                String packageName = mApkInfo != null ? mApkInfo.getPackageName() : shareInfo.getPackageName();
                AppShareInfo shareInfo1 = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(packageName), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();

                if (shareInfo1 != null && shareInfo1.getStatus() == 1) {
                    UploadManager.getInstance().stopUploadApk(packageName);
                } else {
                    if(contentBean != null){
                        uploadApk();
                    }
                }
                break;
            case R.id.view_closeUpload:
                closeUpload();
                break;

            case R.id.ll_add_apk:
                // Choosing an app needs a bound phone number; without one, a dialog offers to open
                // BindTelActivity.
                if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                    startActivity(new Intent(this, AppListActivity.class));
                } else {
                    BMDialogUtils.getDialogTwoBtn(this, getString(R.string.share_app_title), "取消", "立即绑定", (view1, type) -> {
                        if (type == BmCommonDialog.RIGHT_VIEW) {
                            startActivity(new Intent(this, BindTelActivity.class));
                        }
                    }).show();
                }
                break;
            case com.torvenix.forum.R.id.share_agreement:
                Intent intent = new Intent(this, BmWebViewActivity.class);
                intent.putExtra("url", BmConstants.SHARING_AGREEMENT_URL);
                intent.putExtra("title", "协议");
                startActivity(intent);
                break;
            case R.id.share_app_name:
                // Swaps the name label for an edit box seeded with the current name and opens the
                // keyboard.
                shareAppName.setVisibility(View.GONE);
                mLinearEditName.setVisibility(View.VISIBLE);
                mEtAppName.setText(shareAppName.getText().toString());
                // 设置光标移动到文字后面
                mEtAppName.setSelection(shareAppName.getText().toString().length());
                mEtAppName.setFocusableInTouchMode(true);
                mEtAppName.requestFocus();
                if (imm != null) {
                    imm.showSoftInput(mEtAppName, 0);
                }
                break;
            case com.torvenix.forum.R.id.tv_confirm:
                // An empty name is refused. For a new share, the name is also written to the
                // stored row, which must exist for this package and user.
                String name = mEtAppName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    BMToast.show(this, "请输入游戏名称");
                    return;
                }
                shareAppName.setText(name);
                mLinearEditName.setVisibility(View.GONE);
                shareAppName.setVisibility(View.VISIBLE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(mEtAppName.getWindowToken(), 0);
                }
                if (TextUtils.isEmpty(shareDetail)) {
                    packageName = mApkInfo != null ? mApkInfo.getPackageName() : shareInfo.getPackageName();
                    shareInfo1 = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(packageName), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                    shareInfo1.setName(name);
                    appShareInfoDao.update(shareInfo1);
                }
                break;
            case R.id.tv_select_tag:
                // Current tags are sent so the tag screen starts from them; the result returns
                // under REQUEST_CODE_CHOOSE_TAGS.
                Intent i = new Intent(this, AddTagsActivity.class);
                if (mAddedTagList != null) {
                    i.putParcelableArrayListExtra("addedTags", (ArrayList<? extends Parcelable>) mAddedTagList);
                }
                startActivityForResult(i, REQUEST_CODE_CHOOSE_TAGS);
                break;
            case R.id.iv_edit_icon:
                // Asks before replacing when an icon was picked in this session or the record
                // already has a custom icon.
                if ((!ObjectUtils.isEmpty(stringList) && stringList.size() > 0) || !TextUtils.isEmpty(customIcon)) {
                    BMDialogUtils.getDialogTwoBtn(this,
                            "您已选择了一张图片作为icon，是否选择更换？",
                            "取消", "更换", (view1, type) -> {
                                if (type == BmCommonDialog.RIGHT_VIEW) {
                                    selectIcon();
                                }
                            }).show();
                } else {
                    selectIcon();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; for the two known codes, a null data intent does nothing.
        switch (requestCode) {
            case CHOOSE_PICTURE:
                if (data != null) {
                    stringList = Matisse.obtainPathResult(data);
                    if (stringList != null && stringList.size() > 0) {
                        // The first picked path is displayed at once, before any upload finishes.
                        BmImageLoader.displayRoundColorImage(this, stringList.get(0), shareAppIcon,10,getResources().getColor(R.color.black_50_000000));
                        BmLogUtils.i("TAGTAG","apkInfo:"+mApkInfo);
                        if (ObjectUtils.isEmpty(mApkInfo) && ObjectUtils.isEmpty(shareInfo)) {
                            if (!ObjectUtils.isEmpty(shareInfo)) {
                                UploadManager.getInstance().uploadApkIcon(contentBean.getImagesBucket(), contentBean.getImagesUploadPath(), oss, stringList.get(0), shareInfo.getPackageName(),SharingApplicationActivity.this);
                            }
                        } else {
                            // The picked path becomes the custom icon on the loaded row object. It
                            // is uploaded to the image bucket when upload info is present, tagged
                            // with the package name.
                            String packageName = mApkInfo != null ? mApkInfo.getPackageName() : shareInfo.getPackageName();
                            AppShareInfo shareInfo1 = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(packageName), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                            BmLogUtils.i("TAGTAG","unique:"+shareInfo1);
                            if (shareInfo1 != null) {
                                shareInfo1.setCustomIcon(stringList.get(0));
                            }
                            if (contentBean != null) {
                                UploadManager.getInstance().uploadApkIcon(contentBean.getImagesBucket(), contentBean.getImagesUploadPath(), oss, stringList.get(0), packageName,SharingApplicationActivity.this);
                            }
                        }

                    }
                }
                break;
            case REQUEST_CODE_CHOOSE_TAGS:
                if (data != null) {
                    List<GameTagsInfo.TagListBean> addedTags = data.getParcelableArrayListExtra("addedTags");
                    if (addedTags != null) {
                        // Replaces all shown tags and mAddedTagList. An empty list clears them
                        // (see addGameTags).
                        addGameTags(this, data.getParcelableArrayListExtra("addedTags"));
                    }
                }
                break;
            default:
                // Any other request code goes to the screenshot picker.
                photoPickerView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; events posted after this point are not
        // delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PermissionsUtils, with this activity as the result listener.
        PermissionsUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void passPermissons() {
        // On grant, the screenshot picker's adapter is asked to retry.
        photoPickerView.getPhotoAdapter().reTry();
    }

    @Override
    public void forbitPermissons() {

    }

    @Override
    public void shareApp(AppShareResult appShareResult) {
        // On success, a new share's draft row is deleted; edits leave any row alone.
        if (appShareResult.isRequestSuccess()) {
            if (TextUtils.isEmpty(shareDetail)) {
                AppShareInfo shareInfo1 = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(appShareResult.getPackageName()), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                if (shareInfo1 != null) {
                    appShareInfoDao.delete(shareInfo1);
                }
            }

            // An edit posts a RewardSuccess event, while a new share opens the detail page with
            // the returned appId and the sign "userShare". Both then post UpdateDraftsInfo and
            // close.
            if (!TextUtils.isEmpty(shareDetail)){
                EventBus.getDefault().post(new RewardSuccess("userShare"));
            }else {
                Intent intent = new Intent(this, BmAppShareDetailActivity.class);
                Bundle b = new Bundle();
                b.putString("appId", String.valueOf(appShareResult.getAppId()));
                b.putString("sign","userShare");
                intent.putExtras(b);
                startActivity(intent);
            }

            EventBus.getDefault().post(new UpdateDraftsInfo());
            finish();
        } else {
            // On failure the server message is shown, the overlay hides, and the picker is
            // refilled from imgPaths, which still holds the server copies.
            BMToast.show(this, appShareResult.getMsg());
            linearLodding.setVisibility(View.GONE);
            if(photoPickerView != null){
                photoPickerView.showPics(imgPaths);
            }
        }
    }

    /**
     * Two stages. While local screenshots remain, they go to UploadManager; once the APK counts as
     * uploaded, the share is published or updated here. uploadOver also publishes when both
     * completion flags arrive true.
     */
    public void upload() {
        if (pathList != null && pathList.size() > 0 && contentBean != null) {
            UploadManager.getInstance().clearImgCache();
            // The batch starts at index 0 with its first path; packageName1 and shareDetail travel
            // with it.
            UploadManager.getInstance().uploadImgLuban(this, contentBean.getImagesBucket(), contentBean.getImagesUploadPath(), oss, pathList, pathList.get(0), 0, fileUpload, packageName1, shareDetail);
        } else if (apkUploadStatus) {
            if (TextUtils.isEmpty(shareDetail)) {

                AppShareInfo shareInfo1 = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(packageName1), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                // The nickname falls back to the user name when it is empty. The row gets the
                // publish-time texts and tags and is saved before publishing; with no row, nothing
                // is sent.
                nickname = SystemUserCache.getSystemUserCache().nikeName;
                if (TextUtils.isEmpty(nickname)) {
                    nickname = SystemUserCache.getSystemUserCache().userName;
                }
                if (shareInfo1 != null) {
                    shareInfo1.setIntroduction(jianjie);
                    shareInfo1.setFeatures(texing);
                    setAppShareTagsInfo(shareInfo1);
                    appShareInfoDao.update(shareInfo1);
                    presenter.shareApp(this, nickname, shareInfo1);
                }
            } else {
                // 更新已分享的应用信息
                AppShareInfo ssShareInfo = new AppShareInfo();
                // The update record starts empty and carries only the app id, texts,
                // identification, optional icon, name and tags.
                ssShareInfo.setAppId(shareInfo.getAppId());
                ssShareInfo.setIntroduction(jianjie);
                ssShareInfo.setFeatures(texing);
                // Identification example: package "a.b", version "3", size 100 and user id "7" are
                // joined as "a.b31007" and hashed. uploadProgress uses the same formula to match
                // events.
                if (TextUtils.isEmpty(identification)) {
                    String s = mApkInfo == null ? shareInfo.getPackageName() : mApkInfo.getPackageName();
                    String s1 = mApkInfo == null ? shareInfo.getVersionCode() : String.valueOf(mApkInfo.getAppVersionCode());
                    long s2 = mApkInfo == null ? shareInfo.getSize() : mApkInfo.getAppSize();
                    ssShareInfo.setIdentification(MD5Util.MD5(s + s1 + s2 + SystemUserCache.getSystemUserCache().id));
                } else {
                    ssShareInfo.setIdentification(identification);
                }
                if (!TextUtils.isEmpty(gameUpdateIcon)) {
                    ssShareInfo.setUploadImgIcon(gameUpdateIcon);
                }
                // Uses the label text, which includes any rename made through tv_confirm.
                ssShareInfo.setName(shareAppName.getText().toString());
                setAppShareTagsInfo(ssShareInfo);
                presenter.updateShareApp(this, ssShareInfo, idDelateList);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadFail(UploadFail failEvent) {
        // Every failure event ends the loading state with the timeout message, whichever upload
        // failed.
        linearLodding.setVisibility(View.GONE);
        BMToast.show(this, getString(R.string.network_connected_timeout));
    }

    @Override
    public void uploadInfo(UploadInfo uploadInfo) {
        // Success stores the upload targets and rebuilds the OSS client, and a deferred publish
        // then continues. Failure only hides the overlay, and isState stays set.
        if (uploadInfo.isRequestSuccess()) {
            contentBean = uploadInfo.getContent();
            initOSS();
            if (isState) {
                upload();
            }
        } else {
            if (linearLodding != null && linearLodding.getVisibility() == View.VISIBLE) {
                linearLodding.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void uploadOver(AppShareInfo appShareInfo) {
        // Status 2 only relabels the button, while status 3 carries completion flags and may
        // publish. Other statuses change nothing before the network check at the end.
        switch (appShareInfo.getStatus()) {
            case 2:
                shareButton.setText("继续");
                break;
            case 3:
                // Both flags come from the event, and sign is reset so that publishing is no
                // longer blocked.
                apkUploadStatus = appShareInfo.getApkUploadOver();
                imgUploadStatus = appShareInfo.getImgUploadOver();
                sign = true;
                if (apkUploadStatus) {
                    shareButton.setText(R.string.uploadsuccess);
                    shareProgressBar.setProgress(100);
                    shareAppSize.setText(appShareInfo.getSize() / 1048576L + "M/" + appShareInfo.getSize() / 1048576L + "M");
                }
                // Publishing from here needs both the APK and the images finished.
                if (!apkUploadStatus || !imgUploadStatus) {
                    break;
                }
                // These locals shadow the fields, and the texts are read from the boxes now rather
                // than taken from publish time.
                String jianjie = shareAppIntroduction.getText().toString().trim();
                String texing = shareAppCharacteristic.getText().toString().trim();
                // Same branches as upload(), with two differences: the new-share path does not
                // save the row first, and the update path also sends the image keys from the
                // event.
                if (TextUtils.isEmpty(shareDetail)) {
                    AppShareInfo shareInfo = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(appShareInfo.getPackageName()), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                    nickname = SystemUserCache.getSystemUserCache().nikeName;
                    if (TextUtils.isEmpty(nickname)) {
                        nickname = SystemUserCache.getSystemUserCache().userName;
                    }
                    if (shareInfo != null) {
                        shareInfo.setIntroduction(jianjie);
                        shareInfo.setFeatures(texing);
                        setAppShareTagsInfo(shareInfo);
                        presenter.shareApp(this, nickname, shareInfo);
                    }
                } else {
                    // 更新已分享的应用信息
                    AppShareInfo ssShareInfo = new AppShareInfo();
                    ssShareInfo.setAppId(shareInfo.getAppId());
                    ssShareInfo.setIntroduction(jianjie);
                    ssShareInfo.setFeatures(texing);
                    if (TextUtils.isEmpty(identification)) {
                        String s = mApkInfo == null ? shareInfo.getPackageName() : mApkInfo.getPackageName();
                        String s1 = mApkInfo == null ? shareInfo.getVersionCode() : String.valueOf(mApkInfo.getAppVersionCode());
                        long s2 = mApkInfo == null ? shareInfo.getSize() : mApkInfo.getAppSize();
                        ssShareInfo.setIdentification(MD5Util.MD5(s + s1 + s2 + SystemUserCache.getSystemUserCache().id));
                    } else {
                        ssShareInfo.setIdentification(identification);
                    }
                    ssShareInfo.setUploadImgKeys(appShareInfo.getUploadImgKeys());
                    if (!TextUtils.isEmpty(gameUpdateIcon)) {
                        ssShareInfo.setUploadImgIcon(gameUpdateIcon);
                    }
                    ssShareInfo.setName(shareAppName.getText().toString());
                    setAppShareTagsInfo(ssShareInfo);
                    presenter.updateShareApp(this, ssShareInfo, idDelateList);
                }

                break;
        }
        // Runs for every status, so without a network the button is relabeled and a toast shown
        // even after the handling above.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            shareButton.setText("重试");
            BMToast.show(this, "网断了，请检查网络");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void uploadProgress(UploadMessage uploadMessage) {
        // Progress events may belong to any upload. This screen picks out its own by recomputing
        // the identification from the current app and comparing.
        if (mApkInfo == null && shareInfo == null) {
            return;
        }
        String p = mApkInfo == null ? shareInfo.getPackageName() : mApkInfo.getPackageName();
        String v = mApkInfo == null ? shareInfo.getVersionCode() : String.valueOf(mApkInfo.getAppVersionCode());
        long s = mApkInfo == null ? shareInfo.getSize() : mApkInfo.getAppSize();
        String mIdentification = MD5Util.MD5(p + v + s + SystemUserCache.getSystemUserCache().id);
        if (!mIdentification.equals(uploadMessage.getIdentification())) {
            return;
        }
        shareProgressBar.setProgress(uploadMessage.getProgress());//设置进度
        if (uploadMessage.getProgress() < 100) {
            // Example: 10485760 bytes done of 52428800 shows "10M/50M", and the button shows the
            // percentage, such as "20%".
            shareAppSize.setText(uploadMessage.getCurrentSize() / 1048576L + "M/" + s / 1048576L + "M");
            shareButton.setText(uploadMessage.getProgress() + "%");
            sign = false;
        } else if (mIdentification.equals(uploadMessage.getIdentification())) {
            // At 100, the bar and button show finished and publishing is allowed again.
            shareProgressBar.setProgress(100);//设置进度
            shareButton.setText(R.string.uploadsuccess);
            sign = true;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.sharing_application_activity;
    }

    private void uploadApk() {
        // Key for a newly chosen app: the server upload path, a slash, the MD5 of user id followed
        // by app name, then ".apk". A reopened record reuses its stored object key.
        String bucket = contentBean.getApkBucket();

        String key = mApkInfo != null
                ? contentBean.getApkUploadPath() + "/" + MD5Util.MD5(SystemUserCache.getSystemUserCache().id + mApkInfo.getName()) + ".apk"
                : shareInfo.getApkObjectKey();
        // A reopened record is turned into an ApkListBean, so mApkInfo is non-null from here on.
        // The stored version code must parse as an int, or parseInt throws.
        if (mApkInfo == null && shareInfo != null) {
            mApkInfo = new ApkListBean();
            mApkInfo.setPackageName(shareInfo.getPackageName());
            mApkInfo.setPath(shareInfo.getApkLocalFile());
            mApkInfo.setAppVersionCode(Integer.parseInt(shareInfo.getVersionCode()));
            mApkInfo.setAppSize(shareInfo.getSize());
        }
        // The current trimmed texts go along with the upload.
        UploadManager.getInstance().uploadApk(this, bucket, key, oss, mApkInfo, shareAppIntroduction.getText().toString().trim(), shareAppCharacteristic.getText().toString().trim(),null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a new share can leave a draft; for edits, the key falls through to the default
        // handling.
        if (TextUtils.isEmpty(shareDetail)){
            // The names are crossed: this variable holds the features box and the next one the
            // introduction. The draft save below stores each text in its matching column.
            String shareAppIntroductionStr = shareAppCharacteristic.getText().toString().trim();
            String shareAppCharacteristicStr = shareAppIntroduction.getText().toString().trim();
            List<String> checkedPhotoPathList = getCheckedPhotoPathList();
            // A picker list holding a single empty string counts as no screenshots.
            if (checkedPhotoPathList.size() == 1 && checkedPhotoPathList.get(0).equals("")){
                checkedPhotoPathList.clear();
            }
            String packageName = mApkInfo != null ? mApkInfo.getPackageName() :  shareInfo!=null? shareInfo.getPackageName() : null;
            AppShareInfo shareInfo1 = !TextUtils.isEmpty(packageName) ?

                    appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(packageName), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique() : null;
            // The prompt appears only for the back key, and only when there is a stored row or any
            // typed text or screenshot; otherwise default handling runs.
            if (shareInfo1 != null || !TextUtils.isEmpty(shareAppIntroductionStr) || !TextUtils.isEmpty(shareAppCharacteristicStr) || (checkedPhotoPathList != null && checkedPhotoPathList.size() > 0)) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    View.OnClickListener listener = v -> {
                        switch (v.getId()) {
                            // Save draft writes the texts, the picked icon, the screenshot paths
                            // (null when none) and the tags to the row. Without a row, the dialog
                            // still closes, UpdateDraftsInfo is posted and the screen finishes.
                            case R.id.ll_save_draft:
                                TCAgent.onEvent(SharingApplicationActivity.this, "biu一下", "保存草稿");
                                if (mApkInfo == null && shareInfo == null) {
                                    BMToast.show(SharingApplicationActivity.this, "请选择要分享的应用");
                                    return;
                                }
                                String packageName_ = mApkInfo != null ? mApkInfo.getPackageName() : shareInfo.getPackageName();
                                AppShareInfo shareInfo2 = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(packageName_), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                                if (shareInfo2 != null) {
                                    shareInfo2.setFeatures(shareAppIntroductionStr);
                                    shareInfo2.setIntroduction(shareAppCharacteristicStr);
                                    if(!ObjectUtils.isEmpty(stringList) && stringList.size() > 0){
                                        shareInfo2.setCustomIcon(stringList.get(0));
                                    }
                                    if (checkedPhotoPathList.size() > 0) {
                                        shareInfo2.setLocalImgPaths(checkedPhotoPathList);
                                    } else {
                                        shareInfo2.setLocalImgPaths(null);
                                    }
                                    setAppShareTagsInfo(shareInfo2);
                                    appShareInfoDao.update(shareInfo2);
                                }
                                dialog.dismiss();
                                EventBus.getDefault().post(new UpdateDraftsInfo());
                                finish();
                                break;
                            case R.id.tv_not_preserved:
                                TCAgent.onEvent(SharingApplicationActivity.this, "biu一下", "不保存");
                                // Discard deletes the row for mApkInfo's package and stops its APK
                                // upload. When mApkInfo is null, any stored row is kept.
                                if (mApkInfo != null) {
                                    AppShareInfo draftInfo = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(mApkInfo.getPackageName()), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                                    if (draftInfo != null) {
                                        appShareInfoDao.delete(draftInfo);
                                    }
                                    UploadManager.getInstance().stopUploadApk(mApkInfo.getPackageName());
                                }
                                dialog.dismiss();
                                finish();
                                break;
                            // Cancel and close only dismiss the dialog, leaving the screen open.
                            case com.torvenix.forum.R.id.tv_cancel:
                                TCAgent.onEvent(SharingApplicationActivity.this, "biu一下", "取消");
                                dialog.dismiss();
                                break;
                            case R.id.dialog_close:
                                dialog.dismiss();
                                break;

                        }
                    };
                    dialog = new ShareAppDialog(SharingApplicationActivity.this, listener);
                    dialog.show();
                    // Returning true consumes the back key, so the activity stays open until a
                    // dialog button finishes it.
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void backEvent() {
        // Back-arrow counterpart of onKeyDown. Edits close at once; new shares get the same draft
        // prompt, or close directly when nothing was entered.
        if (!TextUtils.isEmpty(shareDetail)){
            finish();
        }else {
            String shareAppIntroductionStr = shareAppCharacteristic.getText().toString().trim();
            String shareAppCharacteristicStr = shareAppIntroduction.getText().toString().trim();
            List<String> checkedPhotoPathList = getCheckedPhotoPathList();
            if (checkedPhotoPathList.size() == 1 && checkedPhotoPathList.get(0).equals("")){
                checkedPhotoPathList.clear();
            }
            String packageName = mApkInfo != null ? mApkInfo.getPackageName() :  shareInfo!=null? shareInfo.getPackageName() : null;
            AppShareInfo shareInfo1 = !TextUtils.isEmpty(packageName) ?

                    appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(packageName), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique() : null;
            // Same condition as onKeyDown, minus the key check, since only the back arrow calls
            // this.
            if (shareInfo1 != null || !TextUtils.isEmpty(shareAppIntroductionStr) || !TextUtils.isEmpty(shareAppCharacteristicStr) || (checkedPhotoPathList != null && checkedPhotoPathList.size() > 0)) {
                View.OnClickListener listener = v -> {
                    switch (v.getId()) {
                        case R.id.ll_save_draft:
                            TCAgent.onEvent(SharingApplicationActivity.this, "biu一下", "保存草稿");
                            if (mApkInfo == null && shareInfo == null) {
                                BMToast.show(SharingApplicationActivity.this, "请选择要分享的应用");
                                return;
                            }
                            String packageName_ = mApkInfo != null ? mApkInfo.getPackageName() : shareInfo.getPackageName();
                            AppShareInfo shareInfo2 = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(packageName_), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                            if (shareInfo2 != null) {
                                shareInfo2.setFeatures(shareAppIntroductionStr);
                                shareInfo2.setIntroduction(shareAppCharacteristicStr);
                                if(!ObjectUtils.isEmpty(stringList) && stringList.size() > 0){
                                    shareInfo2.setCustomIcon(stringList.get(0));
                                }
                                if (checkedPhotoPathList.size() > 0) {
                                    shareInfo2.setLocalImgPaths(checkedPhotoPathList);
                                } else {
                                    shareInfo2.setLocalImgPaths(null);
                                }
                                setAppShareTagsInfo(shareInfo2);
                                appShareInfoDao.update(shareInfo2);
                            }
                            dialog.dismiss();
                            EventBus.getDefault().post(new UpdateDraftsInfo());
                            finish();
                            break;
                        case R.id.tv_not_preserved:
                            TCAgent.onEvent(SharingApplicationActivity.this, "biu一下", "不保存");
                            if (mApkInfo != null) {
                                AppShareInfo draftInfo = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(mApkInfo.getPackageName()), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                                if (draftInfo != null) {
                                    appShareInfoDao.delete(draftInfo);
                                }
                                UploadManager.getInstance().stopUploadApk(mApkInfo.getPackageName());
                            }
                            dialog.dismiss();
                            finish();
                            break;
                        case com.torvenix.forum.R.id.tv_cancel:
                            TCAgent.onEvent(SharingApplicationActivity.this, "biu一下", "取消");
                            dialog.dismiss();
                            break;
                        case R.id.dialog_close:
                            dialog.dismiss();
                            break;

                    }
                };
                dialog = new ShareAppDialog(SharingApplicationActivity.this, listener);
                dialog.show();
            } else finish();
        }
    }

    /**
     * Rebuilds the tag chips. It returns early when checkContext reports true, and a null list
     * keeps the current tags and chips; an empty list clears them.
     */
    private void addGameTags(Context context, List<GameTagsInfo.TagListBean> mAddedTagList) {
        if (BmGlideUtils.checkContext(context)) return;
        if (mAddedTagList == null) return;
        this.mAddedTagList = mAddedTagList;
        mFlowLayout.removeAllViews();
        //把标签显示出来
        for (GameTagsInfo.TagListBean tagListBean : mAddedTagList) {
            TextView textView = new TextView(context);
            // Each chip gets its margins and padding converted from dp, a 12 sp single line of
            // text and the themed background.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 0;
            lp.bottomMargin = 0;
            lp.topMargin = UIUtil.dip2px(this, 8);
            lp.rightMargin = UIUtil.dip2px(this, 12);
            textView.setLayoutParams(lp);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(com.torvenix.forum.R.drawable.bm_shape_bg_color_theme_r2);
            textView.setTextColor(context.getResources().getColor(com.torvenix.shahe.R.color.color_ffffff));
            textView.setPadding(UIUtil.dip2px(this, 12), UIUtil.dip2px(this, 6), UIUtil.dip2px(this, 12), UIUtil.dip2px(this, 6));
            textView.setSingleLine();
            textView.setText(tagListBean.getTagName());
            mFlowLayout.addView(textView);
        }
    }

    /**
     * Tags are written through toString, and initValue reads them back with Gson, so toString must
     * produce JSON for the round trip. While no tags were picked, the row's existing tags are left
     * as they are; tags that were all removed are stored as an empty list.
     */
    private void setAppShareTagsInfo(AppShareInfo shareInfo1) {
        if (mAddedTagList != null) {
            List<String> addedTagList = new ArrayList<>();
            for (GameTagsInfo.TagListBean tagListBean : mAddedTagList) {
                addedTagList.add(tagListBean.toString());
            }
            shareInfo1.setAddedTagList(addedTagList);
        }
    }

    /**
     * Opens the icon picker only when both storage permissions are held.
     */
    private void selectIcon() {
        if (PermissionsUtils.getInstance().hasPermissions(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Allows a single image, with camera capture through the FileProvider authority made
            // of the package name plus ".MyFileProvider". The result returns to onActivityResult
            // under CHOOSE_PICTURE.
            Matisse.from(SharingApplicationActivity.this)
                    .choose(MimeType.ofImage(), true)
                    .countable(true)// 有序选择图片 123456...
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, getPackageName() + ".MyFileProvider"))
                    .maxSelectable(1)// 最大选择数量为1
                    .gridExpectedSize(getResources().getDimensionPixelSize(com.torvenix.forum.R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())// 图片加载引擎
                    .forResult(CHOOSE_PICTURE);
        } else {
            // Without the permissions they are requested with code 112, and the picker is not
            // opened on this call.
            PermissionsUtils.getInstance().requestPermissions(this, ChannelUtils.getAppName(this) + "申请存储权限",
                    112, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }
}
