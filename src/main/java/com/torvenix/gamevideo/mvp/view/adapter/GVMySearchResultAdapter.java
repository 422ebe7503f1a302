/*
 * Binds search-result video items into a card layout. For each item it sizes the card from the
 * video's aspect ratio, loads the avatar, frame and cover images, formats the counts, and builds a
 * title whose app-name part is bold, drawn on a rounded background and clickable. Taps on the
 * like, fullscreen, player, reward and comment areas go to the shared item-view listener with one
 * of the SEARCH_ codes, so the caller decides what each one does. The avatar area instead opens
 * PlayerHomeActivity itself, unless the video belongs to the cached current user. Each bind also
 * records the reward-count TextView by list position in a map that outside code reads through
 * getBmdNumMap.
 */
package com.torvenix.gamevideo.mvp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVSearchVideoBean;
import com.torvenix.gamevideo.mvp.view.activity.PlayerHomeActivity;
import com.torvenix.gamevideo.mvp.view.adapter.base.MyBaseQuickAdapter;
import com.torvenix.gamevideo.utils.MyUtil;
import com.torvenix.gamevideo.utils.StatusBarUtil;
import com.torvenix.gamevideo.utils.UIUtil;
import com.torvenix.gamevideo.weiget.PlayTextureView;
import com.torvenix.gamevideo.weiget.RoundBackgroundColorSpan;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * description:搜索结果Adapter
 */
public class GVMySearchResultAdapter extends MyBaseQuickAdapter<GVSearchVideoBean, GVMySearchResultAdapter.MyHolder> {

    /**
     * Sent as the third argument of the shared listener's onClick when the fullscreen image is
     * tapped.
     */
    public static final int SEARCH_QP = 10001;


    /**
     * 点赞Position
     */
    public final static int SEARCH_LIKE = 10002;

    /**
     * 关注Position
     */
    public final static int SEARCH_ATTENTION = 10003;


    /**
     * Sent when the comment area is tapped.
     */
    public final static int SEARCH_COMMENT = 10004;


    /**
     * Sent when the player surface is tapped.
     */
    public final static int SEARCH_PAUSE = 10008;

    /**
     * Sent from the clickable app-name span at the start of the title.
     */
    public final static int SEARCH_JUMP = 10009;

    /**
     * Sent when the reward area is tapped.
     */
    public final static int SEARCH_DASHANG = 10010;

    /**
     * Used for image loading, resources, dp and status-bar sizes, and starting the profile
     * activity.
     */
    private Context mContext;

    /**
     * Maps String.valueOf(position in getData()) to the reward-count TextView bound for that
     * position, so a reward count can be changed in place without a rebind.
     */
    private ConcurrentHashMap<String, TextView> bmdNumMap = new ConcurrentHashMap<>();

    /**
     * Returns the field itself, so callers see entries added and removed by later binds.
     */
    public ConcurrentHashMap<String, TextView> getBmdNumMap() {
        return bmdNumMap;
    }

    public GVMySearchResultAdapter(Context context, List<GVSearchVideoBean> data) {
        super(R.layout.adapter_search_result_item, data, context);
        mContext = context;
    }

    /**
     * Values below 10000 are cut to an int, so 9999.7 gives "9999". Larger values are shown in
     * units of ten thousand with one decimal and a "w" suffix, so 12345 gives "1.2w" and 10000
     * gives "1.0w". String.format uses the default locale, so the decimal mark can differ by
     * locale.
     */
    public String getDoubleNum(float value) {
        if (value < 10000) {
            return String.valueOf(((int) value));
        } else {
            return String.format("%.1f", (double) (value / 10000.0f)) + "w";
        }
    }

    /**
     * Called at the end of each bind. Every handler captures this bind's bean and holder, so a
     * recycled view reports the item it currently shows.
     */
    @SuppressLint("CheckResult")
    public void setListener(final MyHolder holder, final GVSearchVideoBean bean) {
        // throttleFirst lets the first like tap through and drops further taps for two seconds, so
        // a quick double tap sends SEARCH_LIKE once.
        RxView.clicks(holder.mImgLikeNum)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // With no listener set, the tap is ignored.
                    if (mOnItemViewClickLisnterr != null)
                        mOnItemViewClickLisnterr.onClick(bean, holder, SEARCH_LIKE);
                });

        holder.mImgQP.setOnClickListener(v -> {
            if (mOnItemViewClickLisnterr != null)
                mOnItemViewClickLisnterr.onClick(bean, holder, SEARCH_QP);

        });

        holder.mPlayTextureView.setOnClickListener(v -> {
            if (mOnItemViewClickLisnterr != null)
                mOnItemViewClickLisnterr.onClick(bean, holder, SEARCH_PAUSE);

        });
        holder.mRlDashang.setOnClickListener(v -> {
            if (mOnItemViewClickLisnterr != null)
                mOnItemViewClickLisnterr.onClick(bean, holder, SEARCH_DASHANG);
        });
        holder.mRlComment.setOnClickListener(v -> {
            if (mOnItemViewClickLisnterr != null)
                mOnItemViewClickLisnterr.onClick(bean, holder, SEARCH_COMMENT);
        });
        holder.mRlHead.setOnClickListener(v -> {

            // The cached user id is turned into a string before it is compared, so tapping your
            // own avatar does nothing.
            if (TextUtils.equals(String.valueOf(SystemUserCache.getSystemUserCache().id), bean.getVideo_user_id())) {
                return;
            }
            // The profile screen receives the video owner's id under the extra key "userId".
            mContext.startActivity(new Intent(mContext, PlayerHomeActivity.class)
                    .putExtra("userId", bean.getVideo_user_id()));
        });


    }

    /**
     * 设置视频窗口大小
     *
     * @param width
     * @param height
     */
    public void setVideoSize(MyHolder holder, int width, int height) {
        // splitW is the video's width-to-height ratio. For example, 1920x1080 gives about 1.78.
        float splitW = width * 1.0f / height;
        int windowWidth = MyUtil.getWindowWidth();
        // The status bar height is added here, and this value is used only in the getDensity
        // branch.
        int windowHeight = MyUtil.getWindowHeight() + StatusBarUtil.getStatusHeight(mContext);
        // The window ratio leaves out the status bar, so it is a little wider than windowWidth /
        // windowHeight.
        float windowSplit = MyUtil.getWindowWidth() * 1.0f / MyUtil.getWindowHeight();
        ViewGroup.LayoutParams layoutParams = holder.mLayoutParent.getLayoutParams();
        // When the video is at least as wide as the window, a landscape video fills the width
        // minus 14dp on each side, and any other video takes half the width. The height then
        // follows from the ratio. For example, in a 1080x1920 window where 14dp is 42px, a
        // 1920x1080 video gets width 996 and height 996 / 1.78 = 560. A 1000x1000 video gets
        // 540x540.
        if (splitW >= windowSplit) {
            layoutParams.width = width > height ? windowWidth - UIUtil.dip2px(mContext, 14) * 2 : windowWidth / 2;
            layoutParams.height = (int) ((float) layoutParams.width / splitW);
        } else {
            // A video taller than the window is sized by height, and MyUtil.getDensity() decides
            // which height is used.
            if (!MyUtil.getDensity()) {
                layoutParams.height = windowWidth;
                // A portrait video narrower than the window, for example splitW 0.45 in a
                // 1080-wide window, gets height 1080 and width 1080 * 0.45 = 486.
                layoutParams.width = width > height ? (int) ((float) windowWidth * splitW) : (int) ((float) windowWidth * splitW);
            } else {
                // Here the height is the full window plus status bar, and portrait width is
                // halved. For example, with windowHeight 2000 and splitW 0.45, the width is 900 /
                // 2 = 450.
                layoutParams.height = windowHeight;
                layoutParams.width = width > height ? (int) ((float) windowHeight * splitW) : (int) ((float) windowHeight * splitW) / 2;
            }
        }
        // Setting the params again is what makes the changed width and height take effect.
        holder.mLayoutParent.setLayoutParams(layoutParams);
    }

    /**
     * Runs once per bind. It sizes the card first, then fills images, the position map, counts,
     * the like icon and the title, and attaches the click handlers last.
     */
    @Override
    protected void convert(final MyHolder myHolder, final GVSearchVideoBean bean) {

        // A width or height that is null or not a whole number is read as 576 or 1024.
        setVideoSize(myHolder, CommonUtils.getStringToInt(bean.getWidth(), 576), CommonUtils.getStringToInt(bean.getHeight(), 1024));

        // A missing head frame is treated the same as an empty URL.
        String url = bean.getHead_frame() == null ? "" : bean.getHead_frame().getUrl();

        if (TextUtils.isEmpty(url)) {
            // INVISIBLE keeps the frame's space, so the avatar layout does not shift between items
            // that have a frame and items that do not.
            myHolder.mImgHeadFrame.setVisibility(View.INVISIBLE);
        } else {
            myHolder.mImgHeadFrame.setVisibility(View.VISIBLE);
            // The two drawables are the placeholder shown while loading and the image shown on
            // error.
            BmGlideUtils.photoSetImage(mContext, url, R.drawable.__picker_default_weixin
                    , R.drawable.__picker_ic_broken_image_black_48dp, myHolder.mImgHeadFrame);
        }

        Glide.with(mContext).load(bean.getVideo_head_url()).into(myHolder.mHeadView);
        Glide.with(mContext).load(bean.getVideo_cover_img()).into(myHolder.mImgCover);
        //保存viewPosotion
        int position = getData().indexOf(bean);
        // Each bind overwrites the entry for its position and drops any older entry for the same TextView.
        bmdNumMap.values().remove(myHolder.mTvRewardNum);
        bmdNumMap.put(String.valueOf(position), myHolder.mTvRewardNum);
        myHolder.mTvUserName.setText(bean.getVideo_user_nick());
        myHolder.mTvCreateTime.setText(bean.getCreate_time());
        myHolder.mTvLikeNum.setText(getDoubleNum(bean.getLike_num()));
        myHolder.mTvCommentNum.setText(getDoubleNum(bean.getComment_num()));
        myHolder.mTvRewardNum.setText(getDoubleNum(bean.getBm_dou_num()));
        myHolder.mTvPlayNum.setText(getDoubleNum(bean.getPlay_num()));
        // The share count is set as it comes from the bean, without getDoubleNum formatting.
        myHolder.setText(R.id.tv_gv_common_item_share, bean.getShare_num());

        // Only "0" shows the not-liked icon, and any other value shows the liked icon.
        if (bean.getIs_praise().equals("0")) {
            myHolder.mImgLikeNum.setBackground(mContext.getResources().getDrawable(R.drawable.gv_follow_like));
        } else {
            myHolder.mImgLikeNum.setBackground(mContext.getResources().getDrawable(R.drawable.ic_gv_like_yes));
        }
        // The app name and the title are joined with no separator. Each span covers 0 to
        // gameLength, so only the app-name part is styled and clickable. For example, "Game" +
        // "Best play" styles only the first 4 characters.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        String gameName = bean.getApp_name();
        String appCentent = bean.getTitle();
        stringBuilder.append(gameName);
        stringBuilder.append(appCentent);
        int gameLength = bean.getApp_name().length();
        //加粗
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, gameLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //圆角背景
        stringBuilder.setSpan(new RoundBackgroundColorSpan(mContext, Color.parseColor("#0089FF"), Color.parseColor("#ffffff")), 0, gameLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //绑定点击事件
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // This fires only because the TextView gets LinkMovementMethod below.
                if (mOnItemViewClickLisnterr != null)
                    mOnItemViewClickLisnterr.onClick(bean, myHolder, SEARCH_JUMP);
            }
        }, 0, gameLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        myHolder.mTvTitle.setText(stringBuilder);
        myHolder.mTvTitle.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件


        // Handlers are attached after the data is filled, each holding the bean for this bind.
        setListener(myHolder, bean);
    }


    /**
     * Looks up every child view of the item layout by id once per inflated view. binds then reuse
     * these references.
     */
    public class MyHolder extends BaseViewHolder {
        public CardView mCardView;
        public ImageView mImgHeadFrame;//头像框
        public CircleImageView mHeadView;//头像
        public TextView mTvCreateTime;//发布时间
        public RelativeLayout mRlPlay;//播放按钮
        public ImageView mImgPause;
        public ImageView mImgCover;//封面
        public ImageView mImgQP;//全屏
        public PlayTextureView mPlayTextureView;//播放器
        public TextView mTvUserName;
        public TextView mTvTitle;
        public RelativeLayout mRlHead;//头像
        public RelativeLayout mRlLikeNum;//点赞
        public TextView mTvLikeNum;

        public TextView mTvCommentNum;//评论
        public TextView mTvRewardNum;//打赏
        public TextView mTvPlayNum;
        public ImageView mImgLikeNum;
        public ImageView mImgPlayNum;
        /**
         * The card whose layout params setVideoSize rewrites on every bind.
         */
        public CardView mLayoutParent;
        public RelativeLayout mRlComment, mRlDashang;


        public MyHolder(final View itemView) {
            super(itemView);
            mImgHeadFrame = (ImageView) itemView.findViewById(R.id.img_gv_search_headframe);
            mHeadView = (CircleImageView) itemView.findViewById(R.id.img_gv_search_item_head);
            mTvCreateTime = (TextView) itemView.findViewById(R.id.tv_gv_search_item_time);
            mRlPlay = itemView.findViewById(R.id.rl_gv_search_item_play);
            mImgPause = itemView.findViewById(R.id.img_gv_search_item_pause);
            mImgCover = itemView.findViewById(R.id.img_gv_search_item_cover);
            mImgQP = itemView.findViewById(R.id.img_gv_search_item_quanping);
            mPlayTextureView = itemView.findViewById(R.id.img_gv_searchd_item_video);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_gv_search_item_username);
            mRlHead = (RelativeLayout) itemView.findViewById(R.id.rl_gv_search_item_head);
            mRlLikeNum = itemView.findViewById(R.id.rl_gv_search_item_likenum);
            mImgLikeNum = itemView.findViewById(R.id.img_gv_search_item_likenum);
            mTvTitle = itemView.findViewById(R.id.tv_gv_search_item_title);
            mTvLikeNum = (TextView) itemView.findViewById(R.id.tv_gv_search_item_likenum);
            mTvCommentNum = (TextView) itemView.findViewById(R.id.tv_gv_search_item_commentnum);
            mTvRewardNum = (TextView) itemView.findViewById(R.id.tv_gv_search_item_rewardnum);
            mTvPlayNum = (TextView) itemView.findViewById(R.id.tv_gv_search_item_playnum);
            mImgPlayNum = itemView.findViewById(R.id.img_gv_search_item_playnum);
            mLayoutParent = itemView.findViewById(R.id.paly_careview_parent);
            mRlDashang = itemView.findViewById(R.id.rl_gv_search_item_rewardnum);
            mRlComment = itemView.findViewById(R.id.rl_gv_search_item_commentnum);
        }

    }

}
