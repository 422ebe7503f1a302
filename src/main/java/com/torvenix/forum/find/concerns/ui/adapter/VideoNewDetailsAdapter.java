/*
 * Binds each GameVideoHomeBean into a full-screen video page with its cover, author, follow
 * button, game download button, like, comment and reward counts, and playback gestures. convert
 * stores the views and a GVUserBHInfo behaviour record for every item in maps keyed by the item's
 * data index as a string. The public set* methods, driven by events from other screens, use those
 * keys to update counts, icons and behaviour flags without a full rebind. Follow state survives
 * rebinding through authorGZMap and authorCancelGZMap, which take precedence over the server's
 * is_follow flag. Like, follow, download-report and no-interest requests go through the
 * VideoDetailsContract presenter with HttpBack callbacks. Download buttons are registered per app
 * id so updateProgress can push progress to whichever button is bound for that app.
 */
package com.torvenix.forum.find.concerns.ui.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.utils.DensityUtil;
import com.pellanix.basecommonlib.utils.ModSaveUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.SystemUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videoplayer.player.VideoView;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.downframework.android.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.torvenix.forum.R;
import com.torvenix.forum.find.ui.fragments.VideoNewFragment;
import com.torvenix.forum.find.ui.mvp.VideoDetailsContract;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.gamevideo.GameVideoApplication;
import com.torvenix.gamevideo.bean.GVUserBHInfo;
import com.torvenix.gamevideo.bean.GVUserBehaviour;
import com.torvenix.gamevideo.bean.GVVidStarViewBean;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.constant.GVConstant;
import com.torvenix.gamevideo.event.GVGzEvent;
import com.torvenix.gamevideo.event.RefreshCommentEvent;
import com.torvenix.gamevideo.event.RefreshShangEvent;
import com.torvenix.gamevideo.event.RefreshStarEvent;
import com.torvenix.gamevideo.event.RefreshVidStarEvent;
import com.torvenix.gamevideo.event.ReportEvent;
import com.torvenix.gamevideo.interfaces.HttpBack;
import com.torvenix.gamevideo.mvp.view.activity.GVCommentActivity;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.torvenix.gamevideo.utils.GVImageUtils;
import com.torvenix.gamevideo.utils.GvImagesView;
import com.torvenix.gamevideo.utils.IntentUtils;
import com.torvenix.gamevideo.utils.MyUtil;
import com.torvenix.gamevideo.utils.StatusBarUtil;
import com.torvenix.gamevideo.weiget.VideoTouchView;
import com.torvenix.gamevideo.weiget.dialog.GVInterestDialog;
import com.torvenix.gamevideo.weiget.downbtn.GVProgressButton;
import com.torvenix.gamevideo.weiget.like.LikeButton;
import com.torvenix.gamevideo.weiget.like.OnLikeListener;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Every map keyed by position uses the index from getData() at bind time. Entries change only when
 * an item is bound again, so after removeData the keys for later items keep their old indexes
 * until those items are rebound.
 */
public class VideoNewDetailsAdapter extends BaseQuickAdapter<GameVideoHomeBean, VideoNewDetailsAdapter.MyViewHolder> implements LoadMoreModule {

    /**
     * Maps an app id to the download button last bound for it. convert removes a button from any
     * earlier key before storing it, so a recycled button is registered under one app id at a
     * time.
     */
    private ConcurrentHashMap<Long, IUpdateDownloadButton> downloadMap = new ConcurrentHashMap<>();
    /**
     * Comment-count views by position string, written by setCommentNum.
     */
    private ConcurrentHashMap<String, TextView> commentNumMap = new ConcurrentHashMap<>();
    /**
     * Reward-count views by position string. setBmdNum adds to the value shown here.
     */
    private ConcurrentHashMap<String, TextView> bmdNumMap = new ConcurrentHashMap<>();
    /**
     * Behaviour record per position. The record stored here is the object that setVideoPlayTime,
     * setVideoDuration, setReport, setInterest, setVideoShare and the click handlers modify.
     */
    private ConcurrentHashMap<String, GVUserBHInfo> userBhMap = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, String> authorGZMap = new ConcurrentHashMap<>(); //记录上一次点击时关注了的userId  当滚动加载时投放数据进行判断，保持用户关注状态
    public ConcurrentHashMap<String, String> authorCancelGZMap = new ConcurrentHashMap<>(); //记录上一次点击时取消关注了的userId
    /**
     * Like-count views by position string, used by setStarNum.
     */
    private ConcurrentHashMap<String, TextView> starNumMap = new ConcurrentHashMap<>();
    /**
     * Like buttons by position string, used by setStarNum.
     */
    private ConcurrentHashMap<String, LikeButton> starMap = new ConcurrentHashMap<>();
    /**
     * Follow buttons by position string, used by setGZ.
     */
    private ConcurrentHashMap<String, ImageView> gzMap = new ConcurrentHashMap<>();
    /**
     * An entry is appended on every bind and replaces any earlier entry for the same position or
     * star button, so one video id appears more than once only at different positions;
     * setNoPositionStarNum updates each of them.
     */
    private List<GVVidStarViewBean> vidStarViews = new ArrayList<>();
    /**
     * Null until setUserBehaviour is called. While it or its list is null, convert adds no records
     * to the list.
     */
    GVUserBehaviour userBehaviour;
    private Context mContext;
    private String videoToast;
    /**
     * One seek-bar listener shared by every item's progress bar.
     */
    private SeekBar.OnSeekBarChangeListener listener;

    /**
     * Supplies the currently playing VideoView for tap pause and resume, and the Activity that
     * opens the comment screen.
     */
    private VideoNewFragment vfragment;
    /**
     * Sends the praise, follow, download-report and no-interest requests.
     */
    VideoDetailsContract.Persenter gvHomeP;

    /**
     * The context is cast to Activity for the game-details jump and the permission dialog, so it
     * must be an Activity.
     */
    public VideoNewDetailsAdapter(Context context, List<GameVideoHomeBean> data, VideoNewFragment mVfragment, VideoDetailsContract.Persenter mHomeP, SeekBar.OnSeekBarChangeListener listener) {
        super(R.layout.gv_item_new_video_details, data);
        this.mContext = context;
        this.vfragment = mVfragment;
        this.gvHomeP = mHomeP;
        this.listener = listener;
    }

    /**
     * Looks up every child view once per inflated item, so binding does not search the layout
     * again.
     */
    public class MyViewHolder extends BaseViewHolder {
        private RelativeLayout gvVideoDetailHead;
        private ImageView gvHeadIcon;
        private ImageView gvHeadFrame;
        private TextView gvGameName;
        private ImageView gvGameIcon;
        private GVProgressButton gvGameDown;
        private LikeButton gvStar;
        private TextView gvStarNum;
        private ImageView gvComment;
        private TextView gvCommentNum;
        private ImageView gvShang;
        private TextView gvShangNum;
        private TextView gvAuthorName;
        public ImageView gvAuthorGZ;
        private TextView gvDescribe;
        private LinearLayout gvAuthorTitle; //称号
        public VideoView gvDkVideo;
        public ImageView gvIvCover; //加载视频时显示的封面图
        public ImageView gvVideoStatus;
        public VideoTouchView gvTouchView;
        private ImageView gvVideoBG;
        public ProgressBar pb_video_loading;
        public TextView gvTotalTime; //视频总共时间
        public TextView gvCurrTime; //视频当前播放时间
        public SeekBar pb_play_progress;//加载视频时的播放进度条

        private MyViewHolder(View view) {
            super(view);
            gvTouchView = view.findViewById(R.id.gv_TouchView);
            gvDkVideo = view.findViewById(R.id.gv_video_dk_player);
            gvIvCover = view.findViewById(R.id.gv_iv_cover); //加载视频时显示的封面图
            gvVideoStatus = view.findViewById(R.id.gv_video_status); //播放暂停图片
            gvVideoDetailHead = view.findViewById(R.id.gv_video_detail_head); //头部布局
            gvHeadFrame = view.findViewById(R.id.gv_video_detail_headframe);  //头像框
            gvHeadIcon = view.findViewById(R.id.gv_video_detail_headIcon);
            gvGameName = view.findViewById(R.id.gv_video_detail_game_name);
            gvGameIcon = view.findViewById(R.id.gv_video_detail_game_icon);
            gvGameDown = view.findViewById(R.id.gv_video_detail_down_game);
            gvStar = view.findViewById(R.id.gv_video_detail_star);
            gvStarNum = view.findViewById(R.id.gv_video_detail_starnum);
            gvComment = view.findViewById(R.id.gv_video_detail_comment);
            gvCommentNum = view.findViewById(R.id.gv_video_detail_commentnum);
            gvShang = view.findViewById(R.id.gv_video_detail_shang);
            gvShangNum = view.findViewById(R.id.gv_video_detail_shangnum);
            gvAuthorName = view.findViewById(R.id.gv_video_detail_author_name);
            gvAuthorGZ = view.findViewById(R.id.gv_video_detail_author_gz);
            gvDescribe = view.findViewById(R.id.gv_video_detail_describe);
            gvAuthorTitle = view.findViewById(R.id.gv_video_detail_author_title);
            pb_play_progress = view.findViewById(R.id.pb_play_progress);
            gvVideoBG = view.findViewById(R.id.gv_video_bg);
            pb_video_loading = view.findViewById(R.id.pb_video_loading);
            gvTotalTime = view.findViewById(R.id.total_time);
            gvCurrTime = view.findViewById(R.id.curr_time);
            // Forces the item root to fill the list in both directions, so each video takes up a
            // whole page.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Binds one video. The order of steps is: record behaviour, load images, reset progress, set
     * counts, register views in the position maps, set follow and like state, set up the download
     * button, then attach click and gesture handlers. All handlers capture this bean, holder,
     * position and behaviour record.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    protected void convert(MyViewHolder myViewHolder, GameVideoHomeBean gvBean) {
        // The position is found by searching getData() for the bean rather than reading it from
        // the holder. Every map key and every position passed to other screens below comes from
        // this value.
        int myPos = getData().indexOf(gvBean);
        GVUserBHInfo userBh = new GVUserBHInfo();
        userBh.setVideo_id(String.valueOf(gvBean.getId()));
        if (userBehaviour != null && userBehaviour.getList() != null) {
            // Stays true only when no record already in the list has this video id, so this method
            // adds each video id to the list at most once.
            boolean isIHaveSame = true;
            for (int i = 0; i < userBehaviour.getList().size(); i++) {
                if (userBh.getVideo_id().equals(userBehaviour.getList().get(i).getVideo_id())) {
                    isIHaveSame = false;
                }
            }
            if (isIHaveSame) {
                userBehaviour.getList().add(userBh);
            }
        }
        // Starts the total watch time at the bean's duration. setVideoDuration can later overwrite
        // it with the player's value.
        userBh.setWatch_all_second(String.valueOf(gvBean.getDuration()));
        // Replaces any record stored for this position by an earlier bind.
        userBhMap.put(String.valueOf(myPos), userBh);
        //首帧图片
        BmLogUtils.i(GameVideoApplication.TAG, "getVideo_cover_img: " + gvBean.getVideo_cover_img());
        // The cover is shown over the player while the video loads. gvVideoBG gets the same image,
        // with a plain colour as placeholder and on error.
        GVImageUtils.displayImageVideo(mContext, myViewHolder.gvIvCover, gvBean.getVideo_cover_img());
        Glide.with(mContext).load(gvBean.getVideo_cover_img()).apply(new RequestOptions().placeholder(R.color.__picker_pager_bg).error(R.color.__picker_pager_bg)).into(myViewHolder.gvVideoBG);
        //头像
        Glide.with(mContext).load(gvBean.getVideo_head_url()).into(myViewHolder.gvHeadIcon);
        //游戏图标
        GVImageUtils.showImageNewDefaultImg(mContext, myViewHolder.gvGameIcon, gvBean.getApp_icon(), R.drawable.default_icon);
        // The frame is shown only when a frame URL is present. INVISIBLE rather than GONE keeps
        // the frame's space in the layout.
        if (gvBean.getHead_frame() != null && !TextUtils.isEmpty(gvBean.getHead_frame().getUrl())) {
            myViewHolder.gvHeadFrame.setVisibility(View.VISIBLE);
            BmGlideUtils.photoSetImage(mContext, gvBean.getHead_frame().getUrl(), R.drawable.__picker_default_weixin, R.drawable.__picker_ic_broken_image_black_48dp, myViewHolder.gvHeadFrame);
        } else {
            myViewHolder.gvHeadFrame.setVisibility(View.INVISIBLE);
        }
        //自定义播放进度
        myViewHolder.pb_play_progress.setSecondaryProgress(0);
        // Both progress values are reset because holders are recycled, and the bar would otherwise
        // start at the previous video's position.
        myViewHolder.pb_play_progress.setProgress(0);
        myViewHolder.pb_play_progress.setOnSeekBarChangeListener(listener);
        //点赞数
        myViewHolder.gvStarNum.setText(MyUtil.getDoubleNum(gvBean.getLike_num()));
        // Registers this holder's like count under the position so setStarNum can reach it.
        starNumMap.put(String.valueOf(myPos), myViewHolder.gvStarNum);
        //描述
        myViewHolder.gvDescribe.setText(gvBean.getTitle());
        //游戏名字
        myViewHolder.gvGameName.setText(gvBean.getApp_name());
        //评论数
        myViewHolder.gvCommentNum.setText(MyUtil.getDoubleNum(gvBean.getComment_num()));
        // Registers the comment count for setCommentNum.
        commentNumMap.put(String.valueOf(myPos), myViewHolder.gvCommentNum);
        //打赏数
        myViewHolder.gvShangNum.setText(MyUtil.getDoubleNum(gvBean.getBm_dou_num()));
        // Registers the reward count for setBmdNum.
        bmdNumMap.put(String.valueOf(myPos), myViewHolder.gvShangNum);
        //记录首页赞
        GVVidStarViewBean vidStarI = new GVVidStarViewBean();
        // This entry links the video id to its like button, count view and position for
        // setNoPositionStarNum.
        vidStarI.setVideoId(String.valueOf(gvBean.getId()));
        vidStarI.setStarBtn(myViewHolder.gvStar);
        vidStarI.setStarNumTv(myViewHolder.gvStarNum);
        vidStarI.setPosition(myPos);
        for (int i = vidStarViews.size() - 1; i >= 0; i--) {
            if (vidStarViews.get(i).getStarBtn() == myViewHolder.gvStar || vidStarViews.get(i).getPosition() == myPos) {
                vidStarViews.remove(i);
            }
        }
        vidStarViews.add(vidStarI);
        //拼接作者名
        myViewHolder.gvAuthorName.setText("@" + gvBean.getVideo_user_nick());
        //关注
        if ((gvBean.getIs_follow().equals(GVConstant.FOLLOW_YES) && !authorCancelGZMap.containsKey(gvBean.getVideo_user_id())) || authorGZMap.keySet().contains(gvBean.getVideo_user_id())) {
            // The author counts as followed when the server says so and there is no local
            // unfollow, or when a local follow was recorded. Example: server "yes" with the author
            // in authorCancelGZMap hides nothing, while server "no" with the author in authorGZMap
            // hides the button.
            myViewHolder.gvAuthorGZ.setVisibility(View.GONE);
            myViewHolder.gvAuthorGZ.setImageResource(R.drawable.gamevideo_home_gz_ed);
        } else {
            myViewHolder.gvAuthorGZ.setVisibility(View.VISIBLE);
            myViewHolder.gvAuthorGZ.setImageResource(R.drawable.gamevideo_home_gz);
        }
        // Registers the follow button for setGZ under the same position key.
        gzMap.put(String.valueOf(myPos), myViewHolder.gvAuthorGZ);
        // The button is always hidden on the user's own videos, whatever the follow state.
        if (gvBean.getVideo_user_id().equals(String.valueOf(SystemUserCache.getSystemUserCache().id))) {
            myViewHolder.gvAuthorGZ.setVisibility(View.GONE);
        }

        starMap.put(String.valueOf(myPos), myViewHolder.gvStar);

        // The server praise flag is compared with the FOLLOW_YES constant. Setting the drawable
        // keeps the icon in step with the recycled button's state.
        if (gvBean.getIs_praise().equals(GVConstant.FOLLOW_YES)) {//已点赞
            myViewHolder.gvStar.setLiked(true);
            myViewHolder.gvStar.setLikeDrawableRes(R.drawable.ic_heart);
        } else {//未点赞
            myViewHolder.gvStar.setLiked(false);
            myViewHolder.gvStar.setUnlikeDrawableRes(R.drawable.ic_heart_off);
        }
        //显示称号
        if (gvBean.getTitle_infos() != null && gvBean.getTitle_infos().size() > 0) {
            // Titles take horizontal space, so nicknames longer than 9 characters keep their first
            // 8 and gain "...". Example: "abcdefghij" becomes "abcdefgh...".
            String nameString = gvBean.getVideo_user_nick();
            if (nameString.length() > 9) {
                nameString = nameString.substring(0, 8) + "...";
            }
            myViewHolder.gvAuthorTitle.setVisibility(View.VISIBLE);
            myViewHolder.gvAuthorName.setMaxEms(9);
            myViewHolder.gvAuthorName.setText("@" + nameString);
            new GvImagesView("", mContext, gvBean.getTitle_infos(), myViewHolder.gvAuthorTitle);
        } else {
            // Without titles the name has one line and a 250dp width limit, and the title row is
            // removed from the layout.
            myViewHolder.gvAuthorName.setMaxLines(1);
            myViewHolder.gvAuthorName.setMaxWidth(DensityUtil.dp2px(250));
            myViewHolder.gvAuthorName.setText("@" + gvBean.getVideo_user_nick());
            myViewHolder.gvAuthorTitle.setVisibility(View.GONE);
        }
        // The reward icon and count show only while the "reward_switch" preference is true.
        if (DataPreferencesUtil.getBoolean("reward_switch")) {
            myViewHolder.gvShang.setVisibility(View.VISIBLE);
            myViewHolder.gvShangNum.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.gvShang.setVisibility(View.GONE);
            myViewHolder.gvShangNum.setVisibility(View.GONE);
        }
        /********** 下载设置app的图标、名字、包名 ********/
        long appId = CommonUtils.getStringToLong(gvBean.getApp_id(), -10);
        // An app id that cannot be parsed becomes -10. The AppInfo starts with status 0 and is
        // passed to the button.
        AppInfo appInfo = BuildAppInfoBiz.initAppInfo(0, gvBean.getDownload_url(), gvBean.getApp_name(), gvBean.getApp_icon(), appId, gvBean.getPackage_name(), gvBean.getVersion_code(), "", "0");
        IUpdateDownloadButton iDownloadBtnUpdater;
        if (downloadMap.contains(appId)) {
            iDownloadBtnUpdater = downloadMap.get(appId);
        } else {
            // The holder's own button becomes the updater for this app id.
            iDownloadBtnUpdater = myViewHolder.gvGameDown;
            // Removes the entry for this button under any other app id, so updateProgress does not
            // drive a recycled button for an app it no longer shows.
            downloadMap.values().remove(iDownloadBtnUpdater);
            downloadMap.put(appId, iDownloadBtnUpdater);
        }
        // Status 2 is set when the package is already on the device, before the button reads the
        // status.
        if (AppUtil.isInstalled(mContext, gvBean.getPackage_name())) {
            appInfo.setAppstatus(2);
        }
        // Draws the button from the AppInfo, which carries the installed status when it applies.
        iDownloadBtnUpdater.updateStatus(appInfo);
        // throttleFirst passes the first click and drops any others within 2 seconds.
        RxView.clicks(myViewHolder.gvVideoDetailHead)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(v -> {
                    // Clicking the header on one's own video does nothing.
                    if (SystemUserCache.getSystemUserCache().id == Integer.parseInt(gvBean.getVideo_user_id())) {
                        return;
                    }
                    Intent byUserIntent = new Intent(mContext, ForumUserActivity.class);
                    byUserIntent.putExtra("byUserId", gvBean.getVideo_user_id());
                    byUserIntent.putExtra("position", myPos);
                    byUserIntent.putExtra("jump_source", 300);
                    mContext.startActivity(byUserIntent);
                    //释放自定义播放的播
                    if (myViewHolder.gvDkVideo != null) {
                        // Releases this item's player after opening the profile, so playback does
                        // not go on behind the new screen.
                        myViewHolder.gvDkVideo.release();
                    }
                });

        //点击游戏图标进入游戏详情
        RxView.clicks(myViewHolder.gvGameIcon)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    TCAgent.onEvent(mContext, "短视频页面", "进游戏详情");
                    TCAgent.onEvent(mContext, "短视频页面进游戏详情", gvBean.getApp_name());
                    // Marks the game-details visit in the behaviour record before navigating. The
                    // position and video id are passed as strings.
                    userBh.setIs_game_info("1");
                    IntentUtils.gotoGameDetailsActivity(((Activity) mContext), gvBean.getJump_rule(), gvBean.getApp_id(), String.valueOf(myPos), String.valueOf(gvBean.getId()));
                });
        //关注
        RxView.clicks(myViewHolder.gvAuthorGZ)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new FollowClickConsumer(this, gvBean, userBh, myViewHolder, myPos));
        //点赞
        myViewHolder.gvStar.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // flag "1" asks for a like. On failure the button returns to unliked. On success
                // the local count rises by one and is_praise becomes "1", so a later rebind shows
                // the liked state.
                Map<String, String> periMap = GVHttpUtils.getPublicParams(mContext);
                periMap.put("video_id", String.valueOf(gvBean.getId()));
                periMap.put("flag", "1");
                periMap.put("imei", SystemUtil.getIMEI(mContext));
                gvHomeP.videoPraise(periMap, new HttpBack() {
                    @Override
                    public void fail(String errorMsg) {
                        TCAgent.onEvent(mContext, "短视频页面", "点赞失败");
                        if (TextUtils.isEmpty(errorMsg)) {
                            BMToast.showCenter(mContext, "网络连接异常");
                        } else {
                            BMToast.showCenter(mContext, errorMsg);
                        }
                        // Puts the button back to unliked, because the server did not record the
                        // like.
                        myViewHolder.gvStar.setLiked(false);
                        myViewHolder.gvStar.setUnlikeDrawableRes(R.drawable.ic_heart_off);
                    }

                    @Override
                    public void success(Object deBody) {
                        TCAgent.onEvent(mContext, "短视频页面", "点赞成功");
                        // The behaviour record gets is_like only after the server accepts the
                        // like.
                        userBh.setIs_like("1");
                        //点赞后本地touch数据更新
                        gvBean.setLike_num((gvBean.getLike_num() + 1));
                        myViewHolder.gvStarNum.setText(MyUtil.getDoubleNum(gvBean.getLike_num()));
                        //点赞边
                        myViewHolder.gvStar.setLiked(true);
                        myViewHolder.gvStar.setLikeDrawableRes(R.drawable.ic_heart);
                        gvBean.setIs_praise("1");
                    }
                });
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // flag "2" asks for an unlike. It mirrors the like path: failure restores the
                // liked icon, and success lowers the count by one and sets is_praise to "0".
                Map<String, String> periMap = GVHttpUtils.getPublicParams(mContext);
                periMap.put("video_id", String.valueOf(gvBean.getId()));
                periMap.put("flag", "2");
                periMap.put("imei", SystemUtil.getIMEI(mContext));
                gvHomeP.videoPraise(periMap, new HttpBack() {
                    @Override
                    public void fail(String errorMsg) {
                        TCAgent.onEvent(mContext, "短视频页面", "取消点赞失败");
                        if (TextUtils.isEmpty(errorMsg)) {
                            BMToast.showCenter(mContext, "网络连接异常");
                        } else {
                            BMToast.showCenter(mContext, errorMsg);
                        }
                        // Puts the button back to liked, because the unlike was not recorded.
                        myViewHolder.gvStar.setLiked(true);
                        myViewHolder.gvStar.setLikeDrawableRes(R.drawable.ic_heart);
                    }

                    @Override
                    public void success(Object deBody) {
                        TCAgent.onEvent(mContext, "短视频页面", "取消点赞成功");
                        userBh.setIs_like("0");
                        //取消点赞后本地touch数据更新
                        gvBean.setLike_num((gvBean.getLike_num() - 1));
                        myViewHolder.gvStarNum.setText(MyUtil.getDoubleNum(gvBean.getLike_num()));
                        //取消点赞边
                        myViewHolder.gvStar.setLiked(false);
                        myViewHolder.gvStar.setUnlikeDrawableRes(R.drawable.ic_heart_off);
                        gvBean.setIs_praise("0");
                    }
                });
            }
        });
        //评论
        RxView.clicks(myViewHolder.gvComment)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    TCAgent.onEvent(mContext, "短视频页面", "评论");
                    // The comment screen is started from the fragment's Activity, which also plays
                    // the slide-up animation. The video id and position go as string extras.
                    Activity gvAct = vfragment.getActivity();
                    Intent intent = new Intent(mContext, GVCommentActivity.class);
                    intent.putExtra("video_id", String.valueOf(gvBean.getId()));
                    intent.putExtra("position", String.valueOf(myPos));
                    intent.putExtra("commentType", "videoHome");
                    gvAct.startActivity(intent);
                    gvAct.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                });
        //下载
        RxView.clicks(myViewHolder.gvGameDown)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Both analytics events are sent before the download state is read.
                    TCAgent.onEvent(mContext, "短视频页面", "下载");
                    TCAgent.onEvent(mContext, "短视频页面下载游戏", gvBean.getApp_name());
                    // getAppInfo uses the same -10 fallback for the app id as convert.
                    AppInfo appInfo1 = getAppInfo(gvBean);
                    // Status 2 is set when the package is installed, as in convert.
                    // detailBottomDownClicked then checks that state again.
                    if (AppUtil.isInstalled(mContext, gvBean.getPackage_name())) {
                        appInfo1.setAppstatus(2);
                    }
                    // States 0 to 4 only pass the AppInfo on. State 7 marks the behaviour record
                    // without a server report. Any other state sends a download report and marks
                    // the record, but only when the raw app id is non-empty and not the "-10"
                    // fallback.
                    switch (appInfo1.getState()) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            break;
                        case 7:
                            userBh.setIs_down_game("1");
                            break;
                        default:
                            if (!TextUtils.isEmpty(gvBean.getApp_id()) && !TextUtils.equals("-10", gvBean.getApp_id())) {
                                //累计游戏下载次数字段 拉起下载
                                gvHomeP.downloadReport(SystemUserCache.getSystemUserCache().id, gvBean.getId(), gvBean.getApp_id());
                                userBh.setIs_down_game("1");
                            }
                            break;
                    }
                    // Every state ends here, so the button action runs after the behaviour record
                    // is updated.
                    detailBottomDownClicked(appInfo1, myViewHolder.gvGameDown, gvBean);
                });
        //播放暂停
        final GestureDetector gvD = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return super.onDoubleTapEvent(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The tap acts on the fragment's current video view rather than this holder's
                // player, but it updates this holder's status icon and loading bar.
                TCAgent.onEvent(mContext, "短视频页面", "暂停播放");
                if (vfragment.getDkVideoView() == null) {
                    return false;
                }
                // Pausing shows the play icon and hides the loading bar. Resuming hides the icon.
                if (vfragment.getDkVideoView().isPlaying()) {
                    vfragment.getDkVideoView().pause();
                    //暂停播放
                    myViewHolder.gvVideoStatus.setImageResource(R.drawable.ic_gv_play);
                    myViewHolder.pb_video_loading.setVisibility(View.GONE);
                    myViewHolder.gvVideoStatus.setVisibility(View.VISIBLE);
                } else {
                    vfragment.getDkVideoView().resume();
                    myViewHolder.gvVideoStatus.setVisibility(View.GONE);
                }
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The behaviour record's is_like is set here only after a like or unlike succeeds.
                // A double tap clicks the star only while is_like equals FOLLOW_NO, so an unset
                // value does not match.
                if (GVConstant.FOLLOW_NO.equals(userBh.getIs_like())) {
                    myViewHolder.gvStar.performClick();
                }
                return super.onDoubleTap(e);
            }
        });
        // Every touch on the player goes to the detector, and the detector's return value decides
        // whether the event is consumed.
        myViewHolder.gvDkVideo.setOnTouchListener((v, event) -> gvD.onTouchEvent(event));
        //不感兴趣
        RxView.longClicks(myViewHolder.gvDkVideo)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    TCAgent.onEvent(mContext, "短视频页面", "不感兴趣");
                    // The dialog's confirm callback asks the presenter to drop this video, passing
                    // its id, "1" and the position.
                    GVInterestDialog gvInterestDialog = new GVInterestDialog(mContext, () -> gvHomeP.noInterest(gvBean.getId(), "1", myPos));
                    gvInterestDialog.show();
                });
        // Width and height that cannot be parsed default to 576x1024. A height of "0" gives an
        // infinite ratio and a zero-height view.
        setVideoSize(myViewHolder, CommonUtils.getStringToInt(gvBean.getWidth(), 576), CommonUtils.getStringToInt(gvBean.getHeight(), 1024));
    }

    /**
     * Fits the video inside the screen. Example: a 1080x1920 window (ratio 0.5625) with a
     * 1920x1080 video (ratio about 1.778) gives width 1080 and height 1080 / 1.778, about 607.
     */
    private void setVideoSize(MyViewHolder holder, int videoWidth, int videoHeight) {
        float videoRatio = videoWidth * 1.0f / videoHeight;
        int windowWidth = MyUtil.getWindowWidth();
        // The fitted height includes the status bar, while the ratio test below uses the window
        // height without it.
        int windowHeight = MyUtil.getWindowHeight() + StatusBarUtil.getStatusHeight(mContext);
        float ratio = MyUtil.getWindowWidth() * 1.0f / MyUtil.getWindowHeight();
        ViewGroup.LayoutParams layoutParams = holder.gvTouchView.getLayoutParams();
        // A video at least as wide, relative to its height, as the window fills the width. A
        // narrower one fills the height. Example: a 480x1080 video (ratio about 0.444) in a window
        // 1920 high plus a 60 status bar gives height 1980 and width 1980 x 0.444, about 880.
        if (videoRatio >= ratio) {
            layoutParams.width = windowWidth;
            layoutParams.height = (int) (windowWidth / videoRatio);
        } else {
            layoutParams.height = windowHeight;
            layoutParams.width = (int) (windowHeight * videoRatio);
        }
        holder.gvTouchView.setLayoutParams(layoutParams);
    }

    /**
     * Posts the follow change on the default EventBus with the author id and position, so other
     * subscribers can update their own views.
     */
    final void setGzEvent(boolean isGZ, String userId, int myPos) {
        GVGzEvent gvGzEvent = new GVGzEvent();
        gvGzEvent.setGz(isGZ);
        gvGzEvent.setUserId(userId);
        gvGzEvent.setPosition(myPos);
        EventBus.getDefault().post(gvGzEvent);
    }

    public String getVideoToast() {
        return videoToast;
    }

    private void isShowToast(String topicAlert) {
        if (!TextUtils.isEmpty(topicAlert)) {
            Boolean aBoolean = DateUtils.isSameDate(PreferencesUtil.getLong("videoBrowseDate"), System.currentTimeMillis());
            if (aBoolean) {
                boolean isFolt = true;
                String getSID = String.valueOf(SystemUserCache.getSystemUserCache().id);
                List<String> userList = PreferencesUtil.getList("VideoUserList", "ListSize", "userId");
                for (int i = 0; i < userList.size(); i++) {
                    if (TextUtils.equals(getSID, userList.get(i))) {
                        isFolt = false;
                        break;
                    }
                }
                if (isFolt) {
                    videoToast = topicAlert;
                    vfragment.showToast(topicAlert);
                    String singleUserId = String.valueOf(SystemUserCache.getSystemUserCache().id);
                    List<String> myUserList = DataPreferencesUtil.getList("VideoUserList", "ListSize", "userId");
                    myUserList.add(singleUserId);
                    DataPreferencesUtil.putList("VideoUserList", "ListSize", "userId", myUserList);
                }
            } else {
                PreferencesUtil.removeKey("VideoUserList");
                videoToast = topicAlert;
                vfragment.showToast(topicAlert);
                String getSID = String.valueOf(SystemUserCache.getSystemUserCache().id);
                List<String> userList = DataPreferencesUtil.getList("VideoUserList", "ListSize", "userId");
                DataPreferencesUtil.putLong("videoBrowseDate", System.currentTimeMillis());
                userList.add(getSID);
                DataPreferencesUtil.putList("VideoUserList", "ListSize", "userId", userList);
            }

        }
    }

    /**
     * Decides by the bean's is_follow at click time. FOLLOW_NO sends flag "1" (follow), FOLLOW_YES
     * sends flag "2" (unfollow), and any other value sends nothing. The behaviour record's
     * is_follow is set before the request is sent.
     */
    public void toggleFollow(GameVideoHomeBean gvBean, GVUserBHInfo userBh, MyViewHolder myViewHolder, int myPos, Object o) throws Exception {
        TCAgent.onEvent(mContext, "短视频页面", "关注");
        String isFollow = gvBean.getIs_follow();
        Map<String, String> periMap = GVHttpUtils.getPublicParams(mContext);
        periMap.put("by_user_id", String.valueOf(gvBean.getVideo_user_id()));
        if (GVConstant.FOLLOW_NO.equals(isFollow)) {
            userBh.setIs_follow("1");
            periMap.put("flag", "1");
            gvHomeP.videoFollow(periMap, new HttpBack() {
                @Override
                public void fail(String errorMsg) {
                    TCAgent.onEvent(mContext, "短视频页面", "关注失败");
                    if (TextUtils.isEmpty(errorMsg)) {
                        BMToast.showCenter(mContext, "网络连接异常");
                    } else {
                        BMToast.showCenter(mContext, errorMsg);
                    }
                }

                @Override
                public void success(Object deBody) {
                    TCAgent.onEvent(mContext, "短视频页面", "关注成功");
                    // The bean flag changes before notifyItemChanged, so the rebind already shows
                    // the followed state. The icon is also set directly on the holder.
                    gvBean.setIs_follow(GVConstant.FOLLOW_YES);
                    notifyItemChanged(myPos);
                    myViewHolder.gvAuthorGZ.setVisibility(View.GONE);
                    myViewHolder.gvAuthorGZ.setImageResource(R.drawable.gamevideo_home_gz_ed);
                    setGzEvent(true, gvBean.getVideo_user_id(), myPos);
                    // Recording the author here makes every item from the same author show as
                    // followed when bound again, and removing the cancel entry stops it from
                    // overriding.
                    authorGZMap.put(gvBean.getVideo_user_id(), "gz");
                    authorCancelGZMap.remove(gvBean.getVideo_user_id());
                }
            });
        } else if (GVConstant.FOLLOW_YES.equals(isFollow)) {
            userBh.setIs_follow("0");
            periMap.put("flag", "2");
            gvHomeP.videoFollow(periMap, new HttpBack() {
                @Override
                public void fail(String errorMsg) {
                    TCAgent.onEvent(mContext, "短视频页面", "取消关注失败");
                    if (TextUtils.isEmpty(errorMsg)) {
                        BMToast.showCenter(mContext, "网络连接异常");
                    } else {
                        BMToast.showCenter(mContext, errorMsg);
                    }
                }

                @Override
                public void success(Object deBody) {
                    TCAgent.onEvent(mContext, "短视频页面", "取消关注成功");
                    // Mirrors the follow path: the bean flag is reset before the rebind, and the
                    // author moves into authorCancelGZMap.
                    gvBean.setIs_follow(GVConstant.FOLLOW_NO);
                    notifyItemChanged(myPos);
                    myViewHolder.gvAuthorGZ.setVisibility(View.VISIBLE);
                    myViewHolder.gvAuthorGZ.setImageResource(R.drawable.gamevideo_home_gz);
                    setGzEvent(false, gvBean.getVideo_user_id(), myPos);
                    authorCancelGZMap.put(gvBean.getVideo_user_id(), "gz");
                    authorGZMap.remove(gvBean.getVideo_user_id());
                }
            });
        }
    }


    /**
     * Downloads need write access to external storage. Without it, a dialog pointing to the app
     * settings opens with request code 125.
     */
    private void detailBottomDownClicked(AppInfo appInfo, GVProgressButton mBtnDown, GameVideoHomeBean gvBean) {
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Status 2 means the package was found installed. If neither AppUtil nor ModSaveUtils
            // finds it now, the status drops to 0, a sticky event reports it, and no download
            // starts.
            if (appInfo.getAppstatus() == 2) {
                boolean isInstalled = ModSaveUtils.isAppInstalled(appInfo.getApppackagename());
                if (!AppUtil.isInstalled(mContext, appInfo.getApppackagename()) && !isInstalled) {
                    BMToast.show(mContext, "发现您已经卸载该应用，请重新安装");
                    appInfo.setAppstatus(0);
                    EventBus.getDefault().postSticky(new NotifyExceptionEvent(appInfo));
                    return;
                }
            }
            // Passes the AppInfo, the button and the jump rule to BuildAppInfoBiz, which handles
            // the download from the current status.
            BuildAppInfoBiz.startDownload(mContext, appInfo, mBtnDown, gvBean.getJump_rule());
        } else {
            new AppSettingsDialog.Builder((Activity) mContext)
                    .setTitle(mContext.getString(R.string.permission_requirements))
                    .setRationale(mContext.getString(R.string.permission_requirements_hint))
                    .setPositiveButton(mContext.getString(R.string.setting))
                    .setNegativeButton(mContext.getString(R.string.no))
                    .setRequestCode(125)
                    .build()
                    .show();
        }
    }

    private AppInfo getAppInfo(GameVideoHomeBean gvBean) {
        // An app id that cannot be parsed becomes -10, as in convert and updateProgress.
        AppInfo appInfo = BuildAppInfoBiz.initAppInfo(0, gvBean.getDownload_url(), gvBean.getApp_name(), gvBean.getApp_icon(), CommonUtils.getStringToLong(gvBean.getApp_id(), -10), gvBean.getPackage_name(), gvBean.getVersion_code(), "", "0");
        return appInfo;
    }

    /**
     * 删除手机端的数据
     */
    public void removeData(int pos) {
        // pos is an index into getData(). notifyDataSetChanged after the removal rebinds items,
        // and each item bound again rewrites its map entries at its new index.
        getData().remove(pos);
        notifyItemRemoved(pos);
        notifyDataSetChanged();
    }

    /**
     * Checks every item whose parsed app id matches. Ids that cannot be parsed become -10, so a
     * call with -10 matches all of them. A fresh AppInfo is built for each match and goes to the
     * button registered under that id, if one is registered.
     */
    public void updateProgress(long appId) {
        if ((getData() != null) && (getData().size() > 0)) {
            for (int i = 0; i < getData().size(); i++) {
                long appId1 = CommonUtils.getStringToLong(getData().get(i).getApp_id(), -10);
                if (appId == appId1) {
                    GameVideoHomeBean detailsVideo = getData().get(i);
                    AppInfo appInfo = BuildAppInfoBiz.initAppInfo(0, detailsVideo.getDownload_url(), detailsVideo.getApp_name(), detailsVideo.getApp_icon(), appId1, detailsVideo.getPackage_name(), detailsVideo.getVersion_code(), "", "0");
                    if (downloadMap.containsKey(appId1)) {
                        IUpdateDownloadButton iDownloadBtnUpdater = downloadMap.get(appId1);
                        // Progress is pushed before status, so the button gets both from the same
                        // AppInfo.
                        iDownloadBtnUpdater.updateProgress(appInfo.getProgress());
                        iDownloadBtnUpdater.updateStatus(appInfo);
                    }
                }
            }
        }
    }

    /**
     * A star count of -1 means unlike, and any other value means like. The bean's count changes by
     * one in the matching direction. The position must have been bound, because the like button
     * and count view are read from the maps without a null check.
     */
    public void setStarNum(RefreshStarEvent refreshEvent) {
        if (refreshEvent.getStarNum() == -1) {//取消
            starMap.get(String.valueOf(refreshEvent.getPosition())).setLiked(false);
            starMap.get(String.valueOf(refreshEvent.getPosition())).setUnlikeDrawableRes(R.drawable.ic_heart_off);
            getData().get(refreshEvent.getPosition()).setLike_num(getData().get(refreshEvent.getPosition()).getLike_num() - 1);
            starNumMap.get(String.valueOf(refreshEvent.getPosition())).setText(MyUtil.getDoubleNum(getData().get(refreshEvent.getPosition()).getLike_num()));
        } else {//点赞
            starMap.get(String.valueOf(refreshEvent.getPosition())).setLiked(true);
            starMap.get(String.valueOf(refreshEvent.getPosition())).setLikeDrawableRes(R.drawable.ic_heart);
            getData().get(refreshEvent.getPosition()).setLike_num(getData().get(refreshEvent.getPosition()).getLike_num() + 1);
            starNumMap.get(String.valueOf(refreshEvent.getPosition())).setText(MyUtil.getDoubleNum(getData().get(refreshEvent.getPosition()).getLike_num()));
        }
    }

    /**
     * Applies a like change by video id rather than position. Every registered entry for the video
     * changes its own position's count by one. Example: two entries for one video at positions 3
     * and 7 each gain one like.
     */
    public void setNoPositionStarNum(RefreshVidStarEvent refreshVidStarEvent) {
        if (refreshVidStarEvent.getStarNum() == -1) {//取消
            for (int i = 0; i < vidStarViews.size(); i++) {
                GVVidStarViewBean vidStarI = vidStarViews.get(i);
                if (vidStarI.getVideoId().equals(refreshVidStarEvent.getVideoId())) {
                    vidStarI.getStarBtn().setLiked(false);
                    vidStarI.getStarBtn().setUnlikeDrawableRes(R.drawable.ic_heart_off);
                    getData().get(vidStarI.getPosition()).setLike_num(getData().get(vidStarI.getPosition()).getLike_num() - 1);
                    vidStarI.getStarNumTv().setText(MyUtil.getDoubleNum(getData().get(vidStarI.getPosition()).getLike_num()));
                }
            }
        } else {//点赞
            for (int i = 0; i < vidStarViews.size(); i++) {
                GVVidStarViewBean vidStarI = vidStarViews.get(i);
                if (vidStarI.getVideoId().equals(refreshVidStarEvent.getVideoId())) {
                    vidStarI.getStarBtn().setLiked(true);
                    vidStarI.getStarBtn().setLikeDrawableRes(R.drawable.ic_heart);
                    getData().get(vidStarI.getPosition()).setLike_num(getData().get(vidStarI.getPosition()).getLike_num() + 1);
                    vidStarI.getStarNumTv().setText(MyUtil.getDoubleNum(getData().get(vidStarI.getPosition()).getLike_num()));
                }
            }
        }
    }

    /**
     * The comment count is taken as an absolute value from the event, not added. The position must
     * have been bound, because both maps are read without a null check.
     */
    public void setCommentNum(RefreshCommentEvent refreshEvent) {
        userBhMap.get(String.valueOf(refreshEvent.getPosition())).setIs_comment("1");
        commentNumMap.get(String.valueOf(refreshEvent.getPosition())).setText(MyUtil.getDoubleNum(refreshEvent.getCommentNum()));
    }

    public void setBmdNum(RefreshShangEvent refreshEvent) {
        // Adds the event's amount to the stored reward count. Example: 12 plus 5 gives 17, which
        // is stored in the bean and shown.
        int bmoleNum = getData().get(refreshEvent.getPosition()).getBm_dou_num() + refreshEvent.getBmdNum();
        getData().get(refreshEvent.getPosition()).setBm_dou_num(bmoleNum);
        bmdNumMap.get(String.valueOf(refreshEvent.getPosition())).setText(MyUtil.getDoubleNum(bmoleNum));
        userBhMap.get(String.valueOf(refreshEvent.getPosition())).setIs_give_money("1");
    }

    /**
     * An event position of -1 means the caller's position argument is used instead. The position
     * used must have a follow button in gzMap.
     */
    public void setGZ(GVGzEvent gvGzEvent, int position) {
        if (gvGzEvent.isGz()) { //关注
            if (gvGzEvent.getPosition() == -1) {
                // For a follow, the bean's is_follow is left unchanged. The authorGZMap entry
                // added below keeps the button hidden on rebind.
                gzMap.get(String.valueOf(position)).setImageResource(R.drawable.gamevideo_home_gz_ed);
                gzMap.get(String.valueOf(position)).setVisibility(View.GONE);
            } else {
                gzMap.get(String.valueOf(gvGzEvent.getPosition())).setImageResource(R.drawable.gamevideo_home_gz_ed);
                gzMap.get(String.valueOf(gvGzEvent.getPosition())).setVisibility(View.GONE);
            }
            if (authorCancelGZMap.containsKey(gvGzEvent.getUserId())) {
                authorCancelGZMap.remove(gvGzEvent.getUserId());
            }
            authorGZMap.put(gvGzEvent.getUserId(), "");
        } else {//取消关注
            if (gvGzEvent.getPosition() == -1) {
                // For an unfollow, the bean flag is reset and the item rebound, as well as the
                // icon set directly.
                getData().get(position).setIs_follow(GVConstant.FOLLOW_NO);
                notifyItemChanged(position);
                gzMap.get(String.valueOf(position)).setImageResource(R.drawable.gamevideo_home_gz);
                gzMap.get(String.valueOf(position)).setVisibility(View.VISIBLE);
            } else {
                getData().get(gvGzEvent.getPosition()).setIs_follow(GVConstant.FOLLOW_NO);
                notifyItemChanged(gvGzEvent.getPosition());
                gzMap.get(String.valueOf(gvGzEvent.getPosition())).setImageResource(R.drawable.gamevideo_home_gz);
                gzMap.get(String.valueOf(gvGzEvent.getPosition())).setVisibility(View.VISIBLE);
            }
            // A local unfollow is recorded for the author, so the bind check shows the follow
            // button even if the server data still says followed.
            authorCancelGZMap.put(gvGzEvent.getUserId(), "");
            if (authorGZMap.containsKey(gvGzEvent.getUserId())) {
                authorGZMap.remove(gvGzEvent.getUserId());
            }
        }
    }

    /**
     * Must be set before items are bound, or convert adds no records to its list.
     */
    public void setUserBehaviour(GVUserBehaviour userBehaviour) {
        this.userBehaviour = userBehaviour;
    }

    /**
     * Positions with no record are ignored. The value is stored as a string of the given time.
     */
    public void setVideoPlayTime(int videoPos, long playTime) {
        GVUserBHInfo userBHInfo = userBhMap.get(String.valueOf(videoPos));
        if (userBHInfo != null) {
            userBHInfo.setWatch_second(String.valueOf(playTime));
        }
    }

    /**
     * Replaces the total duration that convert took from the bean. Positions with no record are
     * ignored.
     */
    public void setVideoDuration(int videoPos, long duration) {
        GVUserBHInfo userBHInfo = userBhMap.get(String.valueOf(videoPos));
        if (userBHInfo != null) {
            userBHInfo.setWatch_all_second(String.valueOf(duration));
        }
    }

    /**
     * Marks a complaint on the record for the event's position. Nothing happens if that position
     * was never bound.
     */
    public void setReport(ReportEvent reportEvent) {
        GVUserBHInfo gvUserBHInfo = userBhMap.get(String.valueOf(reportEvent.getPosition()));
        if (gvUserBHInfo != null) {
            gvUserBHInfo.setIs_complaint("1");
        }
    }

    /**
     * Stores "0" for is_interest, unlike the other flags, which store "1". Unknown positions are
     * ignored.
     */
    public void setInterest(int position) {
        GVUserBHInfo gvUserBHInfo = userBhMap.get(String.valueOf(position));
        if (gvUserBHInfo != null) {
            gvUserBHInfo.setIs_interest("0");
        }
    }

    /**
     * Marks a share for the position. Unknown positions are ignored.
     */
    public void setVideoShare(int videoPos) {
        GVUserBHInfo gvUserBHInfo = userBhMap.get(String.valueOf(videoPos));
        if (gvUserBHInfo != null) {
            gvUserBHInfo.setIs_share("1");
        }
    }
}
