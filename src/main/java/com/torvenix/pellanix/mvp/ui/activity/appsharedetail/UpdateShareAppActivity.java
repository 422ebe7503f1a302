/*
 * Publishes an update to an app the user already shared. The entry to update comes from the
 * "shareInfo" extra. A newer APK of the same package arrives as an ApkListBean event and is
 * uploaded with its icon and screenshots through UpdateAppManager. The presenter then submits the
 * update text. Upload buckets and paths come from presenter.getUploadInfo, which calls back
 * uploadInfo; that stores them, builds the object-storage client and resumes any upload deferred
 * through isAppUpload. The shared state is one local AppShareInfo row per package and user id: the
 * publish button, uploadApkScreenshot and uploadOver all re-query it, and a successful share or
 * onDestroy deletes it. Upload progress and results reach the screen as EventBus events.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.STSGetter;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.greendaolib.bean.AppShareInfo;
import com.pellanix.greendaolib.db.AppShareInfoDao;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.business.UpdateAppManager;
import com.torvenix.pellanix.data.appshare.AppIconUpdateInfo;
import com.torvenix.pellanix.data.appshare.AppShareResult;
import com.torvenix.pellanix.data.appshare.UploadFail;
import com.torvenix.pellanix.data.events.UploadMessage;
import com.torvenix.pellanix.data.homepage.ApkListBean;
import com.torvenix.pellanix.data.model.appinfo.FileUpload;
import com.torvenix.pellanix.data.model.appinfo.UploadInfo;
import com.torvenix.pellanix.mvp.contract.SharingApplicationContract;
import com.torvenix.pellanix.mvp.presenter.SharingApplicationPresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.widget.CircleProgressBar.CircleProgressBar;
import com.torvenix.resource.Provider;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateShareAppActivity extends BamenActivity implements SharingApplicationContract.View {

    /**
     * Request code for EditSharingInfoActivity; onActivityResult reacts only to this code.
     */
    private final static int UPDATE_APP_INFO_CODE = 1001;

    @BindView(R.id.actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.tv_update_add)
    TextView mTvAddApp;
    @BindView(R.id.fl_add_container)
    FrameLayout mFlAddContainer;
    @BindView(R.id.app_update_state)
    FrameLayout mAppUpdateState;
    @BindView(R.id.iv_update_icon)
    ImageView mIvAppIcon;
    @BindView(R.id.tv_update_app_name)
    TextView mTvAppName;
    @BindView(R.id.tv_current_version)
    TextView mTvCurrentVersion;
    @BindView(R.id.tv_current_size)
    TextView mTvCurrentSize;
    @BindView(R.id.tv_update_version)
    TextView mTvUpdateVersion;
    @BindView(R.id.tv_update_size)
    TextView mTvUpdateSize;
    @BindView(R.id.tv_update_progress)
    TextView mTvProgress;
    @BindView(R.id.pgb_update)
    ProgressBar mPgbUpdate;
    @BindView(R.id.et_edit_content)
    EditText mEtContent;
    @BindView(R.id.cb_update_agreement)
    CheckBox mCbAgreement;
    @BindView(R.id.tv_update_agreement)
    TextView mTvAgreement;
    @BindView(R.id.tv_edit_app)
    TextView mTvEdit;
    @BindView(R.id.share_loading)
    CircleProgressBar mLoadingView;

    /**
     * Newer APK picked by the user. It is set only in getApkInfo after the package and version
     * checks pass, so while it is null the code uses shareInfo's package name instead.
     */
    private ApkListBean mApkInfo;
    private SharingApplicationContract.Presenter mPresenter;
    /**
     * Bucket names and upload paths from the upload-info request. While it is null, APK uploads
     * are deferred and publishing asks the user to retry.
     */
    private UploadInfo.ContentBean mContentBean;
    /**
     * Created in initOSS only after upload info arrives, so upload calls made before then receive
     * null.
     */
    private OSSClient oss;
    /**
     * Every lookup on this DAO filters by package name plus the current user id and calls
     * unique(), so one row per package and user is expected.
     */
    private AppShareInfoDao appShareInfoDao = BamenDBManager.getInstance().getDaoSession().getAppShareInfoDao();
    private AppShareInfo shareInfo;

    /**
     * Read from the "state" extra, defaulting to -1. When it is 4, no new APK is required and the
     * presenter's updateUpgradeApp is used instead of upgradeApp.
     */
    private int mState;
    /**
     * Becomes true when a progress event reaches 100 or uploadOver sees status 3, and false while
     * progress is below 100. Outside state 4, publishing is refused until it is true.
     */
    private boolean isUploadApk;
    /**
     * Marks that uploadApk must run as soon as upload info arrives; uploadInfo clears it before
     * uploading.
     */
    private boolean isAppUpload;
    private String updateContent;
    /**
     * packageName and versionCode come from shareInfo and are the reference values that getApkInfo
     * checks an incoming APK against.
     */
    private String packageName;
    private int versionCode;
    private long appId;
    //创建Pattern
    Pattern emoJi = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    @Override
    public int layoutId() {
        return R.layout.activity_update_sharing_app;
    }

    /**
     * Registers on EventBus first so no upload events are missed, then requests upload info at
     * once, so mContentBean is often ready before the user picks an APK.
     */
    @Override
    public void initView() {

        EventBus.getDefault().register(this);
        mPresenter = new SharingApplicationPresenter(this);
        mPresenter.getUploadInfo(SystemUserCache.getSystemUserCache().id, "APP_SHARE");

        onClick();
        initActionBar();
        initData();

    }

    private void initActionBar() {
        //返回键监听
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        //标题
        actionBar.setMiddleTitle("分享游戏", "#000000");
        //右边的按钮
        actionBar.setRightTitle(getResources().getString(R.string.pulish));
    }

    /**
     * Fills the header from the "shareInfo" extra; the size text comes from the separate "sizeStr"
     * extra.
     */
    @SuppressLint("SetTextI18n")
    private void initData() {

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getSerializable("shareInfo") != null) {
                shareInfo = (AppShareInfo) getIntent().getExtras().getSerializable("shareInfo");
                if (!ObjectUtils.isEmpty(shareInfo)) {
                    appId = shareInfo.getAppId();
                    packageName = shareInfo.getPackageName();
                    // An unparsable version code becomes 0. Any APK with a version code above 0
                    // then passes the check in getApkInfo.
                    versionCode = CommonUtils.getStringToInt(shareInfo.getVersionCode(), 0);
                    String appName = shareInfo.getName();
                    if (!TextUtils.isEmpty(appName)) {
                        mTvAppName.setText(appName);
                    }

                    String uploadImgIcon = shareInfo.getUploadImgIcon();
                    if (!TextUtils.isEmpty(uploadImgIcon)) {
                        BmImageLoader.displayRoundImage(this,uploadImgIcon,mIvAppIcon,10);
                    }

                    String currentVersion = shareInfo.getVersion();
                    if (!TextUtils.isEmpty(currentVersion)) {
                        mTvCurrentVersion.setText("当前版本：" + currentVersion);
                    }

                    String currentSize = getIntent().getExtras().getString("sizeStr");
                    if (!TextUtils.isEmpty(currentSize)) {
                        mTvCurrentSize.setText("游戏大小：" + currentSize);
                    }

                    mState = getIntent().getIntExtra("state", -1);
                    // State 4 shows the edit link, hides the add-package area and pre-fills the
                    // saved update text.
                    if (mState == 4) {
                        mTvEdit.setVisibility(View.VISIBLE);
                        mFlAddContainer.setVisibility(View.GONE);
                        mEtContent.setText(shareInfo.getUpdateContent());
                        // Inserts shareInfo when this user has no row for the package, so the
                        // publish handler and uploadApkScreenshot can find a row without a new
                        // APK.
                        AppShareInfo appShareInfo = appShareInfoDao.queryBuilder().where(
                                AppShareInfoDao.Properties.PackageName.eq(packageName),
                                AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)
                        ).unique();
                        if (ObjectUtils.isEmpty(appShareInfo)) {
                            appShareInfoDao.insert(shareInfo);
                        }
                    }
                }
            }

        }

        // The agreement label is a string resource formatted with the channel's app name.
        mTvAgreement.setText(getString(R.string.bm_xieyi, ChannelUtils.getAppName(this)));
    }

    /**
     * Each click stream keeps only the first click within AtConstants.COMMON_ONE seconds, so
     * double taps do not start an activity or an upload twice.
     */
    @SuppressLint("CheckResult")
    private void onClick() {
        RxView.clicks(mTvEdit)
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(this, EditSharingInfoActivity.class);
                    if (!ObjectUtils.isEmpty(mApkInfo)) {
                        intent.putExtra("packageName", mApkInfo.getPackageName());
                    } else {
                        // With no new APK picked, the package name comes from shareInfo.
                        intent.putExtra("packageName", shareInfo.getPackageName());
                    }
                    intent.putExtra("features", shareInfo.getFeatures());
                    intent.putExtra("introduction", shareInfo.getIntroduction());
                    // Passes features, introduction and local image paths from shareInfo so the
                    // edit screen opens pre-filled.
                    intent.putStringArrayListExtra("localImgPaths",(ArrayList<String>) shareInfo.getLocalImgPaths());
                    startActivityForResult(intent, UPDATE_APP_INFO_CODE);
                });

        RxView.clicks(mTvAddApp)
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(o -> startActivity(new Intent(this, AppListActivity.class)));

        // Tapping the upload-state area depends on the stored row's status. Status 1 stops the
        // running upload, status 3 reopens the app list, and anything else starts the upload if
        // upload info is present.
        RxView.clicks(mAppUpdateState)
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // This area is made visible only in getApkInfo, after mApkInfo is set, so a
                    // tap here always has an APK.
                    String appPackageName = mApkInfo.getPackageName();
                    AppShareInfo appShareInfo = appShareInfoDao.queryBuilder().where(
                            AppShareInfoDao.Properties.PackageName.eq(appPackageName),
                            AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)
                    ).unique();
                    if (appShareInfo != null && appShareInfo.getStatus() == 1) {
                        UpdateAppManager.getInstance().stopUploadApk(appPackageName);
                    } else if (appShareInfo != null && appShareInfo.getStatus() == 3) {
                        startActivity(new Intent(this, AppListActivity.class));
                    } else if (mContentBean != null) {
                        uploadApk();
                    }
                });
        RxView.clicks(mTvAgreement)
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Intent i_web = new Intent(this, BmWebViewActivity.class);
                    i_web.putExtra("url", BmConstants.SHARING_AGREEMENT);
                    i_web.putExtra("title", "协议");
                    startActivity(i_web);
                });

        // Publish runs its checks in order: network, emoji, empty text, minimum length, agreement,
        // package and upload state, then upload info. The first failing check shows a toast and
        // stops.
        RxView.clicks(actionBar.getRightTitle())
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (!BmNetWorkUtils.isNetworkAvailable()) {
                        BMToast.show(this, "网断了，请检查网络");
                        return;
                    }
                    updateContent = mEtContent.getText().toString();
                    // The emoJi pattern is matched against the text; any match blocks publishing.
                    Matcher emotionEmoji = emoJi.matcher(updateContent);
                    if (emotionEmoji.find()) {
                        BMToast.show(this, R.string.emoji_is_unsupport);
                        return;
                    }

                    if (TextUtils.isEmpty(updateContent)) {
                        BMToast.show(this, "请输入更新内容");
                        return;
                    }

                    // Length is counted after removing spaces, so "a b c d e f g h i j" counts as
                    // 10 and passes, while nine letters padded with spaces fail.
                    if (updateContent.replace(" ", "").length() < 10) {
                        BMToast.show(this, "更新内容不能少于10字");
                        return;
                    }

                    if (!mCbAgreement.isChecked()) {
                        BMToast.show(this, "请勾选并同意分享协议");
                        return;
                    }

                    AppShareInfo appShareInfo;
                    // Outside state 4, a new APK must be picked, its row must exist and its upload
                    // must have finished.
                    if (mState != 4) {
                        if (mApkInfo == null) {
                            BMToast.show(this, "请添加应用更新包");
                            return;
                        }

                        appShareInfo = appShareInfoDao.queryBuilder().where(
                                AppShareInfoDao.Properties.PackageName.eq(mApkInfo.getPackageName()),
                                AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)
                        ).unique();
                        if (appShareInfo != null) {
                            if (!isUploadApk) {
                                BMToast.show(this, "应用还在上传中，暂时不能发布，请耐心等待");
                                return;
                            }
                        } else {
                            // No row exists for the picked APK, so isAppUpload is set and the
                            // upload starts when uploadInfo next fires.
                            isAppUpload = true;
                            BMToast.show(this, "请添加应用更新包");
                            return;
                        }
                    } else {
                        // In state 4 the row is the one initData inserted or found for shareInfo's
                        // package.
                        appShareInfo = appShareInfoDao.queryBuilder().where(
                                AppShareInfoDao.Properties.PackageName.eq(shareInfo.getPackageName()),
                                AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)
                        ).unique();
                    }

                    // Upload info has not arrived yet, so it is requested again and this tap ends.
                    if (mContentBean == null) {
                        mPresenter.getUploadInfo(SystemUserCache.getSystemUserCache().id, "APP_SHARE");
                        BMToast.show(this, "上传信息获取中，请稍后重试");
                        return;
                    }

                    mLoadingView.setVisibility(View.VISIBLE);

                    // With a custom icon, the icon is uploaded first and its completion event
                    // (AppIconUpdateInfo) calls uploadApkScreenshot. Without one, screenshots
                    // start directly.
                    String uploadIcon = appShareInfo.getCustomIcon();
                    if (!TextUtils.isEmpty(uploadIcon)) {
                        UpdateAppManager.getInstance().uploadApkIcon(mContentBean.getImagesBucket(),
                                mContentBean.getImagesUploadPath(), oss, uploadIcon,
                                !ObjectUtils.isEmpty(mApkInfo) ? mApkInfo.getPackageName() : shareInfo.getPackageName(), this);
                    } else {
                        uploadApkScreenshot();
                    }
                });
    }

    /**
     * Builds the APK object key as the upload path, "/", the MD5 of the user id joined with the
     * app name, then ".apk". For user 42 and app name "Foo" the hashed text is "42Foo".
     */
    private void uploadApk() {
        long id = SystemUserCache.getSystemUserCache().id;
        String path = mContentBean.getApkUploadPath() + "/" + MD5Util.MD5(id + mApkInfo.getName()) + ".apk";

        // Features, introduction and image paths always come from shareInfo, so initData must have
        // found a shareInfo extra.
        UpdateAppManager.getInstance().uploadApk(mContentBean.getApkBucket(), path,
                oss, mApkInfo, appId, shareInfo.getFeatures(), shareInfo.getIntroduction(), shareInfo.getLocalImgPaths());
        AppShareInfo appShareInfo = appShareInfoDao.queryBuilder().where(
                AppShareInfoDao.Properties.PackageName.eq(mApkInfo.getPackageName()),
                AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)
        ).unique();
        // Uploads the APK's own icon when the stored row has no uploaded icon yet. This call
        // passes no callback, unlike the one in the publish handler.
        if (appShareInfo != null && TextUtils.isEmpty(appShareInfo.getUploadImgIcon())) {
            UpdateAppManager.getInstance().uploadApkIcon(mContentBean.getImagesBucket(),
                    mContentBean.getImagesUploadPath(), oss, mApkInfo.getIcon(),mApkInfo.getPackageName());
        }
    }

    /**
     * Splits the row's image paths. Those containing "share-app" are treated as keys that are
     * already uploaded; the rest are local files still to upload.
     */
    private void uploadApkScreenshot() {
        AppShareInfo appShareInfo = appShareInfoDao.queryBuilder().where(
                AppShareInfoDao.Properties.PackageName.eq(
                        !ObjectUtils.isEmpty(mApkInfo) ? mApkInfo.getPackageName() : shareInfo.getPackageName()
                ),
                AppShareInfoDao.Properties.UserId.eq(
                        SystemUserCache.getSystemUserCache().id
                )
        ).unique();
        List<String> imgPaths = appShareInfo.getLocalImgPaths();
        List<String> imgKeys = new ArrayList<>();
        if (imgPaths != null && imgPaths.size() > 0) {
            List<String> localPaths = new ArrayList<>();
            // Works on a copy so removing already-uploaded entries does not change the list held
            // by the entity.
            localPaths.addAll(imgPaths);
            for (Iterator<String> iterator = localPaths.iterator(); iterator.hasNext(); ) {
                String imgPath = iterator.next();
                if (imgPath.contains("share-app")) {
                    imgKeys.add(imgPath);
                    iterator.remove();
                }
            }
            if (localPaths.size() > 0) {
                UpdateAppManager.getInstance().clearImgCache();
                // Clears the image cache, then uploads the remaining local files starting at index
                // 0 with the first path, the keys collected so far and a new FileUpload.
                UpdateAppManager.getInstance().uploadImgLuBan(this, mContentBean.getImagesBucket(), mContentBean.getImagesUploadPath(), oss, localPaths, localPaths.get(0), imgKeys, 0, new FileUpload(),
                        !ObjectUtils.isEmpty(mApkInfo) ? mApkInfo.getPackageName() : shareInfo.getPackageName());
            } else {
                // Every image already has a key, so the keys and text are stored on the row and
                // submitted without uploading.
                appShareInfo.setUpdateContent(updateContent);
                appShareInfo.setUploadImgKeys(imgKeys);
                // State 4 edits the pending update through updateUpgradeApp; any other state
                // creates one through upgradeApp.
                if (mState != 4) {
                    mPresenter.upgradeApp(this, appShareInfo);
                } else {
                    mPresenter.updateUpgradeApp(this, appShareInfo);
                }
            }
        } else {
            // With no images, only the update text is set before submitting.
            appShareInfo.setUpdateContent(updateContent);
            if (mState != 4) {
                mPresenter.upgradeApp(this, appShareInfo);
            } else {
                mPresenter.updateUpgradeApp(this, appShareInfo);
            }

        }
    }

    /**
     * Accepts a picked APK only if its package matches the shared app and its version code is
     * strictly higher. With a stored code of 5, code 5 is rejected and 6 is accepted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void getApkInfo(ApkListBean apkListBean) {
        if (apkListBean != null) {
            if (!TextUtils.equals(packageName, apkListBean.getPackageName())) {//添加的应用包名和更新应用的包名不一致
                BMToast.show(this, "包名不一致，请重新上传~");
                return;
            }
            if (apkListBean.getAppVersionCode() <= versionCode) {                   //版本号更新之后不高于之前的版本，屏蔽
                BMToast.show(this, "版本号过低，请重新上传~");
                return;
            }

            mApkInfo = apkListBean;
            mTvAddApp.setVisibility(View.GONE);
            mAppUpdateState.setVisibility(View.VISIBLE);
            mTvEdit.setVisibility(View.VISIBLE);
            mIvAppIcon.setImageDrawable(apkListBean.getIcon());
            mTvAppName.setText(apkListBean.getName());
            mTvUpdateVersion.setText("更新版本：" + apkListBean.getAppVersion());
            // Sizes are shown in megabytes by dividing the byte count by 1024*1024, and the
            // progress text starts at zero.
            mTvUpdateSize.setText("更新大小：" + apkListBean.getAppSize() / (1024 * 1024) + "M");
            mTvProgress.setText("0M/" + apkListBean.getAppSize() / (1024 * 1024) + "M");
            // Uploads now if upload info is present; otherwise flags the upload and requests the
            // info, so uploadInfo finishes it.
            if (mContentBean != null) {
                uploadApk();
            } else {
                isAppUpload = true;
                mPresenter.getUploadInfo(SystemUserCache.getSystemUserCache().id, "APP_SHARE");
            }
        }
    }

    /**
     * Declared without a thread mode, so EventBus delivers it on the posting thread and
     * uploadApkScreenshot runs there.
     */
    @Subscribe
    public void getAppIcon(AppIconUpdateInfo appIconUpdateInfo) {
        uploadApkScreenshot();
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_app_update_page);
    }

    /**
     * The STS getter fetches temporary upload credentials from the app's own API, passing the user
     * id and the APP_SHARE module. The client uses the fixed regional endpoint.
     */
    public void initOSS() {
        String stsServer = Provider.getProperty("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?userId=" + SystemUserCache.getSystemUserCache().id + "&systemModule=APP_SHARE";
        String endpoint = "https://oss-cn-shenzhen.aliyuncs.com";
        STSGetter stsGetter = new STSGetter(stsServer);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试2次
        oss = new OSSClient(getApplicationContext(), endpoint, stsGetter, conf);
    }


    /**
     * Any non-null result data from the edit screen relabels the edit link; resultCode is not
     * checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UPDATE_APP_INFO_CODE) {
            if (data != null) {
                mTvEdit.setText("已修改");
            }
        }
    }

    /**
     * Unregisters from EventBus and deletes this user's row for the picked APK's package, or for
     * shareInfo's package when no APK was picked. Leaving the screen therefore discards the draft
     * row, including one inserted in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AppShareInfo appShareInfo;
        if (!ObjectUtils.isEmpty(mApkInfo)) {
            appShareInfo = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(mApkInfo.getPackageName()),
                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
        } else {
            appShareInfo = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
        }

        if (!ObjectUtils.isEmpty(appShareInfo)) {
            appShareInfoDao.delete(appShareInfo);
        }
    }

    /**
     * Hides the loading view in both cases. On success it deletes the local row, opens the detail
     * page with appId as a string and newDetails set to true, and finishes. On failure it shows
     * the server's message.
     */
    @Override
    public void shareApp(AppShareResult appShareResult) {
        mLoadingView.setVisibility(View.GONE);
        if (appShareResult.isRequestSuccess()) {
            AppShareInfo appShareInfo = appShareInfoDao.queryBuilder().where(
                    AppShareInfoDao.Properties.PackageName.eq(appShareResult.getPackageName()),
                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)
            ).unique();

            if (appShareInfo != null) {
                appShareInfoDao.delete(appShareInfo);
            }

            Intent intent = new Intent(this, BmAppShareDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("appId", String.valueOf(appShareResult.getAppId()));
            bundle.putBoolean("newDetails", true);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            BMToast.show(this, appShareResult.getMsg());
        }
    }

    /**
     * On success it stores the upload info, builds the OSS client and runs a deferred APK upload.
     * On failure nothing changes, so the publish button will request the info again.
     */
    @Override
    public void uploadInfo(UploadInfo uploadInfo) {
        if (uploadInfo.isRequestSuccess()) {
            mContentBean = uploadInfo.getContent();
            initOSS();
            if (isAppUpload) {
                isAppUpload = false;
                uploadApk();
            }
        }
    }

    /**
     * Any image-upload failure hides the loading view and shows a toast; the screen stays as it
     * was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadFail(UploadFail failEvent) {
        mLoadingView.setVisibility(View.GONE);
        BMToast.show(this, "图片上传失败");
    }

    /**
     * Handles upload status events. Status 2 relabels progress as "继续". Status 3 marks the APK
     * upload finished and submits right away if the row already reports its images uploaded, which
     * covers images finishing before the APK.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadOver(AppShareInfo localAppInfo) {
        int state = localAppInfo.getStatus();
        switch (state) {
            case 2:
                mTvProgress.setText("继续");
                break;
            case 3:
                isUploadApk = true;
                mTvProgress.setText(R.string.update_app_uploadsuccess);
                mPgbUpdate.setProgress(100);
                AppShareInfo appShareInfo = appShareInfoDao.queryBuilder().where(
                        AppShareInfoDao.Properties.PackageName.eq(
                                !ObjectUtils.isEmpty(mApkInfo) ? mApkInfo.getPackageName() : localAppInfo.getPackageName()
                        ),
                        AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)
                ).unique();

                if (appShareInfo != null && appShareInfo.getImgUploadOver()) {
                    appShareInfo.setUpdateContent(updateContent);
                    if (mState != 4) {
                        mPresenter.upgradeApp(this, appShareInfo);
                    } else {
                        mPresenter.updateUpgradeApp(this, appShareInfo);
                    }
                }
                break;
        }
        // Checked after every status, so an offline device sees "重试" even over the status-3 text.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            mTvProgress.setText("重试");
            BMToast.show(this, "网断了，请检查网络");
        }
    }

    /**
     * Only events whose identification equals the MD5 of package, version code, size and user id
     * for the current APK move the bar, so events for other uploads are ignored.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadProgress(UploadMessage uploadMessage) {
        if (mApkInfo == null) {
            return;
        }

        String apkPackage = MD5Util.MD5(mApkInfo.getPackageName() + String.valueOf(mApkInfo.getAppVersionCode()) + String.valueOf(mApkInfo.getAppSize()) + SystemUserCache.getSystemUserCache().id);
        if (apkPackage.equals(uploadMessage.getIdentification())) {
            mPgbUpdate.setProgress(uploadMessage.getProgress());
            // Below 100 the APK counts as still uploading and publishing is blocked; at 100 the
            // bar is pinned full and isUploadApk allows publishing.
            if (uploadMessage.getProgress() < 100) {
                //显示上传进度
                isUploadApk = false;
                mTvProgress.setText(uploadMessage.getProgress() + "%");
            } else {
                if (apkPackage.equals(uploadMessage.getIdentification())) {
                    isUploadApk = true;
                    mPgbUpdate.setProgress(100);
                    mTvProgress.setText(R.string.update_app_uploadsuccess);
                }
            }
        }
    }

}
