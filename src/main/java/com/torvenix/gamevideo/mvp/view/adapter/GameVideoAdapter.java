/*
 * Shows game video cards with title, counts, author, cover and a like button, resizing each card's
 * video area from the video's width and height. A tap on the avatar opens the author's home page
 * unless the author is the current user, and a tap on the like button sends a like or unlike
 * request through the presenter. On success the bean and the row's views change in place, and when
 * the adapter was built for the same video id and a position, a RefreshStarEvent goes to the
 * default EventBus. Each tap stream lets through one click per two seconds.
 */
package com.torvenix.gamevideo.mvp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.event.RefreshStarEvent;
import com.torvenix.gamevideo.interfaces.HttpBack;
import com.torvenix.gamevideo.mvp.contract.GVGameVideoContract;
import com.torvenix.gamevideo.mvp.view.activity.PlayerHomeActivity;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.torvenix.gamevideo.utils.GVImageUtils;
import com.torvenix.gamevideo.utils.MyUtil;
import com.torvenix.gamevideo.utils.StatusBarUtil;
import com.torvenix.gamevideo.utils.UIUtil;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class GameVideoAdapter extends BaseQuickAdapter<GameVideoHomeBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Receives the like and unlike requests from the like button.
     */
    private GVGameVideoContract.Presenter mPresenter;
    /**
     * gvPosition and mVideoId decide whether a like change is broadcast; gvPosition must parse as
     * an int when it is used.
     */
    String gvPosition;
    String mVideoId;
    private String CONSTANT_ZERO = "0";//点赞状态，未点赞，可点赞
    private String CONSTANT_ONE = "1";//点赞状态，已点赞，可取消

    //构造函数
    public GameVideoAdapter(@Nullable List<GameVideoHomeBean> datas, GVGameVideoContract.Presenter presenter, String position, String videoId) {
        super(R.layout.game_video_item, datas);
        this.mPresenter = presenter;
        this.gvPosition = position;
        this.mVideoId = videoId;
    }

    //让数字变成x.xw展示
    public String getDoubleNum(float num) {
        // Counts below 10000 are truncated to an int; larger ones are divided by 10000, formatted
        // with one decimal in the default locale and suffixed with w, so 12345 gives "1.2w" and
        // 9999.7 gives "9999".
        if (num < 10000) {
            return String.valueOf((int) num);
        } else {
            String s = String.format("%.1f", num / 10000);
            return s + "w";
        }
    }

    public void setTextViewState(String state, ImageView imageView) {
        // Any state other than "0" or "1", null included, leaves the current background unchanged.
        if (TextUtils.equals(CONSTANT_ZERO, state)) {
            imageView.setBackground(getContext().getResources().getDrawable(R.drawable.gv_follow_like));
        } else if (TextUtils.equals(CONSTANT_ONE, state)) {
            imageView.setBackground(getContext().getResources().getDrawable(R.drawable.ic_gv_like_yes));
        }
    }

    public void setVideoSize(BaseViewHolder baseViewHolder, int videoW, int videoH) {

        // A height of 0 gives an infinite ratio, which takes the first branch and ends with a
        // height of 0.
        float videoRatio = videoW * 1.0f / videoH;
        //设备的宽高
        int windowWidth = MyUtil.getWindowWidth();
        // windowHeight adds the status bar, while the ratio on the next line uses the height
        // without it.
        int windowHeight = MyUtil.getWindowHeight() + StatusBarUtil.getStatusHeight(getContext());
        float windowRatio = MyUtil.getWindowWidth() * 1.0f / MyUtil.getWindowHeight();
        // A video at least as wide relative to its height as the screen is sized by width: 576 by
        // 1024 on a 1080 by 2340 screen gives 0.5625 >= about 0.46, the video is taller than wide,
        // so width is 540 and height 540 / 0.5625 = 960.
        boolean isPortraitPhone = videoRatio >= windowRatio;
        ViewGroup.LayoutParams layoutParams = baseViewHolder.getViewOrNull(R.id.paly_careview_parent).getLayoutParams();
        if (isPortraitPhone) {
            int width;
            if (videoW > videoH) {
                // A wider-than-tall video takes the window width minus a 14 dp margin on each
                // side.
                width = windowWidth - (UIUtil.dip2px(getContext(), 14) * 2);
            } else {
                width = windowWidth / 2;
            }
            layoutParams.width = width;
            layoutParams.height = (int) (width / videoRatio);
        } else {
            // Videos narrower than the screen ratio are sized by height: the window width when
            // getDensity() is false, otherwise the full height with the status bar, the width then
            // halved for a video not wider than tall.
            if (!MyUtil.getDensity()) {
                layoutParams.height = windowWidth;
                layoutParams.width = videoW > videoH ? (int) (windowWidth * videoRatio) : (int) (windowWidth * videoRatio);
            } else {
                layoutParams.height = windowHeight;
                layoutParams.width = videoW > videoH ? (int) (windowHeight * videoRatio) : (int) (windowHeight * videoRatio) / 2;
            }
        }
        baseViewHolder.getViewOrNull(R.id.paly_careview_parent).setLayoutParams(layoutParams);
        // The cover gets match-parent RelativeLayout params so it fills the resized container.
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        baseViewHolder.getViewOrNull(R.id.img_gv_favorite_item_cover).setLayoutParams(params);
    }

    /**
     * Fills the texts and images, sizes the video area and sets the like icon, then subscribes to
     * clicks on the avatar and like areas; both handlers act on the bean captured in this bind.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void convert(final BaseViewHolder helper, final GameVideoHomeBean favoriteBean) {

        helper.setText(R.id.tv_gv_favorite_item_title, favoriteBean.getTitle());// 视频标题
        helper.setText(R.id.tv_gv_favorite_item_likenum, getDoubleNum(favoriteBean.getLike_num()));// 点赞数
        helper.setText(R.id.tv_gv_favorite_item_commentnum, getDoubleNum(favoriteBean.getComment_num()));// 评论数
        helper.setText(R.id.tv_gv_favorite_item_rewardnum, getDoubleNum(favoriteBean.getBm_dou_num()));// 打赏数
        helper.setText(R.id.tv_gv_favorite_item_username, favoriteBean.getVideo_user_nick());// 用户名
        // With an empty create time the time view is left as it was.
        if (!TextUtils.isEmpty(favoriteBean.getCreate_time())) {
            helper.setText(R.id.tv_gv_favorite_item_time, DateUtils.getTimeFormatText(DateUtils.getDateByTimeYYYY_MM_DD_HH_MM(favoriteBean.getCreate_time())));// 创建时间
        }
        helper.setText(R.id.tv_video_play_count, getDoubleNum(favoriteBean.getPlay_num()));// 播放数

        GVImageUtils.cashCouponImg(getContext(), (ImageView) helper.getViewOrNull(R.id.img_gv_favorite_item_head), R.drawable.default_icon, favoriteBean.getVideo_head_url());// 用户头像
        //加载视频封面图片
        GVImageUtils.showYiGuoQiImage(getContext(), (ImageView) helper.getViewOrNull(R.id.img_gv_favorite_item_cover), favoriteBean.getVideo_cover_img());
        // The head frame is shown only for a frame with a non-empty URL; otherwise it is hidden
        // but keeps its space.
        if (favoriteBean.getHead_frame() != null && !TextUtils.isEmpty(favoriteBean.getHead_frame().getUrl())) {
            GVImageUtils.cashCouponImg(getContext(), (ImageView) helper.getViewOrNull(R.id.img_gv_favorite_item_headframe), R.drawable.default_icon, favoriteBean.getHead_frame().getUrl());// 用户头像框
            helper.getViewOrNull(R.id.img_gv_favorite_item_headframe).setVisibility(View.VISIBLE);
        } else {
            helper.getViewOrNull(R.id.img_gv_favorite_item_headframe).setVisibility(View.INVISIBLE);
        }
        final ImageView favoriteItemLike = (ImageView) helper.getViewOrNull(R.id.img_gv_favorite_item_likenum);
        // width and height come as strings. A null or non-numeric value is read as 576 or 1024.
        setVideoSize(helper, CommonUtils.getStringToInt(favoriteBean.getWidth(), 576), CommonUtils.getStringToInt(favoriteBean.getHeight(), 1024));
        setTextViewState(favoriteBean.getIs_praise(), favoriteItemLike);
        helper.setText(R.id.tv_gv_common_item_share, favoriteBean.getShare_num());// 分享数
        //头像点击 跳转用户主页
        RxView.clicks(helper.getViewOrNull(R.id.rl_gv_favorite_item_head))
                .throttleFirst(2, TimeUnit.SECONDS)//防止误点
                .subscribe(new Consumer<Object>() {
                    // Only the first click in each two-second window reaches accept.
                    @Override
                    public void accept(Object o) throws Exception {
                        // The current user's id, as a string, is compared with the author id, so a
                        // tap on one's own avatar does nothing.
                        if (TextUtils.equals(String.valueOf(SystemUserCache.getSystemUserCache().id), favoriteBean.getVideo_user_id())) {
                            return;
                        }
                        getContext().startActivity(new Intent(getContext(), PlayerHomeActivity.class).
                                putExtra("userId", favoriteBean.getVideo_user_id()));
                    }
                });
        //喜欢点击
        RxView.clicks(helper.getViewOrNull(R.id.rl_gv_favorite_item_likenum)).throttleFirst(2, TimeUnit.SECONDS)//防止误点
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The request is the shared public params plus this video's id.
                        Map<String, String> params = GVHttpUtils.getPublicParams(getContext());
                        params.put("video_id", String.valueOf(favoriteBean.getId()));
                        String isLike = favoriteBean.getIs_praise();
                        // Flag 1 asks for a like when is_praise is "0", flag 2 for an unlike when
                        // it is "1"; any other state sends no flag.
                        if (TextUtils.equals("0", isLike)) {
                            params.put("flag", "1");
                        } else if (TextUtils.equals("1", isLike)) {
                            params.put("flag", "2");
                        }
                        mPresenter.alterLike(params, new HttpBack() {

                            @Override
                            public void fail(String code) {
                                // The failure code is shown as the toast text.
                                BMToast.show(getContext(), code);
                            }

                            @Override
                            public void success(Object data) {
                                // The branch reads is_praise at response time, not the isLike
                                // sent, and updates the bean, count text and icon on this holder
                                // without notifying the adapter.
                                if (TextUtils.equals("0", favoriteBean.getIs_praise())) {
                                    //点赞
                                    if (!TextUtils.isEmpty(mVideoId) && mVideoId.equals(String.valueOf(favoriteBean.getId())) && !TextUtils.isEmpty(gvPosition)) {
                                        RefreshStarEvent refreshStarEvent = new RefreshStarEvent();
                                        refreshStarEvent.setPosition(Integer.parseInt(gvPosition));
                                        // The posted count is the value before the local increment
                                        // plus one, so 41 likes post 42 and the bean then also
                                        // holds 42.
                                        refreshStarEvent.setStarNum(favoriteBean.getLike_num() + 1);
                                        EventBus.getDefault().post(refreshStarEvent);
                                    }
                                    favoriteBean.setIs_praise(CONSTANT_ONE);
                                    favoriteBean.setLike_num(favoriteBean.getLike_num() + 1);
                                    helper.setText(R.id.tv_gv_favorite_item_likenum, getDoubleNum(favoriteBean.getLike_num()));
                                    favoriteItemLike.setBackground(getContext().getResources().getDrawable(R.drawable.ic_gv_like_yes));
                                    BMToast.show(getContext(), "点赞成功");
                                } else if (TextUtils.equals("1", favoriteBean.getIs_praise())) {
                                    //取消点赞
                                    if (!TextUtils.isEmpty(mVideoId) && mVideoId.equals(String.valueOf(favoriteBean.getId())) && !TextUtils.isEmpty(gvPosition)) {
                                        RefreshStarEvent refreshStarEvent = new RefreshStarEvent();
                                        refreshStarEvent.setPosition(Integer.parseInt(gvPosition));
                                        // An unlike posts -1 instead of a count.
                                        refreshStarEvent.setStarNum(-1);
                                        EventBus.getDefault().post(refreshStarEvent);
                                    }
                                    favoriteBean.setIs_praise(CONSTANT_ZERO);
                                    favoriteBean.setLike_num(favoriteBean.getLike_num() - 1);
                                    helper.setText(R.id.tv_gv_favorite_item_likenum, getDoubleNum(favoriteBean.getLike_num()));
                                    favoriteItemLike.setBackground(getContext().getResources().getDrawable(R.drawable.gv_follow_like));
                                    BMToast.show(getContext(), "取消成功");
                                }
                            }
                        });
                    }
                });
    }

}
