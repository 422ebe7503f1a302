/*
 * Shows a single short game video by id, plays it, and lets the user comment on it, like it,
 * follow its author, reward it, share it and download the linked game. initData sends the detail
 * request through GVVideoCommentPresenter. The presenter answers through getVideoDetailsInfo,
 * which stores mGVVideoDetailsBean, sizes the player, decides between playing at once and asking
 * first on non-Wi-Fi networks, and fills the overlay views. The click handlers set up in
 * setListener, and the EventBus subscribers, read and update that shared bean and the views. A
 * Handler loop, started and stopped by player state changes, refreshes the seek bar and time
 * labels every 100 ms while the video plays.
 */
package com.torvenix.gamevideo.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.RealAuthenticationNewDialog;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.SystemUtil;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVVideoDetailsBean;
import com.torvenix.gamevideo.bean.TitleInfos;
import com.torvenix.gamevideo.constant.GVConstant;
import com.torvenix.gamevideo.event.GVGzEvent;
import com.torvenix.gamevideo.event.PlayerGzEvent;
import com.torvenix.gamevideo.event.VideoDetailShangEvent;
import com.torvenix.gamevideo.event.VideoFromCommentEvent;
import com.torvenix.gamevideo.interfaces.HttpBack;
import com.torvenix.gamevideo.mvp.contract.GVVideoCommentContract;
import com.torvenix.gamevideo.mvp.presenter.GVVideoCommentPresenter;
import com.torvenix.gamevideo.mvp.view.activity.base.BaseGameVideoActivity;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.torvenix.gamevideo.utils.GVImageUtils;
import com.torvenix.gamevideo.utils.GvImagesView;
import com.torvenix.gamevideo.utils.IntentUtils;
import com.torvenix.gamevideo.utils.MyUtil;
import com.torvenix.gamevideo.utils.OnGvVideoViewStateChangeListener;
import com.torvenix.gamevideo.utils.SharePop;
import com.torvenix.gamevideo.utils.StatusBarUtil;
import com.torvenix.gamevideo.weiget.VideoTouchView;
import com.torvenix.gamevideo.weiget.dialog.WifiCheckDialog;
import com.torvenix.gamevideo.weiget.downbtn.GVProgressButton;
import com.torvenix.gamevideo.weiget.like.LikeButton;
import com.torvenix.gamevideo.weiget.like.OnLikeListener;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Reachable through an ARouter route path as well as by explicit intent. It acts as the View of
 * GVVideoCommentContract: the presenter calls back into getVideoDetailsInfo and sendComment on it.
 */
@Route(path = "/activity/VideoFromCommentActivity")
public class VideoFromCommentActivity extends BaseGameVideoActivity implements GVVideoCommentContract.View {

    private ImageView imgSend;
    private EditText edCommentContent;
    private ImageView mImgBack;
    public ImageView gvIvCover, gvShare, gvBack, gvVideoStatus, videoBG;
    public SeekBar pb_play_progress;
    public VideoTouchView gvTouchView;
    private VideoView mVideoView;
    private RelativeLayout gvRlRoot;

    private TextView mCurrTime;
    private TextView mTotalTime;

    private ProgressBar pb_video_loading;

    private Formatter mFormatter;
    private StringBuilder mFormatBuilder;

    private ImageView gvHeadFrame, gvHeadIcon, gvGameIcon, gvComment, gvShang, gvAuthorGZ;
    private TextView gvGameName, gvStarNum, gvCommentNum, gvShangNum, gvAuthorName, gvDescribe;
    private TextView gvAuthorGZWord;
    private LinearLayout gvAuthorTitle;
    private GVProgressButton gvGameDown;
    private LikeButton gvStar;
    private RelativeLayout gvLayoutHead;

    /**
     * The Message.what value for the playback-progress loop. It is sent by the player state
     * listener and the seek bar, and removed on completion, while dragging and on destroy.
     */
    public static final int PLAY_PROGRESS = 1001;

    private long curProgress = 0;
    private double changeProgressTime;
    /**
     * Created at field initialisation, so it exists before initView attaches the listeners that
     * post to it.
     */
    private final ProgressHandler mHandler = new ProgressHandler(this);

    /**
     * Stays null until a non-null detail response arrives. Most handlers and setVideoData read
     * fields from it.
     */
    private GVVideoDetailsBean mGVVideoDetailsBean;

    private GVVideoCommentContract.Presenter mPresenter;

    /**
     * Assigned in initData after the first detail request has been issued. getVideoDetailsInfo and
     * playVideo switch its callback screens.
     */
    LoadService mLoadService;

    private long lastPosition;
    /**
     * 是否选着wifi播放这个视频
     **/
    public static boolean wifiCheckPlay = false;
    /**
     * 只在Wifi情况下 Dialog
     **/
    WifiCheckDialog wcd;
    /**
     * onDestroy subtracts this value from the current time divided by 1000, so it is treated as
     * seconds. It is reported only when it is greater than zero.
     */
    long videoStartTime;//开始播放视频的时间戳

    @Override
    public String getClassName() {
        return getString(R.string.bm_short_video_details_page);
    }

    /**
     * Builds the download descriptor used by the download button. If app_id does not parse as a
     * long it becomes -10, the same fallback that updateProgress parses when it matches progress
     * events.
     */
    private AppInfo getAppInfo(GVVideoDetailsBean mGVVideoDetailsBean) {
        return BuildAppInfoBiz.initAppInfo(0, mGVVideoDetailsBean.getDownload_url(),
                mGVVideoDetailsBean.getApp_name(), mGVVideoDetailsBean.getApp_icon(),
                CommonUtils.getStringToLong(mGVVideoDetailsBean.getApp_id(), -10),
                mGVVideoDetailsBean.getPackage_name(), mGVVideoDetailsBean.getVersion_code(), "", "0");
    }

    /**
     * Attaches every click and like handler. Most use RxView throttleFirst, which passes the first
     * tap and drops any further taps inside the window, so a double tap cannot send two requests
     * or open two screens.
     */
    @SuppressLint("CheckResult")
    private void setListener() {
        // Sends the text typed in the comment box as a new comment on this video. The presenter's
        // answer comes back through sendComment(GVDataObject).
        RxView.clicks(imgSend).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                TCAgent.onEvent(VideoFromCommentActivity.this, "短视频页面", "评论");
                String content = edCommentContent.getText().toString().trim();
                // The check uses the trimmed text, so input made only of spaces counts as empty
                // and nothing is sent.
                if (TextUtils.isEmpty(content)) {
                    BMToast.show(VideoFromCommentActivity.this, "评论内容不能为空");
                    return;
                }

                if (mGVVideoDetailsBean == null) {
                    BMToast.show(VideoFromCommentActivity.this, "视频内容为空");
                    return;
                }

                // The dialog shown here is dismissed in sendComment whether the send succeeds or
                // fails. The request carries the public parameters plus video_id and content.
                showProgressDialog("正在发送");
                Map<String, String> params = GVHttpUtils.getPublicParams(VideoFromCommentActivity.this);
                params.put("video_id", String.valueOf(mGVVideoDetailsBean.getId()));
                params.put("content", content);
                mPresenter.sendComment(params);
            }
        });

        // This button and gvBack below both only finish the activity. The player is released
        // later, in onDestroy.
        RxView.clicks(mImgBack).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });

        RxView.clicks(gvBack).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });

        // Logs two analytics events, the second keyed by app name, then opens the game detail page
        // using the video's jump_rule and app_id.
        RxView.clicks(gvGameIcon).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                TCAgent.onEvent(VideoFromCommentActivity.this, "短视频页面", "进游戏详情");
                TCAgent.onEvent(VideoFromCommentActivity.this, "短视频页面进游戏详情", mGVVideoDetailsBean.getApp_name());
                IntentUtils.gotoGameDetailsActivity(VideoFromCommentActivity.this, mGVVideoDetailsBean.getJump_rule(),
                        String.valueOf(mGVVideoDetailsBean.getApp_id()));
            }
        });

        RxView.clicks(gvLayoutHead).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Tapping the author block on the user's own video does nothing. Otherwise the
                // forum user page opens through ARouter with byUserId and a jump_source of 300.
                if (SystemUserCache.getSystemUserCache().id == Integer.parseInt(mGVVideoDetailsBean.getVideo_user_id())) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("byUserId", mGVVideoDetailsBean.getVideo_user_id());
                bundle.putInt("jump_source", 300);
                ARouter.getInstance().build("/forum/ForumUserActivity").with(bundle).navigation();
                // Releases the player after navigating away, so this screen's video stops while
                // the user page is on top.
                if (mVideoView != null) {
                    mVideoView.release();
                }
            }
        });

        // The like button sends flag 1 to like and flag 2 to unlike, together with the device
        // IMEI. The button's state is set again from the result of each request.
        gvStar.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                Map<String, String> params = GVHttpUtils.getPublicParams(VideoFromCommentActivity.this);
                params.put("video_id", String.valueOf(mGVVideoDetailsBean.getId()));
                params.put("flag", "1");
                params.put("imei", SystemUtil.getIMEI(mContext));
                mPresenter.videoPraise(params, new HttpBack() {
                    @Override
                    public void fail(String msg) {
                        TCAgent.onEvent(VideoFromCommentActivity.this, "短视频页面", "点赞失败");
                        if (TextUtils.isEmpty(msg)) {
                            BMToast.showCenter(VideoFromCommentActivity.this, "网络连接异常");
                        } else {
                            BMToast.showCenter(VideoFromCommentActivity.this, msg);
                        }
                        // On failure the heart goes back to unliked. The toast shows the server
                        // message, or a fixed network-error text when the message is empty.
                        gvStar.setLiked(false);
                        gvStar.setUnlikeDrawableRes(R.drawable.ic_heart_off);
                    }

                    @Override
                    public void success(Object object) {
                        TCAgent.onEvent(mContext, "短视频页面", "点赞成功");
                        // The count is kept in the bean and written as a plain integer.
                        // setVideoData, by contrast, shows the shortened form from getDoubleNum.
                        mGVVideoDetailsBean.setLike_num(mGVVideoDetailsBean.getLike_num() + 1);
                        gvStarNum.setText(String.valueOf(mGVVideoDetailsBean.getLike_num()));
                        gvStar.setLiked(true);
                        gvStar.setLikeDrawableRes(R.drawable.ic_heart);
                    }
                });
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                Map<String, String> params = GVHttpUtils.getPublicParams(VideoFromCommentActivity.this);
                params.put("video_id", String.valueOf(mGVVideoDetailsBean.getId()));
                params.put("flag", "2");
                params.put("imei", SystemUtil.getIMEI(VideoFromCommentActivity.this));
                mPresenter.videoPraise(params, new HttpBack() {
                    @Override
                    public void fail(String msg) {
                        TCAgent.onEvent(VideoFromCommentActivity.this, "短视频页面", "取消点赞失败");
                        if (TextUtils.isEmpty(msg)) {
                            BMToast.showCenter(VideoFromCommentActivity.this, "网络连接异常");
                        } else {
                            BMToast.showCenter(VideoFromCommentActivity.this, msg);
                        }
                        gvStar.setLiked(true);
                        gvStar.setLikeDrawableRes(R.drawable.ic_heart);
                    }

                    @Override
                    public void success(Object object) {
                        TCAgent.onEvent(VideoFromCommentActivity.this, "短视频页面", "取消点赞成功");
                        // Mirrors the like path: the local count drops by one and the heart shows
                        // as unliked only after the server confirms.
                        mGVVideoDetailsBean.setLike_num(mGVVideoDetailsBean.getLike_num() - 1);
                        gvStarNum.setText(String.valueOf(mGVVideoDetailsBean.getLike_num()));
                        gvStar.setLiked(false);
                        gvStar.setUnlikeDrawableRes(R.drawable.ic_heart_off);
                    }
                });
            }
        });

        // Opens the comment sheet with commentType "videoFrom". This is the same intent
        // getVideoDetailsInfo builds when the pullUpComment extra is set.
        RxView.clicks(gvComment).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            TCAgent.onEvent(VideoFromCommentActivity.this, "短视频页面", "评论");
            Intent intent = new Intent(VideoFromCommentActivity.this, GVCommentActivity.class);
            intent.putExtra("video_id", String.valueOf(mGVVideoDetailsBean.getId()));
            intent.putExtra("commentType", "videoFrom");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        });

        // Starts the reward flow with a real-name authentication screen, opened for a result.
        // onActivityResult forwards the returned extras to GVShangActivity when the result is
        // RESULT_OK under REWARD_GVVIDEO_REQUEST_CODE.
        RxView.clicks(gvShang).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            Intent intent = new Intent(VideoFromCommentActivity.this, RealAuthenticationNewDialog.class);
            intent.putExtra("moduleCode", "reward_real_name_type");
            intent.putExtra("video_id", String.valueOf(mGVVideoDetailsBean.getId()));
            // A missing head frame is sent as an empty string rather than the text "null".
            intent.putExtra("head_fragme_url", String.valueOf(mGVVideoDetailsBean.getHead_frame() == null ? "" : mGVVideoDetailsBean.getHead_frame().getUrl()));
            intent.putExtra("user_nick", String.valueOf(mGVVideoDetailsBean.getVideo_user_nick()));
            intent.putExtra("head_url", String.valueOf(mGVVideoDetailsBean.getVideo_head_url()));
            intent.putExtra("video_user_id", String.valueOf(mGVVideoDetailsBean.getVideo_user_id()));
            intent.putExtra("shangType", "videoDetail");
            startActivityForResult(intent, BmConstants.REWARD_GVVIDEO_REQUEST_CODE);
        });

        // Handles a tap on the game download button: it logs analytics, may report the download to
        // the server, then hands the AppInfo to detailBottomDownClicked.
        RxView.clicks(gvGameDown).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            TCAgent.onEvent(VideoFromCommentActivity.this, "短视频页面", "下载");
            TCAgent.onEvent(VideoFromCommentActivity.this, "短视频页面下载游戏", mGVVideoDetailsBean.getApp_name());
            // getAppInfo uses -10 when app_id does not parse as a long. An installed package forces status 2
            // before the state check below.
            AppInfo appInfo = getAppInfo(mGVVideoDetailsBean);
            if (AppUtil.isInstalled(VideoFromCommentActivity.this, mGVVideoDetailsBean.getPackage_name())) {
                appInfo.setAppstatus(2);
            }
            // The server report is skipped for states 0 through 4. For any other state it is sent
            // only when app_id is non-empty and not the literal "-10".
            int appstatus = appInfo.getState();
            if (appstatus == 0 || appstatus == 1 || appstatus == 2 || appstatus == 3 || appstatus == 4) {

            } else {
                if (!TextUtils.isEmpty(mGVVideoDetailsBean.getApp_id())) {
                    if (!TextUtils.equals("-10", mGVVideoDetailsBean.getApp_id())) {
                        mPresenter.downloadReport(SystemUserCache.getSystemUserCache().id, mGVVideoDetailsBean.getId(), mGVVideoDetailsBean.getApp_id());
                    }
                }
            }
            // Runs for every state. The report above is only a side request and does not gate the
            // download itself.
            detailBottomDownClicked(appInfo, gvGameDown);
        });

        // Uses a 1 second throttle instead of 2. The request direction comes from the bean's
        // is_follow value at the moment of the tap.
        RxView.clicks(gvAuthorGZ).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                TCAgent.onEvent(VideoFromCommentActivity.this, "短视频页面", "关注");

                String flag = mGVVideoDetailsBean.getIs_follow();

                Map<String, String> params = GVHttpUtils.getPublicParams(VideoFromCommentActivity.this);
                params.put("by_user_id", String.valueOf(mGVVideoDetailsBean.getVideo_user_id()));
                // FOLLOW_NO sends flag 1 and FOLLOW_YES sends flag 2. Any other is_follow value
                // sends no request at all.
                if (GVConstant.FOLLOW_NO.equals(flag)) {
                    params.put("flag", "1");
                    mPresenter.videoFollow(params, new HttpBack() {
                        @Override
                        public void success(Object object) {
                            mGVVideoDetailsBean.setIs_follow(GVConstant.FOLLOW_YES);
                            gvAuthorGZ.setVisibility(View.INVISIBLE);
                            gvAuthorGZWord.setVisibility(View.INVISIBLE);
                            gvAuthorGZ.setImageResource(R.drawable.gamevideo_home_gz_ed);
                        }

                        // Failures leave both the bean and the button unchanged, and the user sees
                        // no message.
                        @Override
                        public void fail(String msg) {

                        }
                    });
                } else if (GVConstant.FOLLOW_YES.equals(flag)) {
                    params.put("flag", "2");
                    mPresenter.videoFollow(params, new HttpBack() {
                        @Override
                        public void success(Object object) {
                            mGVVideoDetailsBean.setIs_follow(GVConstant.FOLLOW_NO);
                            gvAuthorGZ.setVisibility(View.VISIBLE);
                            gvAuthorGZWord.setVisibility(View.VISIBLE);
                            gvAuthorGZ.setImageResource(R.drawable.gamevideo_home_gz);
                        }

                        @Override
                        public void fail(String msg) {

                        }
                    });
                }
            }
        });

        // A tap on the player toggles pause and resume and shows or hides the paused icon. The 500
        // ms throttle keeps a fast double tap from undoing itself.
        RxView.clicks(mVideoView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                TCAgent.onEvent(mContext, "短视频页面", "暂停播放");
                if (mVideoView == null) {
                    return;
                }
                //如果视频正在播放，则暂停播放
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                    gvVideoStatus.setVisibility(View.VISIBLE);
                    pb_video_loading.setVisibility(View.GONE);
                } else {
                    //否则继续播放
                    mVideoView.resume();
                    gvVideoStatus.setVisibility(View.GONE);
                }
            }
        });
        // Opens the share popup anchored below the root layout. Its result callback is empty, so
        // the choice made in it has no effect on this screen.
        RxView.clicks(gvShare).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                SharePop pop = new SharePop(mContext, mGVVideoDetailsBean.getId(), 0, "1", true);
                pop.setOnClickResultlistener(new OnClickResultlistener<Integer>() {
                    @Override
                    public void onResult(Integer integer) {

                    }
                });
                pop.showAsDropDown(gvRlRoot);
            }
        });
    }

    /**
     * Fills the overlay from the bean: counts, names, icons, head frame, title badges, follow
     * state and like state. It is called only after getVideoDetailsInfo has stored a non-null
     * bean.
     */
    private void setVideoData(GVVideoDetailsBean mGVVideoDetailsBean) {
        // Counts of 10000 or more are shortened by getDoubleNum. For example, 23456 likes display
        // as "2.3w".
        gvStarNum.setText(getDoubleNum(mGVVideoDetailsBean.getLike_num()));
        gvCommentNum.setText(getDoubleNum(mGVVideoDetailsBean.getComment_num()));
        gvShangNum.setText(getDoubleNum(mGVVideoDetailsBean.getBm_dou_num()));
        gvGameName.setText(mGVVideoDetailsBean.getApp_name());
        Intent intent = getIntent();
        // When the launching intent carries "at" set to true, the author name is prefixed with
        // "@".
        boolean at = intent.getBooleanExtra("at", false);
        if (at) {
            gvAuthorName.setText("@" + mGVVideoDetailsBean.getVideo_user_nick());
        } else {
            gvAuthorName.setText(mGVVideoDetailsBean.getVideo_user_nick());
        }
        gvDescribe.setText(mGVVideoDetailsBean.getTitle());

        GVImageUtils.showImageNewDefaultImg(VideoFromCommentActivity.this, gvGameIcon, mGVVideoDetailsBean.getApp_icon(), R.drawable.default_icon);


        BmImageLoader.displayImage(this, mGVVideoDetailsBean.getVideo_head_url(), gvHeadIcon, -1);
        // A null head_frame or an empty URL hides the frame view. Any other URL is loaded with a
        // placeholder and a broken-image fallback.
        String head_frame_url = mGVVideoDetailsBean.getHead_frame() == null ? "" : mGVVideoDetailsBean.getHead_frame().getUrl();
        if (TextUtils.isEmpty(head_frame_url)) {
            gvHeadFrame.setVisibility(View.INVISIBLE);
        } else {
            BmGlideUtils.photoSetImage(this, head_frame_url, R.drawable.__picker_default_weixin, R.drawable.__picker_ic_broken_image_black_48dp, gvHeadFrame);
        }

        // Each TitleInfosBean is copied into a TitleInfos holding url, height and weight.
        // GvImagesView then builds the badge row inside gvAuthorTitle. An empty or null list adds
        // nothing.
        if (mGVVideoDetailsBean.getTitle_infos() != null) {
            if (mGVVideoDetailsBean.getTitle_infos().size() != 0) {
                List<TitleInfos> titleInfos = new ArrayList<>();
                for (int i = 0; i < mGVVideoDetailsBean.getTitle_infos().size(); i++) {
                    GVVideoDetailsBean.TitleInfosBean titleInfosBean = mGVVideoDetailsBean.getTitle_infos().get(i);
                    TitleInfos infos = new TitleInfos(titleInfosBean.getUrl(), titleInfosBean.getHeight(), titleInfosBean.getWeight());
                    titleInfos.add(infos);
                }
                new GvImagesView(this, gvAuthorTitle, titleInfos);
            }
        }

        long user_id = SystemUserCache.getSystemUserCache().id;
        // The follow button and its label are hidden on the user's own video. Otherwise they
        // reflect is_follow: hidden once followed and visible when not.
        if (mGVVideoDetailsBean.getVideo_user_id().equals(String.valueOf(user_id))) {
            gvAuthorGZ.setVisibility(View.INVISIBLE);
            gvAuthorGZWord.setVisibility(View.INVISIBLE);
        } else {
            if (mGVVideoDetailsBean.getIs_follow().equals(GVConstant.FOLLOW_YES)) {
                gvAuthorGZ.setVisibility(View.INVISIBLE);
                gvAuthorGZWord.setVisibility(View.INVISIBLE);
                gvAuthorGZ.setImageResource(R.drawable.gamevideo_home_gz_ed);
            } else {
                gvAuthorGZ.setVisibility(View.VISIBLE);
                gvAuthorGZWord.setVisibility(View.VISIBLE);
                gvAuthorGZ.setImageResource(R.drawable.gamevideo_home_gz);
            }
        }

        // is_praise is compared with the same FOLLOW_YES constant used for following. Any other
        // value shows the unliked heart.
        if (mGVVideoDetailsBean.getIs_praise().equals(GVConstant.FOLLOW_YES)) {
            gvStar.setLiked(true);
            gvStar.setLikeDrawableRes(R.drawable.ic_heart);
        } else {
            gvStar.setLiked(false);
            gvStar.setUnlikeDrawableRes(R.drawable.ic_heart_off);
        }
    }

    /**
     * 按视频宽高比把视频布局缩放到屏幕内
     */
    private void setVideoSize(VideoTouchView videoView, int mWidth, int mHeight) {
        // Fits the video inside the screen while keeping its aspect ratio. The width and height
        // arrive as ints, already parsed by the caller with defaults of 576 and 1024.
        float videoWidth = (float) mWidth;
        float videoHeight = (float) mHeight;
        float videoProportion = videoWidth * 1.0f / videoHeight;
        int width = MyUtil.getWindowWidth();// 屏幕的宽度
        int height = MyUtil.getWindowHeight() + StatusBarUtil.getStatusHeight(this);// 屏幕的高度
        float screenProportion = MyUtil.getWindowWidth() * 1.0f / MyUtil.getWindowHeight();
        ViewGroup.LayoutParams lp = videoView.getLayoutParams();
        // Example: a 576x1024 video gives a ratio of 0.5625. On a 1080x1920 window that equals the
        // screen ratio, so the first branch sets width 1080 and height 1080/0.5625 = 1920. A
        // narrower video, such as one with ratio 0.45, takes the second branch: its height is the
        // window height plus the status bar height, and its width is that height times 0.45.
        if (videoProportion >= screenProportion) {
            // 缩小高度
            lp.width = width;
            lp.height = (int) (width / videoProportion);
        } else {
            // 缩小宽度
            lp.height = height;
            lp.width = (int) (height * videoProportion);
        }
        videoView.setLayoutParams(lp);
    }

    /**
     * Starts or resumes the download when storage write permission is granted. Otherwise it shows
     * a dialog that leads to the app settings, with request code 125.
     */
    public void detailBottomDownClicked(AppInfo appInfo, GVProgressButton downProgress) {
        if (EasyPermissions.hasPermissions(mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            //已安装状态点击取消卸载后再点击的情况，需要重新安装
            if (appInfo.getAppstatus() == 2 && !AppUtil.isInstalled(mContext, appInfo.getApppackagename())) {
                // Resets the status to 0 and posts a sticky NotifyExceptionEvent, so subscribers
                // holding the same AppInfo can show the not-installed state even if they register
                // after the post.
                BMToast.show(mContext, "发现您已经卸载该应用，请重新安装");
                appInfo.setAppstatus(0);
                EventBus.getDefault().postSticky(new NotifyExceptionEvent(appInfo));
                return;
            }
            // The video's jump_rule is passed along with the AppInfo and the button. The button is
            // the view that NotifyProgressEvent updates later through updateProgress.
            BuildAppInfoBiz.startDownload(mContext, appInfo, downProgress, mGVVideoDetailsBean.getJump_rule());
        } else {
            new AppSettingsDialog.Builder((Activity) mContext).setTitle(mContext.getString(R.string.permission_requirements)).setRationale(mContext.getString(R.string.permission_requirements_hint)).setPositiveButton(mContext.getString(R.string.setting)).setNegativeButton(mContext.getString(R.string.no)).setRequestCode(125).build().show();
        }
    }

    /**
     * Values below 10000 are truncated to an int. Larger values are divided by 10000, formatted
     * with one decimal in the default locale, and given a "w" suffix. For example, 12345 becomes
     * "1.2w" and 9999.9 becomes "9999".
     */
    public String getDoubleNum(float num) {
        if (num < 10000) {
            return String.valueOf((int) num);
        } else {
            return String.format("%.1f", num / 10000) + "w";
        }
    }

    /**
     * Called by the presenter with the detail response. A null bean means the load failed or came
     * back empty, and the error screen is chosen from the current network state.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void getVideoDetailsInfo(GVVideoDetailsBean mGVVideoDetailsBean) {
        // The success screen is shown first, so the callbacks below replace it only in the null
        // case. A valid response always leaves the content visible.
        mLoadService.showSuccess();
        // With no network the timeout screen appears, and its reload listener from initData
        // repeats the request. With a network the empty screen appears, and the back button is
        // made visible so the user can leave.
        if (mGVVideoDetailsBean == null) {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                mLoadService.showCallback(TimeoutCallback.class);
            } else {
                mLoadService.showCallback(EmptyCallback.class);
                gvBack.setVisibility(View.VISIBLE);
            }
            return;
        }

        this.mGVVideoDetailsBean = mGVVideoDetailsBean;
        //设置视频展示的大小
        setVideoSize(gvTouchView, CommonUtils.getStringToInt(mGVVideoDetailsBean.getWidth(), 576), CommonUtils.getStringToInt(mGVVideoDetailsBean.getHeight(), 1024));

        BmImageLoader.displayImage(this, mGVVideoDetailsBean.getVideo_cover_img(), gvIvCover);//视频封面
        BmImageLoader.displayImage(this, mGVVideoDetailsBean.getVideo_cover_img(), videoBG);//视频背景

        // Plays at once on Wi-Fi. On other networks a confirmation dialog appears unless the user
        // has already agreed to mobile playback.
        if (BmNetWorkUtils.isWifiConnected()) {
            playVideo();
        } else {
            // wifiCheckPlay is static, so one "play" answer lasts for the rest of the process,
            // covering later instances of this screen too, until a "cancel" answer resets it.
            if (!wifiCheckPlay) {
                // Returns early while a previous dialog is still showing. That early return also
                // skips setVideoData and the pullUpComment step below.
                if(wcd!=null && wcd.isShowing()) return;
                if (!BmGlideUtils.checkContext(this)) {
                    wcd = new WifiCheckDialog(this, new WifiCheckDialog.Callback() {
                        @Override
                        public void leftClick() {
                            wifiCheckPlay = false;
                        }

                        @Override
                        public void rightClick() {
                            wifiCheckPlay = true;
                            playVideo();
                        }
                    });
                    wcd.show();
                }
            } else {
                playVideo();
            }
        }

        // Runs whether playback started, is waiting on the dialog, or was skipped, so the overlay
        // fills even before the video plays.
        setVideoData(mGVVideoDetailsBean);
        // With the pullUpComment extra set, the comment sheet opens straight after the data loads,
        // the same way the comment icon opens it.
        if (getIntent().getBooleanExtra("pullUpComment", false)) {
            Intent intent = new Intent(this, GVCommentActivity.class);
            intent.putExtra("video_id", String.valueOf(mGVVideoDetailsBean.getId()));
            intent.putExtra("commentType", "videoFrom");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        }
    }

    @Subscribe
    public void gzEvent(GVGzEvent event) {
        boolean isFollow = event.isGz();
        if (isFollow) {
            gvAuthorGZ.setVisibility(View.INVISIBLE);
            gvAuthorGZWord.setVisibility(View.INVISIBLE);
            gvAuthorGZ.setImageResource(R.drawable.gamevideo_home_gz_ed);
        } else {
            gvAuthorGZ.setVisibility(View.VISIBLE);
            gvAuthorGZWord.setVisibility(View.VISIBLE);
            gvAuthorGZ.setImageResource(R.drawable.gamevideo_home_gz);
        }
    }

    /**
     * Kept as a field so the reload listener can send the same request again without rebuilding
     * it.
     */
    Map<String, String> params;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        lastPosition = intent.getLongExtra("last_position", 0);
        mPresenter = new GVVideoCommentPresenter(this, this);
        params = GVHttpUtils.getPublicParams(this);
        params.put("video_id", id);
        params.put("channelNumber", CheckVersionUtil.getChannel(VideoFromCommentActivity.this));
        params.put("versionNumber", String.valueOf(CheckVersionUtil.getVersionCode(this)));
        mPresenter.getVideoDetailsInfo(params);

        // Must run after mPresenter is created, because the handlers call it.
        setListener();

        // Wraps the root layout in LoadSir's state screens. A reload shows the loading screen and
        // resends the stored params, and the answer returns through getVideoDetailsInfo.
        mLoadService = LoadSir.getDefault().register(gvRlRoot, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadService.showCallback(LoadingCallback.class);
                mPresenter.getVideoDetailsInfo(params);
            }
        });
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // API 19 and above draws the layout behind a translucent status bar. setVideoSize adds the
        // status bar height to the usable height to match.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        gvRlRoot = bindViewById(R.id.rl_gv_video_parent);

        gvTouchView = bindViewById(R.id.gv_videofmc_TouchView);
        mVideoView = bindViewById(R.id.gv_videofmc_dk_player);
        gvIvCover = bindViewById(R.id.gv_iv_videofmc_cover);
        videoBG = bindViewById(R.id.gv_video_bg);
        gvVideoStatus = bindViewById(R.id.gv_videofmc_status);
        gvHeadFrame = bindViewById(R.id.gv_videofmc_detail_headframe);
        gvHeadIcon = bindViewById(R.id.gv_videofmc_detail_headIcon);
        gvGameName = bindViewById(R.id.gv_videofmc_detail_game_name);
        gvGameIcon = bindViewById(R.id.gv_videofmc_detail_game_icon);
        gvGameDown = bindViewById(R.id.gv_videofmc_detail_down_game);
        gvStar = bindViewById(R.id.gv_videofmc_detail_star);
        gvStarNum = bindViewById(R.id.gv_videofmc_detail_starnum);
        gvComment = bindViewById(R.id.gv_videofmc_detail_comment);
        gvCommentNum = bindViewById(R.id.gv_videofmc_detail_commentnum);
        gvShang = bindViewById(R.id.gv_videofmc_detail_shang);
        gvShangNum = bindViewById(R.id.gv_videofmc_detail_shangnum);
        gvAuthorName = bindViewById(R.id.gv_videofmc_detail_author_name);
        gvAuthorGZ = bindViewById(R.id.gv_videofmc_detail_author_gz);
        gvAuthorGZWord = bindViewById(R.id.gv_videofmc_detail_author_gz_word);
        gvDescribe = bindViewById(R.id.gv_videofmc_detail_describe);
        gvAuthorTitle = bindViewById(R.id.gv_videofmc_detail_author_title);
        gvLayoutHead = bindViewById(R.id.layout_head);

        imgSend = bindViewById(R.id.img_gv_videofmc_comment);
        edCommentContent = bindViewById(R.id.ed_gv_videofmc_comment);
        mImgBack = bindViewById(R.id.img_gv_videofmc_back);

        gvShare = bindViewById(R.id.gv_video_share);
        gvBack = bindViewById(R.id.iv_gv_video_comment_back);
        pb_video_loading = bindViewById(R.id.pb_video_loading);
        pb_play_progress = bindViewById(R.id.pb_videofmc_play_progress);
        mTotalTime = bindViewById(R.id.total_time);
        mCurrTime = bindViewById(R.id.curr_time);

        // The listener passes the cover, the status icon and the loading bar to its base class,
        // and also starts and stops the progress loop.
        mVideoView.addOnVideoViewStateChangeListener(new MyGVStateListener(gvIvCover, gvVideoStatus, pb_video_loading));//视频播放器创建一个监听者

        // stringForTime reuses this one builder and formatter. It clears the builder before each
        // call.
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        pb_play_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress changes made in code, such as those from setVideoProgress, are ignored.
                // Only the user's drag previews a time.
                if (!fromUser) {
                    return;
                }
                long duration = mVideoView.getDuration();
                // Example: with a duration of 60000 ms, progress 250 and a max of 1000,
                // newPosition is 15000 ms, shown as "00:15".
                long newPosition = (duration * progress) / pb_play_progress.getMax();
                if (mCurrTime != null)
                    mCurrTime.setText(stringForTime((int) newPosition));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the 100 ms loop while the thumb is held, so the loop cannot move the thumb
                // back to the playback position during the drag.
                mHandler.removeMessages(PLAY_PROGRESS);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                long duration = mVideoView.getDuration();
                long newPosition = (duration * seekBar.getProgress()) / pb_play_progress.getMax();
                // Seeks to the position computed from where the thumb was released, then restarts
                // the progress loop straight away.
                mVideoView.seekTo(newPosition);
                mHandler.sendEmptyMessage(PLAY_PROGRESS);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.gv_activity_video_comment;
    }

    @Override
    public void sendComment(GVDataObject dataObject) {
        dismissProgressDialog();
        if (dataObject == null) {
            BMToast.show(this, "发送失败");
            return;
        }
        BMToast.show(this, dataObject.getMsg());
        edCommentContent.setText("");
    }

    /**
     * Extends the shared state listener, which drives the cover, the play icon and the loading
     * bar, with control of this screen's progress loop.
     */
    private class MyGVStateListener extends OnGvVideoViewStateChangeListener {

        public MyGVStateListener(ImageView ivCover, ImageView playButton, ProgressBar pbFullLoading) {
            super(ivCover, playButton, pbFullLoading);
        }

        @Override
        public void onPlayStateChanged(int playState) {
            super.onPlayStateChanged(playState);
            // Entering STATE_PLAYING starts the loop, and STATE_PLAYBACK_COMPLETED stops it. Other
            // states leave the loop as it is.
            switch (playState) {
                case VideoView.STATE_PLAYING:
                    mHandler.sendEmptyMessage(PLAY_PROGRESS);
                    break;
                case VideoView.STATE_PLAYBACK_COMPLETED:
                    mHandler.removeMessages(PLAY_PROGRESS);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        UMShareAPI.get(VideoFromCommentActivity.this).onActivityResult(requestCode, resultCode, data);

        // After a RESULT_OK from the authentication screen, the reward page opens. It gets the
        // extras the dialog returned, or no extras if data is null.
        if (requestCode == BmConstants.REWARD_GVVIDEO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            TCAgent.onEvent(this, "短视频页面", "打赏");
            Intent intent = new Intent(this, GVShangActivity.class);
            if (data != null) {
                intent.putExtra("video_id", data.getStringExtra("video_id"));
                intent.putExtra("head_fragme_url", data.getStringExtra("head_fragme_url"));
                intent.putExtra("user_nick", data.getStringExtra("user_nick"));
                intent.putExtra("head_url", data.getStringExtra("head_url"));
                intent.putExtra("video_user_id", data.getStringExtra("video_user_id"));
                intent.putExtra("shangType", data.getStringExtra("shangType"));
            }
            startActivity(intent);
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (videoStartTime > 0) {
            // Example: videoStartTime 1000 and a current time of 1090 seconds give 90 seconds of
            // watch time. A difference of zero or less is not reported.
            long temp = (System.currentTimeMillis() / 1000 - videoStartTime);
            if (temp > 0) {
                mPresenter.videoPlayTime(mGVVideoDetailsBean.getId(), temp);
            }
        }
        // Releases this screen's player. The global VideoViewManager is released only when no view
        // was bound.
        if (mVideoView != null) {
            mVideoView.release();
        } else {
            VideoViewManager.instance().release();
        }
        // Removes any pending progress message so the Handler does not update views after destroy.
        mHandler.removeMessages(PLAY_PROGRESS);
    }

    @Subscribe
    public void onEvent(NotifyProgressEvent event) {
        updateProgress(event.object);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startVideo();
    }

    public void pauseVideo() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /**
     * Starts playback of the bean's video URL. It stops early when the player is missing, when
     * BmGlideUtils.checkContext reports true, or when there is no URL.
     */
    public void playVideo() {
        if (mVideoView == null) {
            return;
        }
        // When checkContext returns true the player is released and not started.
        // getVideoDetailsInfo builds the Wi-Fi dialog only when the same check is false.
        if (BmGlideUtils.checkContext(this)) {
            if (mVideoView != null) {
                mVideoView.release();
            } else {
                VideoViewManager.instance().release();
            }
            return;
        }
        // With no bean or an empty URL nothing plays, and the success screen stays shown.
        if (mGVVideoDetailsBean == null || TextUtils.isEmpty(mGVVideoDetailsBean.getVideo_url())) {
            mLoadService.showSuccess();
            return;
        }
        // The URL is set again on every call, and start() then loads it from the beginning.
        mVideoView.setUrl(mGVVideoDetailsBean.getVideo_url());
        mVideoView.start();
    }

    @Subscribe
    public void playerGzEvent(PlayerGzEvent event) {
        boolean isFollow = event.isGz();
        if (isFollow) {
            gvAuthorGZ.setVisibility(View.INVISIBLE);
            gvAuthorGZWord.setVisibility(View.INVISIBLE);
            gvAuthorGZ.setImageResource(R.drawable.gamevideo_home_gz_ed);
        } else {
            gvAuthorGZ.setVisibility(View.VISIBLE);
            gvAuthorGZWord.setVisibility(View.VISIBLE);
            gvAuthorGZ.setImageResource(R.drawable.gamevideo_home_gz);
        }
    }

    @Subscribe
    public void rceEvent(VideoFromCommentEvent event) {
        gvCommentNum.setText(getDoubleNum(event.getCommentNum()));
    }

    /**
     * Requires both the player and the bean. A play state of 0 calls start(), and any other state
     * calls resume(), which continues from the current position.
     */
    public void startVideo() {
        if (mVideoView != null) {
            if (mGVVideoDetailsBean != null) {
                if (mVideoView.getCurrentPlayState() == 0) {
                    mVideoView.start();
                } else {
                    mVideoView.resume();
                }
            }
        }
    }

    /**
     * Converts milliseconds to m:ss style text. For example, 3725000 ms gives 3725 s, that is 1 h,
     * 2 min and 5 s, shown as "1:02:05". 65000 ms shows as "01:05".
     */
    protected String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // Clears the shared builder first. Without this, each result would contain all the earlier
        // ones joined together.
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Applies a download progress event to the download button, but only once the bean has loaded.
     */
    public void updateProgress(Object object) {
        if (mGVVideoDetailsBean == null) return;
        AppInfo appInfo = (AppInfo) object;
        // The event must be for an app held in AppCache, and its id must equal this video's app_id
        // parsed with the -10 fallback. Progress for other apps is ignored.
        if (AppCache.isContainId(appInfo.getAppid())) {
            long downloadId = CommonUtils.getStringToLong(mGVVideoDetailsBean.getApp_id(), -10);
            if (appInfo.getAppid() == downloadId) {
                gvGameDown.updateProgress(appInfo.getProgress());
                gvGameDown.updateStatus(appInfo);
            }
        }
    }

    /**
     * Runs the 100 ms refresh loop. Each PLAY_PROGRESS message updates the views and then posts
     * the next message, so the loop runs until the message is removed.
     */
    private class ProgressHandler extends Handler {

        private final WeakReference<VideoFromCommentActivity> mActivity;

        private ProgressHandler(VideoFromCommentActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Nothing happens once the weakly held activity has been collected.
            VideoFromCommentActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            // Any message other than PLAY_PROGRESS is ignored and does not re-arm the loop.
            if (msg.what == PLAY_PROGRESS) {
                setVideoProgress();
                // 每100毫秒刷新一次播放进度
                mHandler.sendEmptyMessageDelayed(PLAY_PROGRESS, 100);
            }
        }
    }

    /**
     * Moves the seek bar and time labels to the player's current position and buffered amount.
     */
    public void setVideoProgress() {
        if (mVideoView == null) {
            return;
        }
        long position = mVideoView.getCurrentPosition();
        int _position = (int) position;
        long duration = mVideoView.getDuration();
        int _duration = (int) duration;
        if (pb_play_progress != null) {
            if (_duration > 0) {
                // Example: at position 15000 of a 60000 ms video and a max of 1000, the progress
                // is 0.25 × 1000 = 250. A duration of zero or less leaves the progress unchanged.
                float squares = _position * 1.0f / _duration * pb_play_progress.getMax();
                pb_play_progress.setProgress((int) squares);
            }

            int percent = mVideoView.getBufferedPercentage();
            // A buffered percentage of 95 or more fills the secondary bar to max. Below that, the
            // percentage is multiplied by 10, so with a max of 1000, 50% buffered sets 500.
            if (percent >= 95) {
                pb_play_progress.setSecondaryProgress(pb_play_progress.getMax());
            } else {
                pb_play_progress.setSecondaryProgress(percent * 10);
            }
        }
        // The labels are refreshed even when the duration is not yet known. An unknown duration
        // displays as "00:00" or as the raw value formatted.
        if (mTotalTime != null)
            mTotalTime.setText(stringForTime(_duration));
        if (mCurrTime != null)
            mCurrTime.setText(stringForTime(_position));
    }

    @Subscribe
    public void rceEvent(VideoDetailShangEvent event) {
        if(mGVVideoDetailsBean==null) return;
        int shang_num = mGVVideoDetailsBean.getBm_dou_num();
        mGVVideoDetailsBean.setBm_dou_num(shang_num + event.getBmdNum());
        gvShangNum.setText(getDoubleNum(shang_num + event.getBmdNum()));
    }
}
