/*
 * Binds favorited videos to adapter_favorite_item rows held in MyHolder. Each row gets its counts,
 * avatar and frame, like state, a title whose app-name prefix is a bold tappable badge, and a
 * player card sized from the video's width and height by setVideoSize(). setListener() and the
 * span pass taps to the base adapter's item-view listener, along with the bean, the holder and one
 * of the FAVORITE_* codes. Each bind records the reward and comment count views by list position
 * in two maps. getBmdNumMap() hands out the first map, and the EventBus handler setCommentNum()
 * writes into the second, so counts change without a rebind.
 */
package com.torvenix.gamevideo.mvp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVFavoriteBean;
import com.torvenix.gamevideo.event.ReleaseCommentEvent;
import com.torvenix.gamevideo.mvp.view.activity.PlayerHomeActivity;
import com.torvenix.gamevideo.mvp.view.adapter.base.MyBaseQuickAdapter;
import com.torvenix.gamevideo.utils.MyUtil;
import com.torvenix.gamevideo.utils.StatusBarUtil;
import com.torvenix.gamevideo.utils.UIUtil;
import com.torvenix.gamevideo.weiget.PlayTextureView;
import com.torvenix.gamevideo.weiget.RoundBackgroundColorSpan;
import com.torvenix.gamevideo.weiget.VideoTouchView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * 收藏Adapter
 */
public class FavoriteRvAdapter extends MyBaseQuickAdapter<GVFavoriteBean,FavoriteRvAdapter.MyHolder> {

    /**
     * Owner id from the three-argument constructor; it stays null with the two-argument one. A
     * head tap opens PlayerHomeActivity only for posters other than this id and the cached system
     * user.
     */
    private String userId;

    /**
     * Maps the position, as a string, to the reward count view. It is filled on each bind and
     * handed out by getBmdNumMap(), so other code can rewrite one row's reward count without
     * rebinding it.
     */
    private ConcurrentHashMap<String,TextView> bmdNumMap = new ConcurrentHashMap<>();

    /**
     * Maps the adapter position, as a string, to the comment count view bound there.
     */
    private ConcurrentHashMap<String,TextView> commentNumMap = new ConcurrentHashMap<>();

    /**
     * Leaves userId null, so head taps are compared only against the cached system user.
     */
    public FavoriteRvAdapter(Context context,@Nullable List<GVFavoriteBean> data) {
        super(R.layout.adapter_favorite_item,data,context);
    }

    public FavoriteRvAdapter(Context context, @Nullable List<GVFavoriteBean> data, String userId) {
        super(R.layout.adapter_favorite_item,data,context);
        this.userId = userId;
    }

    /**
     * Action codes passed as the third argument to the item-view listener to tell which control
     * was tapped. The pause code covers both the pause icon and the video surface; the jump code
     * covers the app-name span.
     */
    public static final int FAVORITE_LIKE = 10001;
    public static final int FAVORITE_COMMENT = 10002;
    public static final int FAVORITE_DASHANG = 10003;
    public static final int FAVORITE_QP = 10005;
    public static final int FAVORITE_PAUSE = 10008;
    public static final int FAVORITE_JUMP = 10009;

    public ConcurrentHashMap<String, TextView>  getBmdNumMap(){
        return bmdNumMap;
    }

    /**
     * Counts below 10000 show as whole numbers with any fraction dropped, e.g. 9999.9 gives
     * "9999". Larger ones are divided by 10000, shown with one decimal and a "w" suffix, e.g.
     * 12345 gives "1.2w". String.format uses the default locale, so the decimal separator can
     * differ by device.
     */
    public String getDoubleNum(float numInt){
        if(numInt < 10000){
            return String.valueOf((int)numInt);
        }else {
            return String.format("%.1f",numInt/10000)+"w";
        }
    }

    /**
     * Runs on every bind, including rebinds of recycled holders, so each view's state is set on
     * every call and both maps are refreshed for this position.
     */
    @Override
    protected void convert(@NonNull final MyHolder vh, final GVFavoriteBean bean) {
        // The key is the bean's index in the data list, as a string. indexOf matches with equals,
        // so a bean not found gives "-1" and equal beans share the first index.
        bmdNumMap.put(String.valueOf(getData().indexOf(bean)),vh.mTvRewardNum);
        commentNumMap.put(String.valueOf(getData().indexOf(bean)),vh.mTvCommentNum);
        // Width and height strings that don't parse fall back to 0; setVideoSize() shows how a 0
        // is handled.
        setVideoSize(vh,CommonUtils.getStringToInt(bean.getWidth(),0),CommonUtils.getStringToInt(bean.getHeight(),0));
        vh.mTvTitle.setText(bean.getTitle());
        vh.mTvLikeNum.setText(getDoubleNum(bean.getLike_num()));
        vh.mTvCommentNum.setText(getDoubleNum(bean.getComment_num()));
        vh.mTvRewardNum.setText(getDoubleNum(bean.getBm_dou_num()));
        vh.mTvUserName.setText(bean.getUser_nick());
        vh.mTvCreateTime.setText(bean.getCreate_time());
        String timeFormatText = DateUtils.getTimeFormatText(bean.getCreate_time());
        vh.mTvCreateTime.setText(timeFormatText);
        Glide.with(mContext).load(bean.getVideo_cover_img())
                .into(vh.mImgCover);
        vh.mImgCover.setVisibility(View.VISIBLE);
        vh.setText(R.id.tv_gv_common_item_share,bean.getShare_num());
        //头像挂件
        String headFramePicUrl = bean.getHead_frame() != null ? bean.getHead_frame().getUrl() : "";
        // A missing frame object or an empty URL hides the frame with INVISIBLE, so it still takes
        // up its layout space.
        if (TextUtils.isEmpty(headFramePicUrl)) {
            vh.mImgHeadFrame.setVisibility(View.INVISIBLE);
        } else {
            vh.mImgHeadFrame.setVisibility(View.VISIBLE);
            BmGlideUtils.photoSetImage(mContext,headFramePicUrl,R.drawable.__picker_default_weixin,R.drawable.__picker_ic_broken_image_black_48dp, vh.mImgHeadFrame);
        }
        //用户头像
        BmGlideUtils.photoSetImage(mContext,bean.getHead_url(),R.drawable.__picker_default_weixin,R.drawable.__picker_ic_broken_image_black_48dp, vh.mHeadView);
        // getIs_like() must be non-null. Only the exact string "1" counts as liked; any other
        // value shows the unliked icon.
        if (bean.getIs_like().equals("1")) {
            vh.mImgLikeNum.setBackground(mContext.getResources().getDrawable(R.drawable.ic_gv_like_yes));
        }else {
            vh.mImgLikeNum.setBackground(mContext.getResources().getDrawable(R.drawable.gv_follow_like));
        }

        //游戏名字可点击
        SpannableStringBuilder style = new SpannableStringBuilder();
        // The title text is the app name followed directly by the title; the spans below cover
        // only the app-name part.
        style.append(bean.getApp_name());
        style.append(bean.getTitle());
        // For example, the app name "Abc" gives length 3, so the bold style, the rounded blue
        // background and the click span cover characters 0 to 2. SPAN_INCLUSIVE_EXCLUSIVE lets
        // text inserted at the start join the spans, but not text inserted after them.
        int length = bean.getApp_name().length();
        style.setSpan(new StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new RoundBackgroundColorSpan(mContext, Color.parseColor("#0089FF"), Color.parseColor("#ffffff")), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置一个可点击的span
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A tap on the app name reports FAVORITE_JUMP for this row.
                if (mOnItemViewClickLisnterr != null)
                    mOnItemViewClickLisnterr.onClick(bean, vh, FAVORITE_JUMP);
            }
        }, 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        vh.mTvTitle.setText(style);
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
        vh.mTvTitle.setMovementMethod(LinkMovementMethod.getInstance());

        setVideoSize(vh,CommonUtils.getStringToInt(bean.getWidth(),0),CommonUtils.getStringToInt(bean.getHeight(),0));
        setListener(vh,bean);

        vh.mRlHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.equals treats two nulls as equal, so with no owner id and a null
                // poster id no page opens. The system user's id is compared in its string form.
                if (!TextUtils.equals(bean.getUser_id(), userId) && !TextUtils.equals(bean.getUser_id(), String.valueOf(SystemUserCache.getSystemUserCache().id))) {
                    mContext.startActivity(new Intent(mContext, PlayerHomeActivity.class).putExtra("userId", bean.getUser_id()));
                }
            }
        });

    }

    /**
     * Wires each tappable control of the row to the shared listener, and each closure captures
     * this bean and holder. The listener is checked for null at tap time, so it can be set after
     * binding.
     */
    public void setListener(final MyHolder vh, final GVFavoriteBean bean) {
        vh.mImgPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemViewClickLisnterr != null)
                    mOnItemViewClickLisnterr.onClick(bean,vh,FAVORITE_PAUSE);

            }
        });
        vh.mRlLikeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemViewClickLisnterr != null)
                    mOnItemViewClickLisnterr.onClick(bean,vh,FAVORITE_LIKE);
            }
        });
        vh.mImgQP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemViewClickLisnterr != null)
                    mOnItemViewClickLisnterr.onClick(bean,vh,FAVORITE_QP);
            }
        });
        vh.mRlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemViewClickLisnterr != null)
                    mOnItemViewClickLisnterr.onClick(bean,vh,FAVORITE_COMMENT);
            }
        });
        vh.mRlDaShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemViewClickLisnterr != null)
                    mOnItemViewClickLisnterr.onClick(bean,vh,FAVORITE_DASHANG);
            }
        });

        // Tapping the video surface reports the same FAVORITE_PAUSE code as the pause icon.
        vh.mPlayTextureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemViewClickLisnterr != null)
                    mOnItemViewClickLisnterr.onClick(bean,vh,FAVORITE_PAUSE);
            }
        });
    }

    /**
     * 设置视频大小
     *
     * @param holder     ViewHolder
     * @param videoWidth 视频宽度
     * @param videoHeight 视频高度
     */
    public void setVideoSize(MyHolder holder, int videoWidth, int videoHeight) {
        // The ratio is width over height. A height of 0 gives Infinity for a positive width and
        // NaN when both are 0; NaN fails the >= test below, so the else branch runs.
        float videoRatio = videoWidth * 1.0f / videoHeight;
        int windowWidth = MyUtil.getWindowWidth();
        // The fitted height includes the status bar, while screenRatio below uses the height
        // without it.
        int windowHeight = MyUtil.getWindowHeight() + StatusBarUtil.getStatusHeight(mContext);
        float screenRatio = MyUtil.getWindowWidth() * 1.0f / MyUtil.getWindowHeight();
        ViewGroup.LayoutParams parentParams = holder.mPlayParent.getLayoutParams();
        // Videos whose width-to-height ratio is at least the screen's fit by width. Landscape
        // videos take the window width less two 14 dp margins, others take half the window width,
        // and the height follows from the ratio. E.g. on a 1080×2340 window (ratio about 0.46), a
        // 720×1280 video (0.5625) gets width 540 and height 960.
        if (videoRatio >= screenRatio) {
            if (videoWidth > videoHeight) {
                parentParams.width = windowWidth - UIUtil.dip2px(mContext,14)*2;
            } else {
                parentParams.width = windowWidth / 2;
            }
            parentParams.height = (int) (parentParams.width / videoRatio);

        } else {
            // For narrower videos, when MyUtil.getDensity() is true the card is as tall as the
            // window plus status bar, and portrait videos get half the width the ratio would give.
            // E.g. a height of 2400 and a ratio of 0.45 give width 1080 / 2 = 540.
            if (MyUtil.getDensity()) {
                parentParams.height = windowHeight;
                if (videoWidth > videoHeight) {
                    parentParams.width = (int) (windowHeight * videoRatio);
                } else {
                    parentParams.width = (int) (windowHeight * videoRatio) / 2;
                }
            } else {
                // Otherwise the card height is set to the window width, and the width is that
                // times the ratio for both orientations; e.g. a width of 1080 and a ratio of 0.45
                // give a card 486 wide and 1080 tall.
                parentParams.height = windowWidth;
                if (videoWidth > videoHeight) {
                    parentParams.width = (int) (windowWidth * videoRatio);
                } else {
                    parentParams.width = (int) (windowWidth * videoRatio);
                }
            }
        }
        // Writing the params back is what makes the new size take effect on the next layout pass.
        holder.mPlayParent.setLayoutParams(parentParams);
    }


    /**
     * Holder whose view references are looked up once, at creation, so every later bind reuses
     * them.
     */
    public class MyHolder extends BaseViewHolder {
        public ImageView mImgHeadFrame;
        public RelativeLayout mRlDaShang;
        public RelativeLayout mRlComment;
        public VideoTouchView gvTouchView;
        public CircleImageView mHeadView;
        public TextView mTvCreateTime;
        public RelativeLayout mRlPlay;
        public ImageView mImgPause;
        public ImageView mImgCover;
        public ImageView mImgQP;
        public PlayTextureView mPlayTextureView;
        public TextView mTvUserName;
        public RelativeLayout mRlHead;
        public RelativeLayout mRlLikeNum;
        public ImageView mImgLikeNum;
        public TextView mTvTitle;
        public TextView mTvLikeNum;
        public TextView mTvCommentNum;
        public TextView mTvRewardNum;
        public CardView mPlayParent;
        public TextView mTvAppName;
        public RelativeLayout mRlGvCommonShare;



        public MyHolder(View view) {
            super(view);
            mImgHeadFrame = view.findViewById(R.id.img_gv_favorite_item_headframe);
            mRlDaShang = view.findViewById(R.id.rl_gv_favorite_item_rewardnum);
            mRlComment = view.findViewById(R.id.rl_gv_favorite_item_commentnum);
            gvTouchView = view.findViewById(R.id.gv_favorite_TouchView);
            mHeadView = view.findViewById(R.id.img_gv_favorite_item_head);
            mTvCreateTime = view.findViewById(R.id.tv_gv_favorite_item_time);
            mRlPlay = view.findViewById(R.id.rl_gv_favorite_item_play);
            mImgPause = view.findViewById(R.id.img_gv_favorite_item_pause);
            mImgCover = view.findViewById(R.id.img_gv_favorite_item_cover);
            mImgQP = view.findViewById(R.id.img_gv_favorite_item_quanping);
            mPlayTextureView = view.findViewById(R.id.img_gv_favorited_item_video);
            mTvUserName = view.findViewById(R.id.tv_gv_favorite_item_username);
            mRlHead = view.findViewById(R.id.rl_gv_favorite_item_head);
            mRlLikeNum = view.findViewById(R.id.rl_gv_favorite_item_likenum);
            mImgLikeNum = view.findViewById(R.id.img_gv_favorite_item_likenum);
            mTvTitle = view.findViewById(R.id.tv_gv_favorite_item_title);
            mTvLikeNum = view.findViewById(R.id.tv_gv_favorite_item_likenum);
            mTvCommentNum = view.findViewById(R.id.tv_gv_favorite_item_commentnum);
            mTvRewardNum = view.findViewById(R.id.tv_gv_favorite_item_rewardnum);
            mPlayParent = view.findViewById(R.id.paly_careview_parent);
            mRlGvCommonShare = view.findViewById(R.id.rl_gv_common_item_share);
        }
    }


    /**
     * EventBus handler; it fires only while the adapter is registered. The event's position must
     * already be in commentNumMap, because the lookup result is used without a null check. The comment
     * count is written into the view stored for that position.
     */
    @Subscribe
    public void setCommentNum(ReleaseCommentEvent event){
        // The count is written as a plain number rather than through getDoubleNum(), so 12345
        // shows in full.
        commentNumMap.get(String.valueOf(event.getPosition())).setText(String.valueOf(event.getCommentNum()));
    }

}
