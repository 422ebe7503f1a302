/*
 * Binds each short-video item of a feed: it fills cover, author, game, counts and like/follow
 * state from a GameVideoHomeBean, wires throttled taps to profile, game-detail, follow, comment,
 * tip and download actions, and sizes the touch area to the video's aspect ratio. While binding,
 * convert stores each row's views and a GVUserBHInfo behaviour record in maps keyed by the row
 * position as text. The public set* and updateProgress methods use those maps to change counts,
 * icons and behaviour flags without rebinding. Network actions go through the GVHomeContract
 * presenter with HttpBack callbacks, and bean, views and flags change only on success; like
 * buttons are reverted on failure. Follow state combines the bean's flag with two session maps
 * keyed by author id, and setUserBehaviour must run before binding for records to reach the shared
 * report list.
 */
package com.torvenix.gamevideo.mvp.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.utils.DensityUtil;
import com.pellanix.basecommonlib.utils.ModSaveUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.SystemUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.downframework.android.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.torvenix.gamevideo.GameVideoApplication;
import com.torvenix.gamevideo.R;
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
import com.torvenix.gamevideo.mvp.contract.GVHomeContract;
import com.torvenix.gamevideo.mvp.view.activity.GVCommentActivity;
import com.torvenix.gamevideo.mvp.view.activity.GVShangActivity;
import com.torvenix.gamevideo.mvp.view.activity.PlayerHomeActivity;
import com.torvenix.gamevideo.mvp.view.fragment.VideoFragment;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.torvenix.gamevideo.utils.GVImageUtils;
import com.torvenix.gamevideo.utils.GvImagesView;
import com.torvenix.gamevideo.utils.IntentUtils;
import com.torvenix.gamevideo.utils.MyUtil;
import com.torvenix.gamevideo.utils.StatusBarUtil;
import com.torvenix.gamevideo.weiget.PlayTextureView;
import com.torvenix.gamevideo.weiget.VideoTouchView;
import com.torvenix.gamevideo.weiget.dialog.GVInterestDialog;
import com.torvenix.gamevideo.weiget.downbtn.GVProgressButton;
import com.torvenix.gamevideo.weiget.like.LikeButton;
import com.torvenix.gamevideo.weiget.like.OnLikeListener;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 视频列表适配器
 */
@SuppressLint("CheckResult")
public class VideoDetailsAdapter extends BaseQuickAdapter<GameVideoHomeBean, VideoDetailsAdapter.MyViewHolder> implements LoadMoreModule {
    /**
     * 下载按钮
     */
    private ConcurrentHashMap<Long, IUpdateDownloadButton> downloadMap = new ConcurrentHashMap<>();
    /**
     * 评论数量TextView
     */
    private ConcurrentHashMap<String, TextView> commentNumMap = new ConcurrentHashMap<>();
    /**
     * 打赏的巴币数量TextView
     */
    private ConcurrentHashMap<String, TextView> bmdNumMap = new ConcurrentHashMap<>();

    /**
     * 用户行为
     */
    private ConcurrentHashMap<String, GVUserBHInfo> userBhMap = new ConcurrentHashMap<>();

    /**
     * Session overrides of follow state, keyed by author user id; only the keys matter and the
     * values are empty strings. An author in this map shows as followed whatever the bean says.
     * Following removes the id from authorCancelGZMap and unfollowing does the reverse, so the two
     * maps stay disjoint.
     */
    public ConcurrentHashMap<String, String> authorGZMap = new ConcurrentHashMap<>();
    /**
     * Authors unfollowed during this session. In convert this hides a server-side followed flag
     * until the author is followed again, which moves the id back to authorGZMap.
     */
    public ConcurrentHashMap<String, String> authorCancelGZMap = new ConcurrentHashMap<>();

    /**
     * Like-count views keyed by bound position; convert overwrites the entry whenever that
     * position binds, so the latest holder wins.
     */
    private ConcurrentHashMap<String, TextView> starNumMap = new ConcurrentHashMap<>();
    /**
     * Like buttons keyed by bound position, read by setStarNum to flip a row's like state from an
     * event.
     */
    private ConcurrentHashMap<String, LikeButton> starMap = new ConcurrentHashMap<>();
    /**
     * Follow icons keyed by bound position, read by setGZ to show or hide a row's follow button.
     */
    private ConcurrentHashMap<String, ImageView> gzMap = new ConcurrentHashMap<>();
    /**
     * 点赞相关
     */
    private List<GVVidStarViewBean> vidStarViews = new ArrayList<>();

    /**
     * Shared report container; when present, convert appends one GVUserBHInfo per distinct video
     * id, and later flag changes on those same objects show up in its list.
     */
    GVUserBehaviour userBehaviour;

    /**
     * Used for images, intents, toasts and TCAgent events; the game-detail jump and the settings
     * dialog cast it to Activity, so it has to be an Activity.
     */
    private Context mContext;
    /**
     * Supplies the current tab, the media player, the welfare toast display and the Activity used
     * to open comment and tip screens.
     */
    private VideoFragment vfragment;
    /**
     * Presenter that sends follow, praise, download-report and not-interested requests.
     */
    GVHomeContract.Persenter gvHomeP;

    /**
     * Every item uses the single gv_item_video_details layout.
     */
    public VideoDetailsAdapter(Context context, List<GameVideoHomeBean> data, VideoFragment vfragment, GVHomeContract.Persenter gvHomeP) {
        super(R.layout.gv_item_video_details, data);
        this.mContext = context;
        this.vfragment = vfragment;
        this.gvHomeP = gvHomeP;
    }

    /**
     * Last welfare text shown by isShowToast; it stays null until one is shown.
     */
    private String videoToast;

    public String getVideoToast() {
        return videoToast;
    }

    /**
     * Removes the item from the backing list and notifies the adapter; the full data-set change
     * makes visible rows bind again, which refreshes their position-keyed entries through convert.
     */
    public void removeData(int position) {
        getData().remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Binds one item: it records behaviour, fills views, registers the position-keyed lookups,
     * then attaches click, like, gesture and long-press handlers whose closures capture this bean,
     * holder, position and behaviour record.
     */
    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void convert(MyViewHolder holder, GameVideoHomeBean gvBean) {
        // The position is found with indexOf, so it depends on the bean's equals rather than on
        // the holder; every map key, intent extra and event below uses this value.
        int position = getData().indexOf(gvBean);

        // A new behaviour record on every bind; the video id is stored as text, e.g. id 123
        // becomes "123".
        GVUserBHInfo userBH = new GVUserBHInfo();
        userBH.setVideo_id(String.valueOf(gvBean.getId()));
        // The welfare text is checked only while the fragment reports tab 1.
        if (vfragment.getCurrTab() == 1) {
            //福利弹幕展示判断(同一个用户一天只能看到一次)
            isShowToast(gvBean.getStrategy_give());
        }

//添加到用户行为上报列表中
        if (userBehaviour != null && userBehaviour.getList() != null) {
            // Looks for an existing entry with the same video id; if one exists the earlier record
            // stays in the list and this new userBH is only stored in userBhMap.
            boolean isAdd = true;
            for (int i = 0; i < userBehaviour.getList().size(); i++) {
                if (userBH.getVideo_id().equals(userBehaviour.getList().get(i).getVideo_id())) {
                    isAdd = false;
                }
            }
            if (isAdd) {
                userBehaviour.getList().add(userBH);
            }
        }
        // Set after the add; since the list holds this same object when it was added, the report
        // sees the duration too.
        userBH.setWatch_all_second(String.valueOf(gvBean.getDuration()));
        userBhMap.put(String.valueOf(position), userBH);
        // Width and height arrive as strings; values that cannot be parsed fall back to 576 and
        // 1024.
        holder.gvplayTextureView.setVideoSize(CommonUtils.getStringToInt(gvBean.getWidth(), 576), CommonUtils.getStringToInt(gvBean.getHeight(), 1024));

        Log.i(GameVideoApplication.TAG, "getVideo_cover_img: " + gvBean.getVideo_cover_img());
//封面
        GVImageUtils.displayImageVideo(mContext, holder.gvIvCover, gvBean.getVideo_cover_img());
        // The same cover URL is also loaded as a bitmap into the background image view.
        Glide.with(mContext).asBitmap().load(gvBean.getVideo_cover_img()).into(holder.gvVideoBG);
//头像
        Glide.with(mContext).load(gvBean.getVideo_head_url()).into(holder.gvHeadIcon);
//游戏icon
        GVImageUtils.showImageNewDefaultImg(mContext, holder.gvGameIcon, gvBean.getApp_icon(), R.drawable.default_icon);
// 头像框
        if (null == gvBean.getHead_frame() || TextUtils.isEmpty(gvBean.getHead_frame().getUrl())) {
            // INVISIBLE keeps the frame's layout space when there is no frame URL, unlike GONE.
            holder.gvHeadFrame.setVisibility(View.INVISIBLE);
        } else {
            holder.gvHeadFrame.setVisibility(View.VISIBLE);
            BmGlideUtils.photoSetImage(mContext,
                    gvBean.getHead_frame().getUrl(),
                    R.drawable.__picker_default_weixin,
                    R.drawable.__picker_ic_broken_image_black_48dp,
                    holder.gvHeadFrame);
        }
// 缓存进度行重置
        holder.pb_play_progress.setSecondaryProgress(0);
        // Holders are reused, so both the buffered and played progress are reset before the new
        // video plays.
        holder.pb_play_progress.setProgress(0);
//点赞数量
        holder.gvStarNum.setText(MyUtil.getDoubleNum(gvBean.getLike_num()));
        // Stored so setStarNum can update this row's count later.
        starNumMap.put(String.valueOf(position), holder.gvStarNum);
//描述
        holder.gvDescribe.setText(gvBean.getTitle());
//游戏名
        holder.gvGameName.setText(gvBean.getApp_name());
//评论数量
        holder.gvCommentNum.setText(MyUtil.getDoubleNum(gvBean.getComment_num()));
        // Stored so setCommentNum can write a new total for this row.
        commentNumMap.put(String.valueOf(position), holder.gvCommentNum);
//打赏数量
        holder.gvShangNum.setText(MyUtil.getDoubleNum(gvBean.getBm_dou_num()));
        // Stored so setBmdNum can show the new tip total for this row.
        bmdNumMap.put(String.valueOf(position), holder.gvShangNum);
//点赞信息
        GVVidStarViewBean starViewBean = new GVVidStarViewBean();
        starViewBean.setVideoId(String.valueOf(gvBean.getId()));
        starViewBean.setStarBtn(holder.gvStar);
        starViewBean.setStarNumTv(holder.gvStarNum);
        starViewBean.setPosition(position);
        // Walks backwards so removals do not skip entries. It drops any entry using this holder's
        // button (a recycled holder now showing another video) or this position (the same row
        // bound again), leaving at most one entry per button and per position.
        for (int i = vidStarViews.size() - 1; i >= 0; i--) {
            if (vidStarViews.get(i).getStarBtn() == holder.gvStar || vidStarViews.get(i).getPosition() == position) {
                vidStarViews.remove(i);
            }
        }
        vidStarViews.add(starViewBean);
//作者名
        holder.gvAuthorName.setText("@" + gvBean.getVideo_user_nick());
//作者按钮
        if ((gvBean.getIs_follow().equals(GVConstant.FOLLOW_YES) && !authorCancelGZMap.containsKey(gvBean.getVideo_user_id())) || authorGZMap.keySet().contains(gvBean.getVideo_user_id())) {
            holder.gvAuthorGZ.setVisibility(View.GONE);
            holder.gvAuthorGZ.setImageResource(R.drawable.gamevideo_home_gz_ed);
        } else {
            holder.gvAuthorGZ.setVisibility(View.VISIBLE);
            holder.gvAuthorGZ.setImageResource(R.drawable.gamevideo_home_gz);
        }
        gzMap.put(String.valueOf(position), holder.gvAuthorGZ);
//如果当前账号的视频不显示关注
        if (gvBean.getVideo_user_id().equals(String.valueOf(SystemUserCache.getSystemUserCache().id))) {
            holder.gvAuthorGZ.setVisibility(View.GONE);
        }
        /**
         * 点赞
         */
        starMap.put(String.valueOf(position), holder.gvStar);
        // Like state comes from is_praise compared with FOLLOW_YES; any other value shows the
        // unliked heart.
        if (gvBean.getIs_praise().equals(GVConstant.FOLLOW_YES)) {
            holder.gvStar.setLiked(true);
            holder.gvStar.setLikeDrawableRes(R.drawable.ic_heart);
        } else {
            holder.gvStar.setLiked(false);
            holder.gvStar.setUnlikeDrawableRes(R.drawable.ic_heart_off);
        }
        if (gvBean.getTitle_infos() != null && gvBean.getTitle_infos().size() > 0) {
            String videoUserNick = gvBean.getVideo_user_nick();
            // Nicks longer than 9 characters are cut to 8 plus "..."; e.g. "abcdefghij" (10)
            // becomes "abcdefgh...", while a 9-character nick stays whole.
            if (videoUserNick.length() > 9) {
                videoUserNick = videoUserNick.substring(0, 8) + "...";
            }
            holder.gvAuthorTitle.setVisibility(View.VISIBLE);
            holder.gvAuthorName.setMaxEms(9);
            holder.gvAuthorName.setText("@" + videoUserNick);
            // With title badges the name is capped at 9 ems and GvImagesView fills gvAuthorTitle;
            // without them the name is one line at most 250 dp wide and the badge row is hidden.
            new GvImagesView("", mContext, gvBean.getTitle_infos(), holder.gvAuthorTitle);
        } else {
            holder.gvAuthorName.setMaxLines(1);
            holder.gvAuthorName.setMaxWidth(DensityUtil.dp2px(250.0f));
            holder.gvAuthorName.setText("@" + gvBean.getVideo_user_nick());
            holder.gvAuthorTitle.setVisibility(View.GONE);
        }
        // Unparseable or missing app ids become -10; the value is the download-button key and the
        // AppInfo id.
        long appId = CommonUtils.getStringToLong(gvBean.getApp_id(), -10);
        AppInfo appInfo = BuildAppInfoBiz.initAppInfo(0, gvBean.getDownload_url(), gvBean.getApp_name(), gvBean.getApp_icon(), appId, gvBean.getPackage_name(), gvBean.getVersion_code(), "", "0");
        IUpdateDownloadButton updateDownloadButton;
        if (downloadMap.contains(appId)) {
            updateDownloadButton = downloadMap.get(appId);
        } else {
            // Removing the button from the map's values first drops whatever key it was filed
            // under, so one button maps to at most one app id. Example: a holder reused from app 5
            // to app 8 loses the entry 5 and gains 8.
            updateDownloadButton = holder.gvGameDown;
            downloadMap.values().remove(updateDownloadButton);
            downloadMap.put(appId, updateDownloadButton);
        }
        // An installed package sets app status 2 before the button refreshes its display.
        if (AppUtil.isInstalled(mContext, gvBean.getPackage_name())) {
            appInfo.setAppstatus(2);
        }
        updateDownloadButton.updateStatus(appInfo);
//事件
//跳转主页
        RxView.clicks(holder.gvVideoDetailHead).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Tapping the avatar on one's own video does nothing; the cached user id is
                // compared with the parsed author id.
                if (SystemUserCache.getSystemUserCache().id == Integer.parseInt(gvBean.getVideo_user_id())) {
                    return;
                }
                Intent intent = new Intent(mContext, PlayerHomeActivity.class);
                intent.putExtra("userId", gvBean.getVideo_user_id());
                // The profile screen gets the author id, this row position and jump_source 1.
                intent.putExtra("position", position);
                intent.putExtra("jump_source", 1);
                mContext.startActivity(intent);
            }
        });
//进游戏详情
        RxView.clicks(holder.gvGameIcon).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                TCAgent.onEvent(mContext, "短视频页面", "进游戏详情");
                TCAgent.onEvent(mContext, "短视频页面进游戏详情", gvBean.getApp_name());
                // The flag is set before navigating, so it is recorded even if the detail screen
                // is left at once.
                userBH.setIs_game_info("1");
                IntentUtils.gotoGameDetailsActivity((Activity) mContext, gvBean.getJump_rule(), gvBean.getApp_id(), String.valueOf(position), String.valueOf(gvBean.getId()));
            }
        });
//关注
        RxView.clicks(holder.gvAuthorGZ).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                TCAgent.onEvent(mContext, "短视频页面", "关注");
                // The request follows the bean's flag at tap time; a value equal to neither
                // FOLLOW_NO nor FOLLOW_YES sends nothing.
                String isFollow = gvBean.getIs_follow();
                Map<String, String> map = GVHttpUtils.getPublicParams(mContext);
                map.put("by_user_id", String.valueOf(gvBean.getVideo_user_id()));
                if (GVConstant.FOLLOW_NO.equals(isFollow)) {
                    userBH.setIs_follow("1");
                    // flag "1" asks the server to follow.
                    map.put("flag", "1");
                    gvHomeP.videoFollow(map, new HttpBack() {
                        @Override
                        public void success(Object obj) {
                            // On success the author id moves from authorCancelGZMap to
                            // authorGZMap, the bean and icon switch to followed, and a GVGzEvent
                            // carries the change to other listeners.
                            if (authorCancelGZMap.containsKey(gvBean.getVideo_user_id())) {
                                authorCancelGZMap.remove(gvBean.getVideo_user_id());
                            }
                            authorGZMap.put(gvBean.getVideo_user_id(), "");
                            gvBean.setIs_follow(GVConstant.FOLLOW_YES);
                            holder.gvAuthorGZ.setVisibility(View.GONE);
                            holder.gvAuthorGZ.setImageResource(R.drawable.gamevideo_home_gz_ed);
                            setGzEvent(true, gvBean.getVideo_user_id(), position);
                        }

                        // A failed follow changes nothing; the icon and bean keep their state.
                        @Override
                        public void fail(String error) {
                        }
                    });
                } else if (GVConstant.FOLLOW_YES.equals(isFollow)) {
                    userBH.setIs_follow("0");
                    // flag "2" asks the server to unfollow.
                    map.put("flag", "2");
                    gvHomeP.videoFollow(map, new HttpBack() {
                        @Override
                        public void success(Object obj) {
                            // On success the author goes into authorCancelGZMap so later binds
                            // show the follow icon even if the server data still says followed.
                            authorCancelGZMap.put(gvBean.getVideo_user_id(), "");
                            if (authorGZMap.containsKey(gvBean.getVideo_user_id())) {
                                authorGZMap.remove(gvBean.getVideo_user_id());
                            }
                            gvBean.setIs_follow(GVConstant.FOLLOW_NO);
                            holder.gvAuthorGZ.setVisibility(View.VISIBLE);
                            holder.gvAuthorGZ.setImageResource(R.drawable.gamevideo_home_gz);
                            setGzEvent(false, gvBean.getVideo_user_id(), position);
                        }

                        @Override
                        public void fail(String error) {
                        }
                    });
                }
            }
        });
//点赞
        holder.gvStar.setOnLikeListener(new OnLikeListener() {
            // Called when the button turns to liked; the request carries the video id, flag "1"
            // and the device IMEI.
            @Override
            public void liked(LikeButton likeButton) {

                Map<String, String> map = GVHttpUtils.getPublicParams(mContext);
                map.put("video_id", String.valueOf(gvBean.getId()));
                map.put("flag", "1");
                map.put("imei", SystemUtil.getIMEI(mContext));
                gvHomeP.videoPraise(map, new HttpBack() {
                    @Override
                    public void success(Object obj) {
                        TCAgent.onEvent(mContext, "短视频页面", "点赞成功");
                        userBH.setIs_like("1");
                        // The local count follows the server: e.g. 99 becomes 100, formatted by
                        // getDoubleNum.
                        gvBean.setLike_num(gvBean.getLike_num() + 1);
                        holder.gvStarNum.setText(MyUtil.getDoubleNum(gvBean.getLike_num()));
                        holder.gvStar.setLiked(true);
                        holder.gvStar.setLikeDrawableRes(R.drawable.ic_heart);
                        gvBean.setIs_praise("1");
                    }

                    @Override
                    public void fail(String error) {
                        TCAgent.onEvent(mContext, "短视频页面", "点赞失败");
                        if (TextUtils.isEmpty(error)) {
                            BMToast.showCenter(mContext, "网络连接异常");
                        } else {
                            BMToast.showCenter(mContext, error);
                        }
                        // On failure the button goes back to unliked so it matches the server
                        // state.
                        holder.gvStar.setLiked(false);
                        holder.gvStar.setUnlikeDrawableRes(R.drawable.ic_heart_off);
                    }
                });
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // Unlike sends flag "2" with the same video id and IMEI fields as the like
                // request.
                Map<String, String> map = GVHttpUtils.getPublicParams(mContext);
                map.put("video_id", String.valueOf(gvBean.getId()));
                map.put("flag", "2");
                map.put("imei", SystemUtil.getIMEI(mContext));
                gvHomeP.videoPraise(map, new HttpBack() {
                    @Override
                    public void success(Object obj) {
                        TCAgent.onEvent(mContext, "短视频页面", "取消点赞成功");
                        userBH.setIs_like("0");
                        // Example: a count of 100 drops to 99 after a successful unlike.
                        gvBean.setLike_num(gvBean.getLike_num() - 1);
                        holder.gvStarNum.setText(MyUtil.getDoubleNum(gvBean.getLike_num()));
                        holder.gvStar.setLiked(false);
                        holder.gvStar.setUnlikeDrawableRes(R.drawable.ic_heart_off);
                        gvBean.setIs_praise("0");
                    }

                    @Override
                    public void fail(String error) {
                        TCAgent.onEvent(mContext, "短视频页面", "取消点赞失败");
                        if (TextUtils.isEmpty(error)) {
                            BMToast.showCenter(mContext, "网络连接异常");
                        } else {
                            BMToast.showCenter(mContext, error);
                        }
                        // On failure the button goes back to liked.
                        holder.gvStar.setLiked(true);
                        holder.gvStar.setLikeDrawableRes(R.drawable.ic_heart);
                    }
                });
            }
        });
//评论
        RxView.clicks(holder.gvComment).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                TCAgent.onEvent(mContext, "短视频页面", "评论");
                // The fragment's Activity starts the screen so the slide-up enter and exit
                // animations apply to it.
                Activity currentActivity = vfragment.getActivity();
                Intent intent = new Intent(mContext, GVCommentActivity.class);
                intent.putExtra("video_id", String.valueOf(gvBean.getId()));
                intent.putExtra("position", String.valueOf(position));
                intent.putExtra("commentType", "videoHome");
                currentActivity.startActivity(intent);
                currentActivity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
            }
        });
//打赏
        RxView.clicks(holder.gvShang).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                TCAgent.onEvent(mContext, "短视频页面", "打赏");
                Activity currentActivity = vfragment.getActivity();
                Intent intent = new Intent(mContext, GVShangActivity.class);
                intent.putExtra("video_id", String.valueOf(gvBean.getId()));
                // An empty string is sent when the video has no head frame.
                intent.putExtra("head_fragme_url", String.valueOf((null != gvBean.getHead_frame()) ? gvBean.getHead_frame().getUrl() : ""));
                intent.putExtra("user_nick", String.valueOf(gvBean.getVideo_user_nick()));
                intent.putExtra("head_url", String.valueOf(gvBean.getVideo_head_url()));
                intent.putExtra("video_user_id", String.valueOf(gvBean.getVideo_user_id()));
                intent.putExtra("position", String.valueOf(position));
                intent.putExtra("shangType", "videoHome");
                currentActivity.startActivity(intent);
                currentActivity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
            }
        });
//下载
        RxView.clicks(holder.gvGameDown).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                TCAgent.onEvent(mContext, "短视频页面", "下载");
                TCAgent.onEvent(mContext, "短视频页面下载游戏", gvBean.getApp_name());
                AppInfo detailAppInfo = getAppInfo(gvBean);
                if (AppUtil.isInstalled(mContext, gvBean.getPackage_name())) {
                    detailAppInfo.setAppstatus(2);
                }
                // States 0 to 4 record nothing; state 7 marks the download flag without a server
                // report; any other state sends a download report and marks the flag unless the
                // app id is empty or "-10". The click always continues to detailBottomDownClicked.
                switch (detailAppInfo.getState()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        break;
                    case 7:
                        userBH.setIs_down_game("1");
                        break;
                    default:
                        if (TextUtils.isEmpty(gvBean.getApp_id()) || TextUtils.equals("-10", gvBean.getApp_id())) {
//初级游戏视频，不进行下载行为上报
                        } else {
                            gvHomeP.downloadReport(SystemUserCache.getSystemUserCache().id, gvBean.getId(), gvBean.getApp_id());
                            userBH.setIs_down_game("1");
                        }
                        break;
                }
                detailBottomDownClicked(detailAppInfo, holder.gvGameDown, gvBean);
            }
        });
//单击暂停播放
        GestureDetector detector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return super.onDoubleTapEvent(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                TCAgent.onEvent(mContext, "短视频页面", "暂停播放");
                // Without a player the tap is not handled.
                if (vfragment.getMediaPlayerTool() == null) return false;
                if (vfragment.getMediaPlayerTool().isPlaying()) {
                    vfragment.getMediaPlayerTool().pause();
                    holder.gvVideoStatus.setImageResource(R.drawable.gv_video_status);
                    holder.gvVideoStatus.setVisibility(View.VISIBLE);
                } else {
                    // Before resuming, the fragment's player gets this holder's texture view and
                    // its surface texture, so playback draws into the row that was tapped.
                    holder.gvplayTextureView.resetTextureView(vfragment.getMediaPlayerTool().getAvailableSurfaceTexture());
                    vfragment.getMediaPlayerTool().setPlayTextureView(holder.gvplayTextureView);
                    holder.gvplayTextureView.postInvalidate();
                    vfragment.getMediaPlayerTool().start();
                    holder.gvVideoStatus.setVisibility(View.GONE);
                }
                // After pausing, the status icon shows; after resuming it is hidden.
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
//双击点赞
                if (GVConstant.FOLLOW_NO.equals(userBH.getIs_like())) {
                    // Double tap likes only while the record's like flag equals FOLLOW_NO; this
                    // adapter sets the flag to "1" or "0" only after a like or unlike request
                    // succeeds.
                    holder.gvStar.performClick();
                }
                return super.onDoubleTap(e);
            }
        });
        holder.gvplayTextureView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch goes to the detector; its return value decides whether the view
                // consumes the event.
                return detector.onTouchEvent(event);
            }
        });
//兴趣弹窗
        RxView.longClicks(holder.gvplayTextureView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                TCAgent.onEvent(mContext, "短视频页面", "不感兴趣");
                new GVInterestDialog(mContext, new GVInterestDialog.Callback() {
                    @Override
                    public void click() {
                        // Confirming the dialog sends the video id, "1" and this row position to
                        // the presenter.
                        gvHomeP.noInterest(gvBean.getId(), "1", position);
                    }
                }).show();
            }
        });
        // The width and height strings are parsed here with the same defaults as the video size
        // set earlier in this method.
        setVideoSize(holder, CommonUtils.getStringToInt(gvBean.getWidth(), 576), CommonUtils.getStringToInt(gvBean.getHeight(), 1024));
    }

    /**
     * 根据视频信息构建下载用的app信息
     */
    private AppInfo getAppInfo(GameVideoHomeBean gvBean) {
        // An app id that cannot be parsed becomes -10, as in convert and updateProgress.
        return BuildAppInfoBiz.initAppInfo(0L, gvBean.getDownload_url(), gvBean.getApp_name(), gvBean.getApp_icon(), CommonUtils.getStringToLong(gvBean.getApp_id(), -10), gvBean.getPackage_name(), gvBean.getVersion_code(), "", "0");
    }

    /**
     * 点击下载按钮，开始下载
     *
     * @param appInfo     下载的app信息
     * @param downButton  进度显示按钮
     * @param appDownInfo 视频信息
     */
    private void detailBottomDownClicked(AppInfo appInfo, GVProgressButton downButton, GameVideoHomeBean appDownInfo) {
        // Downloads need external storage write permission; without it a settings dialog opens
        // with request code 125.
        if (EasyPermissions.hasPermissions(mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // Status 2 marks the app as installed; when neither install check finds the package,
            // the user is told to reinstall.
            if (appInfo.getAppstatus() == 2) {
                boolean isInstall = ModSaveUtils.isAppInstalled(appInfo.getApppackagename());
                if (!AppUtil.isInstalled(mContext, appInfo.getApppackagename()) && !isInstall) {
                    BMToast.show(mContext, "发现您已经卸载该应用，请重新安装");
                    appInfo.setAppstatus(0);
                    // The reset status goes out as a sticky event, so subscribers that register
                    // later still get it; the return skips the download.
                    EventBus.getDefault().postSticky(new NotifyExceptionEvent(appInfo));
                    return;
                }

            }
            // The button passed here shows the download's progress and state.
            BuildAppInfoBiz.startDownload(mContext, appInfo, downButton, appDownInfo.getJump_rule());
        } else {
            new AppSettingsDialog.Builder((Activity) mContext)
                    .setTitle(mContext.getString(R.string.permission_requirements))
                    .setRationale(mContext.getString(R.string.permission_requirements_hint))
                    .setPositiveButton(mContext.getString(R.string.setting)).setNegativeButton(mContext.getString(R.string.no))
                    .setRequestCode(125)
                    .build()
                    .show();
        }
    }

    /**
     * 是否显示福利弹幕
     *
     * @param videoToast 弹幕内容
     */
    private void isShowToast(String videoToast) {
        // An empty or null text shows nothing and leaves videoToast unchanged.
        if (!TextUtils.isEmpty(videoToast)) {
            // Compares the stored browse time with now by calendar date via DateUtils.
            if (DateUtils.isSameDate(PreferencesUtil.getLong("videoBrowseDate"), System.currentTimeMillis())) {//同一天
                String userId = String.valueOf(SystemUserCache.getSystemUserCache().id);
                List<String> userList = PreferencesUtil.getList("VideoUserList", "ListSize", "userId");
                boolean isShow = false;
                // Searches the stored user ids for the current user; a match means the text was
                // already shown today.
                for (int i = 0; i < userList.size(); i++) {//看是否是同一个用户
                    if (TextUtils.equals(userId, userList.get(i))) {
                        isShow = true;//看过了
                        break;
                    }
                }
                if (!isShow) {//如果没看过福利弹幕
                    this.videoToast = videoToast;
                    vfragment.showToast(videoToast);
//存到list中，是否同一个用户
                    userId = String.valueOf(SystemUserCache.getSystemUserCache().id);
                    userList = DataPreferencesUtil.getList("VideoUserList", "ListSize", "userId");
                    userList.add(userId);
                    DataPreferencesUtil.putList("VideoUserList", "ListSize", "userId", userList);
                }
            } else {//不是同一天
                // On a new day the stored list is dropped, the text shows, the browse time is set
                // to now and a fresh list starts with the current user.
                PreferencesUtil.removeKey("VideoUserList");
                this.videoToast = videoToast;
                vfragment.showToast(videoToast);
                String userId = String.valueOf(SystemUserCache.getSystemUserCache().id);
                List<String> userList = DataPreferencesUtil.getList("VideoUserList", "ListSize", "userId");
                DataPreferencesUtil.putLong("videoBrowseDate", System.currentTimeMillis());
                userList.add(userId);
                DataPreferencesUtil.putList("VideoUserList", "ListSize", "userId", userList);
            }
        }
    }

    /**
     * 刷新关注状态
     */
    private void setGzEvent(boolean isSave, String userId, int position) {
        // The event carries the new follow state, the author id and the position where it changed.
        GVGzEvent gvGzEvent = new GVGzEvent();
        gvGzEvent.setGz(isSave);
        gvGzEvent.setUserId(userId);
        gvGzEvent.setPosition(position);
        EventBus.getDefault().post(gvGzEvent);
    }

    /**
     * 设置全局布局背景大小
     */
    private void setVideoSize(MyViewHolder holder, int width, int height) {
        // Example: a 576x1024 video gives 0.5625; on a 1080x2160 screen (0.5) the video is
        // relatively wider, so width is 1080 and height 1080 / 0.5625 = 1920.
        float videoRatio = width * 1f / height;
        int layoutWidth = MyUtil.getWindowWidth();
        int layoutHeight;
        // The fill height adds the status bar height to the window height.
        layoutHeight = MyUtil.getWindowHeight() + StatusBarUtil.getStatusHeight(mContext);
        float phoneRatio = MyUtil.getWindowWidth() * 1f / MyUtil.getWindowHeight();
        ViewGroup.LayoutParams layoutParams = holder.gvTouchView.getLayoutParams();
        // A video at least as wide as the screen ratio fills the width; a narrower one fills the
        // height, e.g. ratio 0.4 on that screen gives width (2160 + status bar) x 0.4.
        if (videoRatio >= phoneRatio) {
            layoutParams.width = layoutWidth;
            layoutParams.height = (int) (layoutWidth / videoRatio);
        } else {
            layoutParams.height = layoutHeight;
            layoutParams.width = (int) (layoutHeight * videoRatio);
        }
        holder.gvTouchView.setLayoutParams(layoutParams);
    }

    /**
     * 打赏设置
     *
     * @param bmdNumEvent 打赏事件
     */
    public void setBmdNum(RefreshShangEvent bmdNumEvent) {
        // The event's amount is added to the bean's total, e.g. 10 plus 5 gives 15, and the row's
        // text and tip flag are updated.
        int bmdNum = getData().get(bmdNumEvent.getPosition()).getBm_dou_num() + bmdNumEvent.getBmdNum();
        getData().get(bmdNumEvent.getPosition()).setBm_dou_num(bmdNum);
        bmdNumMap.get(String.valueOf(bmdNumEvent.getPosition())).setText(MyUtil.getDoubleNum(bmdNum));
        userBhMap.get(String.valueOf(bmdNumEvent.getPosition())).setIs_give_money("1");
    }

    /**
     * 评论设置
     *
     * @param commentEvent 评论事件
     */
    public void setCommentNum(RefreshCommentEvent commentEvent) {
        // Marks the row as commented and shows the event's count as the new total rather than
        // adding to it.
        userBhMap.get(String.valueOf(commentEvent.getPosition())).setIs_comment("1");
        commentNumMap.get(String.valueOf(commentEvent.getPosition())).setText(MyUtil.getDoubleNum(commentEvent.getCommentNum()));
    }

    /**
     * 不是当前页面也能实时刷新关注状态
     *
     * @param gz 关注事件
     */
    public void setGZ(GVGzEvent gz, int position) {
        // A position of -1 in the event means the caller's position argument is used instead.
        if (gz.isGz()) {
            if (gz.getPosition() == -1) {
                gzMap.get(String.valueOf(position)).setImageResource(R.drawable.gamevideo_home_gz_ed);
                gzMap.get(String.valueOf(position)).setVisibility(View.GONE);
            } else {
                gzMap.get(String.valueOf(gz.getPosition())).setImageResource(R.drawable.gamevideo_home_gz_ed);
                gzMap.get(String.valueOf(gz.getPosition())).setVisibility(View.GONE);
            }
            if (authorCancelGZMap.containsKey(gz.getUserId())) {
                authorCancelGZMap.remove(gz.getUserId());
            }
            // Following adds the author to authorGZMap after removing it from authorCancelGZMap.
            authorGZMap.put(gz.getUserId(), "");
        } else {
            if (gz.getPosition() == -1) {
                getData().get(position).setIs_follow(GVConstant.FOLLOW_NO);
                // The bean is set to not followed and the row is refreshed, and the icon is shown
                // again at once.
                notifyItemChanged(position);
                gzMap.get(String.valueOf(position)).setImageResource(R.drawable.gamevideo_home_gz);
                gzMap.get(String.valueOf(position)).setVisibility(View.VISIBLE);
            } else {
                getData().get(gz.getPosition()).setIs_follow(GVConstant.FOLLOW_NO);
                notifyItemChanged(gz.getPosition());
                gzMap.get(String.valueOf(gz.getPosition())).setImageResource(R.drawable.gamevideo_home_gz);
                gzMap.get(String.valueOf(gz.getPosition())).setVisibility(View.VISIBLE);
            }
            // Unfollowing puts the author in authorCancelGZMap and removes it from authorGZMap.
            authorCancelGZMap.put(gz.getUserId(), "");
            if (authorGZMap.containsKey(gz.getUserId())) {
                authorGZMap.remove(gz.getUserId());
            }
        }
    }

    /**
     * 点赞数变化
     *
     * @param star 点赞事件
     */
    public void setStarNum(RefreshStarEvent star) {
        // A star number of -1 means unliked and lowers the count by 1; any other value means liked
        // and raises it by 1. The event's position must have been bound by convert, since the
        // views come from the position-keyed maps.
        if (star.getStarNum() == -1) {
            starMap.get(String.valueOf(star.getPosition())).setLiked(false);
            starMap.get(String.valueOf(star.getPosition())).setUnlikeDrawableRes(R.drawable.ic_heart_off);
            getData().get(star.getPosition()).setLike_num(getData().get(star.getPosition()).getLike_num() - 1);
            starNumMap.get(String.valueOf(star.getPosition())).setText(MyUtil.getDoubleNum(getData().get(star.getPosition()).getLike_num()));
        } else {
            starMap.get(String.valueOf(star.getPosition())).setLiked(true);
            starMap.get(String.valueOf(star.getPosition())).setLikeDrawableRes(R.drawable.ic_heart);
            getData().get(star.getPosition()).setLike_num(getData().get(star.getPosition()).getLike_num() + 1);
            starNumMap.get(String.valueOf(star.getPosition())).setText(MyUtil.getDoubleNum(getData().get(star.getPosition()).getLike_num()));
        }
    }

    /**
     * 按视频id刷新点赞状态
     *
     * @param star 点赞事件
     */
    public void setNoPositionStarNum(RefreshVidStarEvent star) {
        // Updates every registered row showing this video id, each changing its own bean count by
        // one; the button and count views come from vidStarViews rather than the position maps.
        if (star.getStarNum() == -1) {
            for (int i = 0; i < vidStarViews.size(); i++) {
                GVVidStarViewBean vidStarViewBean = vidStarViews.get(i);
                if (vidStarViewBean.getVideoId().equals(star.getVideoId())) {
                    vidStarViewBean.getStarBtn().setLiked(false);
                    vidStarViewBean.getStarBtn().setUnlikeDrawableRes(R.drawable.ic_heart_off);
                    getData().get(vidStarViewBean.getPosition()).setLike_num(getData().get(vidStarViewBean.getPosition()).getLike_num() - 1);
                    vidStarViewBean.getStarNumTv().setText(MyUtil.getDoubleNum(getData().get(vidStarViewBean.getPosition()).getLike_num()));
                }
            }
        } else {
            for (int i = 0; i < vidStarViews.size(); i++) {
                GVVidStarViewBean vidStarViewBean = vidStarViews.get(i);
                if (vidStarViewBean.getVideoId().equals(star.getVideoId())) {
                    vidStarViewBean.getStarBtn().setLiked(true);
                    vidStarViewBean.getStarBtn().setLikeDrawableRes(R.drawable.ic_heart);
                    getData().get(vidStarViewBean.getPosition()).setLike_num(getData().get(vidStarViewBean.getPosition()).getLike_num() + 1);
                    vidStarViewBean.getStarNumTv().setText(MyUtil.getDoubleNum(getData().get(vidStarViewBean.getPosition()).getLike_num()));
                }
            }
        }
    }

    /**
     * 分享设置
     */
    public void setVideoShare(int position) {
        // Marks the record as shared; a position with no record is ignored.
        GVUserBHInfo bhInfo = userBhMap.get(String.valueOf(position));
        if (bhInfo != null) {
            bhInfo.setIs_share("1");
        }
    }

    /**
     * 不感兴趣
     */
    public void setInterest(int position) {
        GVUserBHInfo bhInfo = userBhMap.get(String.valueOf(position));
        if (bhInfo != null) {
            // Not interested is stored as is_interest "0".
            bhInfo.setIs_interest("0");
        }
    }

    /**
     * 举报
     */
    public void setReport(ReportEvent reportEvent) {
        GVUserBHInfo bhInfo = userBhMap.get(String.valueOf(reportEvent.getPosition()));
        if (bhInfo != null) {
            // A report on this row marks the record as complained about.
            bhInfo.setIs_complaint("1");
        }
    }

    /**
     * 视频播放时长设置
     */
    public void setVideoDuration(int position, long duration) {
        GVUserBHInfo bhInfo = userBhMap.get(String.valueOf(position));
        if (bhInfo != null) {
            // Replaces the total set from the bean duration in convert.
            bhInfo.setWatch_all_second(String.valueOf(duration));
        }
    }

    /**
     * 视频播放时间点设置
     */
    public void setVideoPlayTime(int position, long playTime) {
        GVUserBHInfo bhInfo = userBhMap.get(String.valueOf(position));
        if (bhInfo != null) {
            // Stores the watched time point as text.
            bhInfo.setWatch_second(String.valueOf(playTime));
        }
    }

    /**
     * Must be set before rows bind, because convert only appends records while it is non-null.
     */
    public void setUserBehaviour(GVUserBehaviour userBehaviour) {
        this.userBehaviour = userBehaviour;
    }

    /**
     * 更新下载进度的操作
     */
    public void updateProgress(long appId) {
        // Nothing to update when the list is empty.
        if (getData() == null || getData().size() <= 0) return;
        for (int i = 0; i < getData().size(); i++) {
            // Uses the same -10 fallback as convert, so an appId of -10 matches every item whose
            // id is missing or unparseable.
            long tempId = CommonUtils.getStringToLong(getData().get(i).getApp_id(), -10);
            if (appId == tempId) {
                GameVideoHomeBean gameVideoHomeBean = getData().get(i);
                AppInfo tempInfo = BuildAppInfoBiz.initAppInfo(0,
                        gameVideoHomeBean.getDownload_url(),
                        gameVideoHomeBean.getApp_name(), gameVideoHomeBean.getApp_icon(),
                        tempId, gameVideoHomeBean.getPackage_name(), gameVideoHomeBean.getVersion_code(), "", "0");
                // Only app ids that registered a button in convert are updated; every matching row
                // shares that one button.
                if (downloadMap.containsKey(tempId)) {
                    IUpdateDownloadButton tempButton = downloadMap.get(tempId);
                    tempButton.updateProgress(tempInfo.getProgress());
                    tempButton.updateStatus(tempInfo);
                }
            }
        }
    }

    /**
     * Looks up each item view once per holder so convert can fill and wire them directly.
     */
    public class MyViewHolder extends BaseViewHolder {
        public VideoTouchView gvTouchView;
        public PlayTextureView gvplayTextureView;
        public ImageView gvIvCover;
        public ImageView gvVideoStatus;
        private RelativeLayout gvVideoDetailHead;
        private ImageView gvHeadFrame;
        private ImageView gvHeadIcon;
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
        private LinearLayout gvAuthorTitle;
        public ProgressBar pb_play_progress;
        private ImageView gvVideoBG;

        private MyViewHolder(View itemView) {
            super(itemView);
            gvTouchView = (VideoTouchView) itemView.findViewById(R.id.gv_TouchView);
            gvplayTextureView = (PlayTextureView) itemView.findViewById(R.id.gv_playTextureView);
            gvIvCover = (ImageView) itemView.findViewById(R.id.gv_iv_cover);
            gvVideoStatus = (ImageView) itemView.findViewById(R.id.gv_video_status);
            gvVideoDetailHead = (RelativeLayout) itemView.findViewById(R.id.gv_video_detail_head);
            gvHeadFrame = (ImageView) itemView.findViewById(R.id.gv_video_detail_headframe);
            gvHeadIcon = (ImageView) itemView.findViewById(R.id.gv_video_detail_headIcon);
            gvGameName = (TextView) itemView.findViewById(R.id.gv_video_detail_game_name);
            gvGameIcon = (ImageView) itemView.findViewById(R.id.gv_video_detail_game_icon);
            gvGameDown = (GVProgressButton) itemView.findViewById(R.id.gv_video_detail_down_game);
            gvStar = (LikeButton) itemView.findViewById(R.id.gv_video_detail_star);
            gvStarNum = (TextView) itemView.findViewById(R.id.gv_video_detail_starnum);
            gvComment = (ImageView) itemView.findViewById(R.id.gv_video_detail_comment);
            gvCommentNum = (TextView) itemView.findViewById(R.id.gv_video_detail_commentnum);
            gvShang = (ImageView) itemView.findViewById(R.id.gv_video_detail_shang);
            gvShangNum = (TextView) itemView.findViewById(R.id.gv_video_detail_shangnum);
            gvAuthorName = (TextView) itemView.findViewById(R.id.gv_video_detail_author_name);
            gvAuthorGZ = (ImageView) itemView.findViewById(R.id.gv_video_detail_author_gz);
            gvDescribe = (TextView) itemView.findViewById(R.id.gv_video_detail_describe);
            gvAuthorTitle = (LinearLayout) itemView.findViewById(R.id.gv_video_detail_author_title);
            pb_play_progress = itemView.findViewById(R.id.pb_play_progress);
            gvVideoBG = (ImageView) itemView.findViewById(R.id.gv_video_bg);
            // Each item fills its parent in both directions.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
