/*
 * Runs the screen where a user attaches a processed video, links a game, writes a title, and then
 * publishes the video, saves it as a local draft or discards it. The int isVideoUploadStatus
 * drives the screen: 0 means no video, 1 paused, 2 uploading, 3 failed and 4 uploaded. It decides
 * what the cover widget shows and what each tap does. UploadVideoService does the transfers,
 * steered by an int "flag" extra, and progress and status come back as EventBus events matched
 * against an MD5 identification of the current video. The presenter's answers arrive in
 * getUploadInfo and relseaseView, and draft rows live in a greenDAO table looked up by compressed
 * path plus user id.
 */
package com.torvenix.gamevideo.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.AddVideoBus;
import com.torvenix.gamevideo.bean.GVAuditBean;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVImageUploadBus;
import com.torvenix.gamevideo.bean.GVSearchBus;
import com.torvenix.gamevideo.bean.GVUploadInfo;
import com.torvenix.gamevideo.bean.GameIntentMainBus;
import com.torvenix.gamevideo.bean.ReleaseToMyBus;
import com.torvenix.gamevideo.bean.VideoFragmentBus;
import com.torvenix.gamevideo.bean.VideoUploadBean;
import com.torvenix.gamevideo.bean.VideoUploadBus;
import com.torvenix.gamevideo.db.GVDBManager;
import com.torvenix.gamevideo.db.VideoUploadBeanDao;
import com.torvenix.gamevideo.mvp.contract.GVVideoReleaseContract;
import com.torvenix.gamevideo.mvp.presenter.GVVideoReleasePresenter;
import com.torvenix.gamevideo.mvp.service.UploadVideoService;
import com.torvenix.gamevideo.mvp.view.activity.base.BaseGameVideoActivity;
import com.torvenix.gamevideo.utils.CompressUtils;
import com.torvenix.gamevideo.utils.GVDialogUtils;
import com.torvenix.gamevideo.utils.GVImageUtils;
import com.torvenix.gamevideo.utils.GVMediaUtils;
import com.torvenix.gamevideo.utils.GVVideoUploadManage;
import com.torvenix.gamevideo.utils.IntentUtils;
import com.torvenix.gamevideo.weiget.LoadProcessImageView;
import com.torvenix.gamevideo.weiget.dialog.TipsDialog;
import com.torvenix.gamevideo.weiget.dialog.WifiCheckDialog;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoReleaseActivity extends BaseGameVideoActivity implements GVVideoReleaseContract.View {
    /**
     * Cover image of the selected video; it also draws the upload progress and, with
     * setShowMengceng(true), a mask over the picture.
     */
    LoadProcessImageView releaseImg;
    TextView tvHintProgress;//进度
    TextView tvHintStatus;//状态
    LinearLayout releaseHintLayout;
    ImageView imagePlay;
    ImageView releaseDelet;
    TextView releaseGameName;
    Button btnRelease, saveDrafts;
    EditText releaseDec;
    TextView resonUpload;//审核失败原因描述
    /**
     * gameId holds the linked game as a string and is converted with
     * CommonUtils.getStringToLong(gameId, 0) whenever it is stored on the bean; release() refuses
     * to publish while it is empty.
     */
    private String gameId, gameName;
    /**
     * The one bean describing the video being edited; fromDrafts swaps it for the stored draft
     * row, and every identification hash in this class is computed from it.
     */
    VideoUploadBean mVideoUploadBean;
    /**
     * Screen state read by most handlers: 0 no video, 1 paused, 2 uploading, 3 failed, 4 upload
     * finished; videoUploadStatus() renders it.
     */
    int isVideoUploadStatus = 0;
    LinearLayout releaseParentLayout;
    CheckBox cbAgreement;
    TextView shareAgreement;
    /**
     * Last upload percentage seen, shown again whenever the state is redrawn; it is reset to 0
     * when a new clip arrives and set to 100 on success.
     */
    private int progress = 0;
    /**
     * Server record of a rejected video, set only in FORM_AUDIT mode; release() and the play
     * button read its id, URLs and game.
     */
    private GVAuditBean mGVAuditBean;
    private GVVideoReleaseContract.Persenter mPersenter;
    /**
     * Entry mode from the "video_release" intent extra: FORM_DRAFT reopens a saved draft,
     * FORM_AUDIT edits a rejected video, anything else starts fresh. Resets fall back to
     * FORM_DEFAULE.
     */
    private int isFormDraftsAndUpload = 0;
    private final static int FORM_DRAFT = 1;
    private final static int FORM_AUDIT = 2;
    private final static int FORM_DEFAULE = 0;
    private VideoUploadBeanDao mVideoUploadDao;
    /**
     * These constants are flag values handed to UploadVideoService by intentService; the pause
     * call in the status handler passes the literal 1, which equals SERVICE_PASE.
     */
    private final static int SERVICE_RELEASE = 0;//发布
    private final static int SERVICE_PASE = 1;//暂停
    private final static int SERVICE_DELET = 2;//删除
    private final static int SERVICE_HTTP_FINISH_ACTIVITY = 3;//上传完成,退出activity
    BamenActionBar actionBar;
    TextView ruleDescription;
    /**
     * 表情字符匹配
     */
    Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * Layout resource the base activity inflates for this screen.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_video_release;
    }

    @Override
    protected void initData() {
        mVideoUploadBean = new VideoUploadBean();
        mPersenter = new GVVideoReleasePresenter(this);
        if (isFormDraftsAndUpload == FORM_DRAFT) {
            fromDrafts();
        } else if (isFormDraftsAndUpload == FORM_AUDIT) {
            fromUpload();
        } else {
            // A fresh screen asks for upload credentials up front, so the transfer can start as
            // soon as a clip is added.
            mPersenter.UploadInfo();
        }
    }

    @Override
    protected void initView() {
        // Registration is paired with the unregister call in onDestroy; without it none of the
        // @Subscribe handlers below receive events.
        EventBus.getDefault().register(VideoReleaseActivity.this);
        releaseImg = (LoadProcessImageView) bindViewById(R.id.release_img);
        tvHintProgress = (TextView) bindViewById(R.id.tv_hint_progress);
        tvHintStatus = (TextView) bindViewById(R.id.tv_hint_status);
        releaseHintLayout = (LinearLayout) bindViewById(R.id.release_hint_layout);
        imagePlay = (ImageView) bindViewById(R.id.image_play);
        releaseDelet = (ImageView) bindViewById(R.id.release_delet);
        releaseGameName = (TextView) bindViewById(R.id.release_game_name);
        btnRelease = (Button) bindViewById(R.id.btn_release);
        saveDrafts = (Button) bindViewById(R.id.save_drafts);
        releaseDec = (EditText) bindViewById(R.id.release_dec);
        resonUpload = (TextView) bindViewById(R.id.gv_upload_renson);
        releaseParentLayout = (LinearLayout) bindViewById(R.id.release_layout);
        cbAgreement = (CheckBox) bindViewById(R.id.cb_agreement);
        shareAgreement = (TextView) bindViewById(R.id.share_agreement);
        ruleDescription = (TextView) bindViewById(R.id.tv_rule_description);
        actionBar = (BamenActionBar) bindViewById(R.id.actionBar);
        initActionBar();
        onClick();
        // Read after the click handlers are wired; initData branches on this value.
        isFormDraftsAndUpload = getIntent().getIntExtra("video_release", 0);
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("发布游戏短视频");
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }


    /**
     * Every click stream uses throttleFirst(1 s), so extra taps within one second of the first one
     * are dropped instead of repeating a release, save or delete.
     */
    @SuppressLint("CheckResult")
    private void onClick() {
        RxView.clicks(btnRelease).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            TCAgent.onEvent(mContext, "发布短视频", "发布视频");
            // Publish path: without a network only a toast is shown; on Wi-Fi release() runs
            // directly; on mobile data the user chooses between saving a draft and continuing.
            if (BmNetWorkUtils.isNetworkAvailable()) {
                if (BmNetWorkUtils.isWifiConnected()) {
                    release();
                    return;
                } else {
                    //弹提示
                    if (isVideoUploadStatus == 0) {
                        BMToast.show(mContext, "抱歉，您还未添加视频，无法发布~");
                        return;
                    } else {
                        new WifiCheckDialog(mContext, new WifiCheckDialog.Callback() {
                            @Override
                            public void leftClick() {
                                // Looks up the stored draft row for this clip and user; saveDrafts
                                // inserts a new row when this is null and updates the row
                                // otherwise.
                                VideoUploadBean video = getGreenDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(mVideoUploadBean.getCompressPath()), VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                                saveDrafts(video);
                            }

                            @Override
                            public void rightClick() {
                                release();
                            }
                        }, "当前为非wifi环境,您是否继续上传", "暂停(保存草稿箱)", "继续上传").show();
                    }

                }
            } else {
                BMToast.show(mContext, "抱歉，您当前处于无网状态，不能发布视频~");
            }
        });
        RxView.clicks(saveDrafts).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            TCAgent.onEvent(mContext, "发布短视频", "保存草稿");
            if (isVideoUploadStatus == 0) {
                BMToast.show(mContext, "抱歉，您还未添加视频，不能保存草稿哦~");
                return;
            }
            // Same lookup as the Wi-Fi dialog, so saving twice updates the existing row instead of
            // inserting a duplicate.
            VideoUploadBean video = getGreenDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(mVideoUploadBean.getCompressPath()), VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
            saveDrafts(video);
        });
        RxView.clicks(releaseDelet).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            TCAgent.onEvent(mContext, "发布短视频", "删除视频");
            // Nothing to delete until a video is attached.
            if (isVideoUploadStatus == 0 || mVideoUploadBean == null) {
                return;
            }

            BMDialogUtils.getDialogTwoBtn(VideoReleaseActivity.this, "取消上传将删除当前上传文档，是否确认删除？",
                    (dialog, which) -> {
                        // Only RIGHT_VIEW (confirm) deletes. Any other button leaves everything
                        // as it is.
                        if (which == BmCommonDialog.RIGHT_VIEW) {
                            // The row decides the cleanup path: a finished upload removes the
                            // remote object, the row and the local files itself; an unfinished one
                            // with a row is handed to the service; with no row only local files
                            // are removed.
                            VideoUploadBean video = getGreenDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(mVideoUploadBean.getCompressPath()), VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                            if (isVideoUploadStatus == 4) {//上传成功
                                if (video != null) {
                                    // The remote key is object key plus "/" plus file name, e.g.
                                    // "up/u1" and "clip.mp4" give "up/u1/clip.mp4".
                                    GVVideoUploadManage.getIntance().deletVideo(mContext, video.getVideoBucket(), video.getVideoObjectKey() + "/" + video.getVideoPathObjectKeyName());
                                    getGreenDao().delete(video);
                                }
                                deletFile();
                                // A draft opened from the drafts list tells that list to refresh,
                                // since its row was just removed.
                                if (isFormDraftsAndUpload == FORM_DRAFT) {
                                    EventBus.getDefault().post(new ReleaseToMyBus(0));
                                }
                                releaseStatus();
                            } else {
                                if (video != null) {
                                    // The remote copy is deleted only when both key parts were
                                    // stored, meaning the draft had already been sent.
                                    if (!TextUtils.isEmpty(video.getVideoObjectKey()) && !TextUtils.isEmpty(video.getVideoPathObjectKeyName())) { //保存草稿的本地内容全部已上传

                                        GVVideoUploadManage.getIntance().deletVideo(mContext, video.getVideoBucket(), video.getVideoObjectKey() + "/" + video.getVideoPathObjectKeyName());
                                    }
                                    // The service is asked to delete the task for this path; the
                                    // screen is not reset here, unlike the no-row branch below.
                                    intentService(SERVICE_DELET, mVideoUploadBean.getCompressPath());
                                } else {
                                    // No row means the clip was never saved, so the compressed
                                    // file, trimmed file and cover image are removed directly and
                                    // the screen goes back to empty.
                                    if (!TextUtils.isEmpty(mVideoUploadBean.getCompressPath())) {
                                        File file = new File(mVideoUploadBean.getCompressPath());
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    }
                                    if (!TextUtils.isEmpty(mVideoUploadBean.getTailorPath())) {
                                        File file = new File(mVideoUploadBean.getTailorPath());
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    }
                                    if (!TextUtils.isEmpty(mVideoUploadBean.getImagePath())) {
                                        File file = new File(mVideoUploadBean.getImagePath());
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    }
                                    releaseStatus();
                                }
                            }
                        }
                    }).show();
        });

        RxView.clicks(imagePlay).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // A rejected video plays from its server URL; otherwise playback is only offered once
            // the upload has finished.
            if (isFormDraftsAndUpload == FORM_AUDIT) {//审核失败
                if (mGVAuditBean == null) {
                    return;
                }
                IntentUtils.gotoVideoDetailsActivity(VideoReleaseActivity.this, String.valueOf(mGVAuditBean.getId()), "1", mGVAuditBean.getVideo_url(), mGVAuditBean.getVideo_cover_img(), releaseImg, 0, 0);
            } else if (isVideoUploadStatus == 4) {
                // After upload, the local compressed file is preferred and the server URL is used
                // only when that file is gone, e.g. a draft whose local copy was deleted.
                File file = new File(mVideoUploadBean.getCompressPath());
                if (file.exists()) {
                    IntentUtils.gotoVideoDetailsActivity(VideoReleaseActivity.this, mVideoUploadBean.getIdentification(), "1", mVideoUploadBean.getCompressPath(), mVideoUploadBean.getImagePath(), releaseImg, mVideoUploadBean.getWidth(), mVideoUploadBean.getHeigh());
                } else {
                    IntentUtils.gotoVideoDetailsActivity(VideoReleaseActivity.this, mVideoUploadBean.getIdentification(), "1", mVideoUploadBean.getVideoHttp(), mVideoUploadBean.getImagePath(), releaseImg, mVideoUploadBean.getWidth(), mVideoUploadBean.getHeigh());
                }
            }
        });
        // The status label works as a toggle: paused goes to uploading and restarts the service,
        // uploading goes to paused through the pause flag, and failed retries.
        RxView.clicks(tvHintStatus).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (mVideoUploadBean == null) {
                return;
            }
            switch (isVideoUploadStatus) {
                case 1://暂停，点击继续上传
                    isVideoUploadStatus = 2;
                    videoUploadStatus();
                    Intent videoIntent = new Intent(mContext, UploadVideoService.class);
                    // The whole bean travels in the intent, so the service receives the current
                    // paths, keys and progress.
                    videoIntent.putExtra("videoObject", mVideoUploadBean);
                    videoIntent.putExtra("flag", 0);
                    startService(videoIntent);
                    break;
                case 2://继续，点击暂停，上传视频->暂停
                    isVideoUploadStatus = 1;
                    intentService(1, mVideoUploadBean.getCompressPath());
                    break;
                case 3:
                    //上传失败-上传->继续
                    //视频上传失败，是直接上传上一次的未完成的信息
                    isVideoUploadStatus = 2;
                    // The retry resumes directly only if bucket and object key are known;
                    // otherwise credentials are requested again and getUploadInfo restarts the
                    // service.
                    videoUploadStatus();
                    if (!TextUtils.isEmpty(mVideoUploadBean.getVideoObjectKey()) && !TextUtils.isEmpty(mVideoUploadBean.getVideoBucket())) {
                        Intent videoIntent2 = new Intent(mContext, UploadVideoService.class);
                        videoIntent2.putExtra("videoObject", mVideoUploadBean);
                        videoIntent2.putExtra("flag", 0);
                        startService(videoIntent2);
                    } else {
                        mPersenter.UploadInfo();
                    }
                    break;
                default:
                    break;
            }
        });

        RxView.clicks(releaseImg).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            //点击选择视频
            TCAgent.onEvent(mContext, "发布短视频", "上传视频");
            // A new clip can only be picked while no video is attached; the choice comes back as
            // an AddVideoBus event.
            if (isVideoUploadStatus == 0) {
                Intent intent = new Intent(mContext, VideolistActivity.class);
                startActivity(intent);
            }
        });

        RxView.clicks(releaseGameName).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            TCAgent.onEvent(mContext, "发布短视频", "关联游戏");
            // The chosen game comes back as a GVSearchBus event handled by onResultGame.
            Intent intent = new Intent(mContext, GVGameSearchActivity.class);
            startActivity(intent);
        });

        RxView.clicks(shareAgreement).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("webUrl", BmConstants.VIDEO_PROTOCOL);
            bundle.putString("title", "视频协议");
            ARouter.getInstance().build("/app/WebViewActivity").with(bundle).navigation();
        });
        // Opens the rules dialog.
        RxView.clicks(ruleDescription).throttleFirst(1, TimeUnit.SECONDS).subscribe(r -> new TipsDialog(this, R.style.TipsDialog).show());
    }

    /**
     * Lazily fetches the DAO from the shared session and caches it in mVideoUploadDao.
     */
    final VideoUploadBeanDao getGreenDao() {
        if (mVideoUploadDao == null) {
            mVideoUploadDao = GVDBManager.getInstance().getDaoSession().getVideoUploadBeanDao();
        }
        return mVideoUploadDao;
    }

    @SuppressLint("CheckResult")
    final void release() {
        if (!cbAgreement.isChecked()) {
            BMToast.show(mContext, "抱歉，您还未阅读并同意游戏短视频上传协议哦~");
            return;
        } else if (TextUtils.isEmpty(gameId)) {
            BMToast.show(VideoReleaseActivity.this, "抱歉，您的视频还未添加关联游戏，无法发布~");
            return;
        }
        String dec = releaseDec.getText().toString().trim();
        if (TextUtils.isEmpty(dec)) {
            BMToast.show(VideoReleaseActivity.this, "抱歉，您的视频还未添加标题描述，无法发布~");
            return;
        }
        //判断是否有表情字符
        if (emoji.matcher(dec).find()) {
            BMToast.show(VideoReleaseActivity.this, "暂不支持表情发送");
        } else if (dec.length() >= 5 && dec.length() <= 40) {
            if (isVideoUploadStatus == 0) {
                BMToast.show(VideoReleaseActivity.this, "抱歉，您还未添加视频，无法发布~");
                return;
            }
            // A rejected video is resubmitted by id with the edited game and title; no file is
            // uploaded again.
            if (isFormDraftsAndUpload == FORM_AUDIT) { //审核未通过，点击发布
                showProgressDialog("正在发布视频...");
                Map<String, Object> map = new HashMap<>();
                map.put("token", SystemUserCache.getSystemUserCache().token);
                map.put("platform_id", "1");
                map.put("statistics_no", CheckVersionUtil.getTjId(mContext));
                map.put("app_id", gameId);
                map.put("app_name", gameName);
                map.put("title", dec);
                // Sends 0 as video_id when no audit record was loaded.
                map.put("video_id", mGVAuditBean != null ? mGVAuditBean.getId() : 0);
                mPersenter.videoRestartRelease(map);
            } else {
                // With the upload finished, a missing cover URL means the cover must be sent
                // first; the service is started with flag 4 and onUploadImage sends the publish
                // request when that succeeds.
                if (isVideoUploadStatus == 4) {//上传发布
                    showProgressDialog("正在发布视频...");
                    //判断图片是否上传
                    if (TextUtils.isEmpty(mVideoUploadBean.getImageHttp())) {
                        Intent videoIntent = new Intent(mContext, UploadVideoService.class);
                        videoIntent.putExtra("videoObject", mVideoUploadBean);
                        videoIntent.putExtra("flag", 4);
                        startService(videoIntent);
                    } else {
                        mPersenter.videoRelease(mVideoUploadBean.getVideoHttp(), dec, gameName, gameId, CheckVersionUtil.getTjId(mContext),
                                mVideoUploadBean.getImageHttp(), mVideoUploadBean.getWidth(), mVideoUploadBean.getHeigh(), mVideoUploadBean.getDuration());
                    }
                } else {//保存草稿,点击发布,走后台上传
                    // Upload not finished: the list screen is told about the pending item through
                    // VideoFragmentBus, the service gets flag 3 with the filled-in bean, and this
                    // screen closes 300 ms later. E.g. path "/v.mp4", duration 12000, size 800 and
                    // user id 7 hash the string "/v.mp4120008007".
                    String identification = MD5Util.MD5(mVideoUploadBean.getCompressPath() + mVideoUploadBean.getDuration() + mVideoUploadBean.getSize() + SystemUserCache.getSystemUserCache().id);
                    VideoFragmentBus bean = new VideoFragmentBus(0);
                    bean.setImagePath(mVideoUploadBean.getImagePath());
                    bean.setProgress(mVideoUploadBean.getProgress());
                    bean.setIdentification(identification);
                    EventBus.getDefault().post(bean);
                    mVideoUploadBean.setGameId(CommonUtils.getStringToLong(gameId, 0));
                    mVideoUploadBean.setGameName(gameName);
                    mVideoUploadBean.setDescription(dec);
                    Intent videoIntent = new Intent(mContext, UploadVideoService.class);
                    videoIntent.putExtra("flag", 3);
                    videoIntent.putExtra("videoObject", mVideoUploadBean);
                    startService(videoIntent);
                    EventBus.getDefault().post(new GameIntentMainBus(0));
                    Flowable.timer(300, TimeUnit.MILLISECONDS).onBackpressureLatest().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> finish());
                }
            }
        } else {
            BMToast.show(VideoReleaseActivity.this, "抱歉，标题描述字数不能少于5个字或者大于40个字，无法发布~");
        }
    }

    /**
     * Saves or updates the draft row, restarts the upload on Wi-Fi when it is needed, refreshes
     * the drafts list when opened from it, and always closes the screen.
     */
    final void saveDrafts(VideoUploadBean video) {//保存草稿
        if (video == null) {
            // A first save stamps the bean with status 2, its identification hash, an upload time
            // in epoch seconds plus a formatted local time, and the current game and title before
            // inserting it.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            mVideoUploadBean.setUploadStatus(2);
            String identification = MD5Util.MD5(mVideoUploadBean.getCompressPath() + mVideoUploadBean.getDuration() + mVideoUploadBean.getSize() + SystemUserCache.getSystemUserCache().id);
            mVideoUploadBean.setIdentification(identification);
            mVideoUploadBean.setUploadTimeLong(System.currentTimeMillis() / 1000L);
            mVideoUploadBean.setUploadTime(simpleDateFormat.format(new Date()));
            mVideoUploadBean.setGameName(gameName);
            mVideoUploadBean.setGameId(CommonUtils.getStringToLong(gameId, 0));
            mVideoUploadBean.setDescription(releaseDec.getText().toString());
            mVideoUploadBean.setSaveDrafts(true);
            getGreenDao().insert(mVideoUploadBean);
            Intent videoIntent = new Intent(mContext, UploadVideoService.class);
            videoIntent.putExtra("videoObject", mVideoUploadBean);
            videoIntent.putExtra("flag", 0);
            // The upload only starts by itself on Wi-Fi; otherwise the draft waits for the user.
            if (BmNetWorkUtils.isNetworkAvailable() && BmNetWorkUtils.isWifiConnected()) {
                startService(videoIntent);
            }
        } else {
            video.setGameName(gameName);
            video.setGameId(CommonUtils.getStringToLong(gameId, 0));
            video.setDescription(releaseDec.getText().toString());
            video.setSaveDrafts(true);
            getGreenDao().update(video);
            // An existing row is resent only when paused (1) or failed (3), so a transfer already
            // running or finished is not started twice.
            if ((isVideoUploadStatus == 1 || isVideoUploadStatus == 3) && BmNetWorkUtils.isNetworkAvailable() && BmNetWorkUtils.isWifiConnected()) {
                Intent videoIntent = new Intent(mContext, UploadVideoService.class);
                videoIntent.putExtra("videoObject", mVideoUploadBean);
                videoIntent.putExtra("flag", 0);
                startService(videoIntent);
            }
        }
        if (isFormDraftsAndUpload == FORM_DRAFT) {
            EventBus.getDefault().post(new ReleaseToMyBus(0));
        }
        BMToast.show(mContext, "已保存至个人主页本地草稿箱");
        finish();
    }

    @Override
    public void onBackPressed() {
        if (isFormDraftsAndUpload == FORM_AUDIT) {
            super.onBackPressed();
        } else {
            if (isVideoUploadStatus != 0) {
                showSavePap(false);
                return;
            }
            super.onBackPressed();
        }
    }

    /**
     * Renders isVideoUploadStatus on the cover. The play icon is hidden first and only state 4
     * shows it again, and the delete icon is visible in every state except 0.
     */
    final void videoUploadStatus() {
        imagePlay.setVisibility(View.GONE);
        switch (isVideoUploadStatus) {
            case 0:
                //默认添加视频图片
                releaseImg.setShowMengceng(false);
                // State 0 restores the placeholder picture and hides the mask, hint and delete
                // icon.
                releaseImg.setImageResource(R.drawable.gamevideo_relese_imgbg);
                releaseHintLayout.setVisibility(View.GONE);
                releaseDelet.setVisibility(View.GONE);
                break;
            case 1:
                TCAgent.onEvent(mContext, "发布短视频", "继续上传");
                releaseHintLayout.setVisibility(View.VISIBLE);
                // Paused and uploading both show the stored percentage, e.g. 37 as "37%", and
                // differ only in the action label.
                tvHintProgress.setText(progress + "%");
                releaseImg.setProgress(progress);
                tvHintProgress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvHintStatus.setText("点击继续");
                tvHintStatus.setTextColor(getResources().getColor(R.color.white));
                releaseDelet.setVisibility(View.VISIBLE);
                break;
            case 2:
                TCAgent.onEvent(mContext, "发布短视频", "暂停上传");
                releaseHintLayout.setVisibility(View.VISIBLE);
                tvHintStatus.setText("点击暂停");
                tvHintProgress.setText(progress + "%");
                releaseImg.setProgress(progress);
                tvHintProgress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvHintStatus.setTextColor(getResources().getColor(R.color.white));
                releaseDelet.setVisibility(View.VISIBLE);
                break;
            case 3:
                releaseHintLayout.setVisibility(View.VISIBLE);
                tvHintProgress.setText("上传失败");
                // Failure keeps the bar at the last progress but replaces the percentage with a
                // smaller error text in the main color.
                releaseImg.setProgress(progress);
                tvHintProgress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvHintStatus.setText("点击重试");
                tvHintStatus.setTextColor(getResources().getColor(R.color.main_color));
                releaseDelet.setVisibility(View.VISIBLE);
                break;
            case 4:
                //上传成功
                releaseHintLayout.setVisibility(View.GONE);
                // Success hides the hint overlay and shows the play button over a full bar.
                imagePlay.setVisibility(View.VISIBLE);
                releaseImg.setProgress(100);
                releaseDelet.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(releaseDec.getText().toString())) {
            showInput(releaseDec);
        } else {
            hideInput();
        }

    }

    /**
     * Sends a path-only command to the service; used for pause and delete, which identify the task
     * by compressed path instead of by the bean.
     */
    private void intentService(int flag, String compressPath) {
        Intent intent = new Intent(mContext, UploadVideoService.class);
        intent.putExtra("video_path", compressPath);
        intent.putExtra("flag", flag);
        startService(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideInput();
    }

    /**
     * peekDecorView may return null before the window has a view, in which case nothing is hidden.
     */
    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (v != null) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no bus event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enventAddVideo(AddVideoBus addVideoBus) {
        progress = 0;
        addVideo(addVideoBus.compressPath, addVideoBus.duration, addVideoBus.tailorPath, addVideoBus.videoPath, addVideoBus.imagePath);
        if (TextUtils.isEmpty(addVideoBus.imagePath)) {
            getBitmap(addVideoBus.compressPath);
        } else {
            getBitmap(addVideoBus.compressPath);
            if (BmNetWorkUtils.isWifiConnected()) {
                //上传视频
                http();
            } else {
                releaseImg.setShowMengceng(true);
                // The state is set to paused before the dialog shows, so dismissing it still
                // leaves a resumable video.
                isVideoUploadStatus = 1;
                videoUploadStatus();
                new WifiCheckDialog(this, new WifiCheckDialog.Callback() {
                    @Override
                    public void leftClick() {

                        releaseImg.setShowMengceng(true);
                        isVideoUploadStatus = 1;
                        videoUploadStatus();
                    }

                    @Override
                    public void rightClick() {
                        http();
                    }
                }, "当前为非wifi环境,您是否暂停上传", "暂停上传", "继续上传").show();
            }
        }

    }

    /**
     * Puts the screen in the uploading state, then starts the service if the bucket and object key
     * are already on the bean; otherwise credentials are requested and getUploadInfo starts the
     * service once they arrive.
     */
    final void http() {
        releaseImg.setShowMengceng(true);
        isVideoUploadStatus = 2;
        videoUploadStatus();
        if (!TextUtils.isEmpty(mVideoUploadBean.getVideoBucket()) && !TextUtils.isEmpty(mVideoUploadBean.getVideoObjectKey())) {
            Intent videoIntent = new Intent(mContext, UploadVideoService.class);
            videoIntent.putExtra("videoObject", mVideoUploadBean);
            videoIntent.putExtra("flag", 0);
            startService(videoIntent);
        } else {
            mPersenter.UploadInfo();
        }
    }

    /**
     * Copies the picked clip's paths, duration, current game, title and user id onto the bean with
     * upload status 2; width and height are filled later by getBitmap.
     */
    private void addVideo(String compressPath, long duration, String tailorPath, String videoPath, String imagePath) {
        mVideoUploadBean.setUploadStatus(2);
        mVideoUploadBean.setCompressPath(compressPath);
        mVideoUploadBean.setDuration(duration);

        mVideoUploadBean.setImagePath(imagePath);
        mVideoUploadBean.setGameId(CommonUtils.getStringToLong(gameId, 0));
        mVideoUploadBean.setGameName(gameName);
        mVideoUploadBean.setOriginalPath(videoPath);
        mVideoUploadBean.setTailorPath(tailorPath);
        mVideoUploadBean.setUserId(SystemUserCache.getSystemUserCache().id);
        mVideoUploadBean.setDescription(releaseDec.getText().toString());

    }

    /**
     * Rejected-video mode. With no "object" extra it falls back to a fresh screen; otherwise it
     * shows the server cover as uploaded, prefills game, title and rejection reason, and hides
     * delete and save-draft.
     */
    private void fromUpload() {
        mGVAuditBean = getIntent().getParcelableExtra("object");
        if (mGVAuditBean == null) {
            isFormDraftsAndUpload = FORM_DEFAULE;
            isVideoUploadStatus = 0;
            videoUploadStatus();
            mPersenter.UploadInfo();
        } else {
            GVImageUtils.showImage(mContext, releaseImg, mGVAuditBean.getVideo_cover_img(), R.drawable.default_icon);
            // State 4 is set because the video already exists on the server, which enables the
            // play button and the direct publish path.
            isVideoUploadStatus = 4;
            videoUploadStatus();
            gameId = String.valueOf(mGVAuditBean.getApp_id());
            gameName = mGVAuditBean.getApp_name();
            releaseGameName.setText(gameName);
            releaseDec.setText(mGVAuditBean.getTitle());
            resonUpload.setText(mGVAuditBean.getSys_state_prompting());
            resonUpload.setVisibility(View.VISIBLE);
            //隐藏
            releaseDelet.setVisibility(View.GONE);
            saveDrafts.setVisibility(View.GONE);
        }
    }

    @SuppressLint("CheckResult")
    private void fromDrafts() {
        //草稿箱数据
        String compressPath = getIntent().getStringExtra("video_path");
        // Reopens a draft by compressed path. The local file's existence and the draft row
        // together decide between resuming, showing as uploaded, or offering to remove the stale
        // record.
        File file = new File(compressPath);
        VideoUploadBean video = getGreenDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(compressPath), VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
        if (file.exists()) {
            if (video != null) {
                mVideoUploadBean = video;
                // The stored bean replaces the fresh one, so later hashes and service calls use
                // its paths and keys.
                getBitmap(mVideoUploadBean.getCompressPath());
                progress = mVideoUploadBean.getProgress();
                //获取当前状态
                if (mVideoUploadBean.getGameId() != 0) {
                    // A stored game id of 0 means no game was linked, so the fields stay empty.
                    gameId = String.valueOf(mVideoUploadBean.getGameId());
                    gameName = mVideoUploadBean.getGameName();
                    releaseGameName.setText(gameName);
                }
                releaseDec.setText(mVideoUploadBean.getDescription());
                // Only a draft with progress 100 and status 4 counts as uploaded; anything else
                // resumes the upload, on Wi-Fi directly and otherwise after asking.
                if (progress == 100 && mVideoUploadBean.getUploadStatus() == 4) {
                    isVideoUploadStatus = 4;
                    videoUploadStatus();
                } else {
                    releaseImg.setShowMengceng(true);
                    if (BmNetWorkUtils.isWifiConnected()) {
                        http();
                    } else {
                        new WifiCheckDialog(this, new WifiCheckDialog.Callback() {
                            @Override
                            public void leftClick() {

                                releaseImg.setShowMengceng(true);
                                isVideoUploadStatus = 1;
                                videoUploadStatus();
                            }

                            @Override
                            public void rightClick() {
                                http();
                            }
                        }, "当前为非wifi环境,您是否暂停上传", "暂停上传", "继续上传").show();
                    }
                }
            } else {
                // File present but no row for this user: the screen is reset to empty.
                releaseStatus();
            }
        } else {
            // The local file is gone, but a row with a server URL and status 4 can still be
            // published, so it is shown as uploaded and the method returns early.
            if (video != null && !TextUtils.isEmpty(video.getVideoHttp())) { //删除本地视频文件   但是有原视频路径
                if (video.getUploadStatus() == 4) {
                    mVideoUploadBean = video;
                    isVideoUploadStatus = 4;
                    videoUploadStatus();
                    return;
                }
            }
            // Otherwise the user may delete the orphaned row, and the drafts list is refreshed;
            // the screen is reset either way without waiting for the answer.
            BMDialogUtils.getDialogTwoBtn(mContext, "此草稿箱中的视频已经不存在,是否需要删除此条草稿箱记录", (dialog1, which) -> {
                if (which == BmCommonDialog.RIGHT_VIEW) {
                    getGreenDao().delete(video);
                    EventBus.getDefault().post(new ReleaseToMyBus(0));
                }
            }).show();
            releaseStatus();
        }
    }

    /**
     * Resets to an empty, fresh screen; credentials are requested only when the bean has no bucket
     * yet, so ones already fetched are reused for the next clip.
     */
    private void releaseStatus() {
        clearVideoData();
        isFormDraftsAndUpload = FORM_DEFAULE;
        isVideoUploadStatus = 0;
        videoUploadStatus();
        if (TextUtils.isEmpty(mVideoUploadBean.getVideoBucket())) {
            mPersenter.UploadInfo();
        }
    }

    /**
     * Clears the size, duration and server URLs only; local paths, keys and game fields stay on
     * the bean.
     */
    private void clearVideoData() {
        //清除视频数据
        mVideoUploadBean.setWidth(0);
        mVideoUploadBean.setHeigh(0);
        mVideoUploadBean.setVideoHttp("");
        mVideoUploadBean.setImageHttp("");
        mVideoUploadBean.setDuration(0);
    }

    @SuppressLint("CheckResult")
    private void getBitmap(String compressPath) {
        GVMediaUtils.getFirstVideoBitmap(compressPath, bitmap -> {
            if (bitmap != null) {
                if (TextUtils.isEmpty(mVideoUploadBean.getImagePath())) {
                    // Only when no cover file exists yet, the frame is compressed to a timestamped
                    // JPEG on the io scheduler and its path is stored back on the main thread.
                    Flowable.just(bitmap).map(bitmap1 -> {
                        File imageFile = new File(BmConstants.LOCAL_FOLDER_PATH + "/tailor_" + System.currentTimeMillis() + ".jpg");
                        CompressUtils.compressBmpToFile(bitmap1, imageFile);
                        return imageFile.getPath();
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> mVideoUploadBean.setImagePath(s));
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                mVideoUploadBean.setWidth(width);
                mVideoUploadBean.setHeigh(height);
                releaseImg.setImageBitmap(bitmap);
            }
        });
    }


    public void showInput(EditText editText) {//获取焦点并显示软件盘
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadImage(GVImageUploadBus bean) {
        if (bean.isUploadSuccess) {
            VideoUploadBean video = getGreenDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(mVideoUploadBean.getCompressPath()), VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
            mPersenter.videoRelease(video.getVideoHttp(), video.getDescription(), video.getGameName(),
                    video.getGameId() + "", CheckVersionUtil.getTjId(mContext), video.getImageHttp(),
                    video.getWidth(), video.getHeigh(), video.getDuration());
        } else {
            dismissProgressDialog();
            BMToast.show(mContext, "图片上传错误");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultGame(GVSearchBus bean) {
        // Result of the game search screen; it only updates the fields here, and the bean picks
        // them up on the next save or release.
        gameId = bean.getId();
        gameName = bean.getName();
        releaseGameName.setText(gameName);
    }

    @Override
    public void relseaseView(GVDataObject data) {
        dismissProgressDialog();
        if (data == null) {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                BMToast.show(mContext, "网络错误,请检查网络设置");
            } else {
                BMToast.show(mContext, "提交数据请求超时,请检查网络设置，可能数据已经提交成功");
            }
            return;
        }
        if (data.getState().equals("1")) {
            BMToast.show(mContext, "发布成功，等待审核！可在“个人中心-我的社区”查看~");
            if (isFormDraftsAndUpload != FORM_AUDIT) {
                succesdeletFile();
                EventBus.getDefault().post(new ReleaseToMyBus(0));
            } else {
                EventBus.getDefault().post(new ReleaseToMyBus(1));
            }
            finish();
        } else {
            BMToast.show(mContext, data.getMsg());
        }
    }

    @Override
    public void getUploadInfo(GVUploadInfo uploadInfo) {//获取上传信息
        if (uploadInfo != null) {//上传视频
            mVideoUploadBean.setVideoBucket(uploadInfo.getVideoBucket());
            mVideoUploadBean.setVideoObjectKey(uploadInfo.getVideoUploadPath());
            mVideoUploadBean.setImageBucket(uploadInfo.getImagesBucket());
            mVideoUploadBean.setImageObjectKey(uploadInfo.getImagesUploadPath());
            if (!TextUtils.isEmpty(mVideoUploadBean.getCompressPath())) {
                Intent videoIntent = new Intent(mContext, UploadVideoService.class);
                videoIntent.putExtra("videoObject", mVideoUploadBean);
                videoIntent.putExtra("flag", 0);
                startService(videoIntent);
            }
        } else {//获取上传信息失败
            if (!TextUtils.isEmpty(mVideoUploadBean.getCompressPath())) {
                isVideoUploadStatus = 3;
                videoUploadStatus();
            }
        }
    }

    /**
     * 更新上传进度
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadProgress(VideoUploadBus videoUploadBean) {
        // Events for other videos are ignored by comparing this hash with the event's
        // identification, and a 0 progress report is ignored so the shown value never drops to 0.
        String identification = MD5Util.MD5(mVideoUploadBean.getCompressPath() + mVideoUploadBean.getDuration() + mVideoUploadBean.getSize() + SystemUserCache.getSystemUserCache().id);
        if (identification.equals(videoUploadBean.getIdentification())) {
            if (videoUploadBean.getProgress() == 0) {
                return;
            }
            progress = videoUploadBean.getProgress();
            releaseImg.setProgress(videoUploadBean.getProgress());
            // Below 100 only the percentage text changes; 100 or more switches to the uploaded
            // state.
            if (videoUploadBean.getProgress() < 100) {
                tvHintProgress.setText(String.valueOf(videoUploadBean.getProgress() + "%"));
            } else {
                isVideoUploadStatus = 4;
                videoUploadStatus();
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadStatus(VideoUploadBean videoUploadBean) {
        // Status reports from the service for this video: 0 means the task was deleted, 1 paused,
        // 3 failed and 4 done, while 2 changes nothing. Any report also warns when the network is
        // down.
        String identification = MD5Util.MD5(mVideoUploadBean.getCompressPath() + mVideoUploadBean.getDuration() + mVideoUploadBean.getSize() + SystemUserCache.getSystemUserCache().id);
        if (identification.equals(videoUploadBean.getIdentification())) {
            switch (videoUploadBean.getUploadStatus()) {
                case 0:
                    //删除状态,删除数据
                    if (isFormDraftsAndUpload == FORM_DRAFT) {
                        // The drafts list is refreshed only when it opened this screen.
                        EventBus.getDefault().post(new ReleaseToMyBus(0));
                    }
                    releaseStatus();
                    break;
                case 1:
                    isVideoUploadStatus = 1;
                    videoUploadStatus();
                    break;
                case 2:

                    break;
                case 3:
                    //上传失败
                    isVideoUploadStatus = 3;
                    // Shows the retry state; the tap handler then resumes or re-requests
                    // credentials.
                    videoUploadStatus();
                    break;
                case 4:
                    //上传成功
                    progress = 100;
                    // The state is redrawn only on the first success report, and the server video
                    // and cover URLs are kept so release() can publish without another upload.
                    releaseImg.setProgress(100);
                    if (isVideoUploadStatus != 4) {
                        isVideoUploadStatus = 4;
                        videoUploadStatus();
                    }
                    mVideoUploadBean.setVideoHttp(videoUploadBean.getVideoHttp());
                    mVideoUploadBean.setImageHttp(videoUploadBean.getImageHttp());
                    break;
                default:
                    break;
            }
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                BMToast.show(VideoReleaseActivity.this, "网断了，请检查网络");
            }
        }

    }

    /**
     * Tells the service to drop an unfinished task, then deletes the compressed, trimmed and cover
     * files that exist; the database row is left alone.
     */
    private void deletFile() {
        if (mVideoUploadBean != null) {
            //发布中删除任务
            if (isVideoUploadStatus != 4) {
                // A finished upload has no running task, so no delete command is sent.
                intentService(SERVICE_DELET, mVideoUploadBean.getCompressPath());
            }
            if (!TextUtils.isEmpty(mVideoUploadBean.getCompressPath())) {
                File file = new File(mVideoUploadBean.getCompressPath());
                if (file.exists()) {
                    file.delete();
                }
            }
            if (!TextUtils.isEmpty(mVideoUploadBean.getTailorPath())) {
                File file = new File(mVideoUploadBean.getTailorPath());
                if (file.exists()) {
                    file.delete();
                }
            }
            if (!TextUtils.isEmpty(mVideoUploadBean.getImagePath())) {
                File file = new File(mVideoUploadBean.getImagePath());
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    private void succesdeletFile() {
        // After a successful publish, removes this user's draft row for the clip and the files it
        // points to, using the row's own paths.
        VideoUploadBean video = getGreenDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(mVideoUploadBean.getCompressPath()), VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
        if (video != null) {
            getGreenDao().delete(video);
            if (!TextUtils.isEmpty(video.getCompressPath())) {
                File file = new File(video.getCompressPath());
                if (file.exists()) {
                    file.delete();
                }
            }
            if (!TextUtils.isEmpty(video.getImagePath())) {
                File file = new File(video.getImagePath());
                if (file.exists()) {
                    file.delete();
                }
            }
            if (!TextUtils.isEmpty(video.getTailorPath())) {
                File file = new File(video.getTailorPath());
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_release_game_short_video_page);
    }

    /**
     * Bottom popup with three entries; the first reads as update when opened from a draft. The
     * index passed to onResult picks the action, and 2 (cancel) falls to default and does nothing.
     */
    private void showSavePap(boolean releaseState) {//保存to草稿箱弹窗
        List<String> list = new ArrayList<>();
        if (isFormDraftsAndUpload == FORM_DRAFT) {
            list.add("更新草稿箱");
        } else {
            list.add("保存草稿");
        }
        list.add("不保存");
        list.add("取消");
        GVDialogUtils.showpopup(releaseParentLayout, this, list, new OnClickResultlistener<Integer>() {
            @Override
            public void onResult(Integer integer) {
                // Looked up when an entry is picked, so the save and discard paths see whether a
                // row exists.
                VideoUploadBean video = getGreenDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(mVideoUploadBean.getCompressPath()), VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                switch (integer) {
                    case 0:
                        //保存草稿
                        saveDrafts(video);
                        break;
                    case 1:
                        //不保存
                        if (video != null) {
                            // Discarding leaves an opened draft untouched. For other rows, only an
                            // uploaded one loses its database row, and the local files are deleted
                            // in both cases.
                            if (isFormDraftsAndUpload != FORM_DRAFT) {
                                if (isVideoUploadStatus == 4) {
                                    getGreenDao().delete(video);
                                }
                                //删除sd卡文件
                                deletFile();
                            }
                        } else {//直接添加
                            // No row: the clip was never saved, so its three local files are
                            // deleted directly.
                            if (mVideoUploadBean != null) {
                                File file = new File(mVideoUploadBean.getCompressPath());
                                if (file.exists()) {
                                    file.delete();
                                }
                                File file2 = new File(mVideoUploadBean.getTailorPath());
                                if (file2.exists()) {
                                    file2.delete();
                                }
                                File file3 = new File(mVideoUploadBean.getImagePath());
                                if (file3.exists()) {
                                    file3.delete();
                                }
                            }
                        }
                        // Any discard closes the screen.
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
