/*
 * Binds released-video items into cards. Each card is sized from the video's width and height and
 * shows the app name and icon, the cover, formatted counts, and the title followed by a smaller
 * grey relative time. Taps on the app row, pause image, fullscreen, comment, player surface,
 * reward and like areas go to the shared listener with RELEASED_ codes, and the pause image and
 * player surface both send RELEASED_PAUSE. During convert, commentNumMap records each position's
 * comment-count TextView. setCommentNum later uses that map to replace the shown count for a
 * ReleaseCommentEvent's position without rebinding the item.
 */
package com.torvenix.gamevideo.mvp.view.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVReleasedBean;
import com.torvenix.gamevideo.event.ReleaseCommentEvent;
import com.torvenix.gamevideo.mvp.view.adapter.base.MyBaseQuickAdapter;
import com.torvenix.gamevideo.utils.MyUtil;
import com.torvenix.gamevideo.utils.StatusBarUtil;
import com.torvenix.gamevideo.utils.UIUtil;
import com.torvenix.gamevideo.weiget.PlayTextureView;
import com.torvenix.gamevideo.weiget.VideoTouchView;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class GVReleasedRvAdapter extends MyBaseQuickAdapter<GVReleasedBean, GVReleasedRvAdapter.MyHolder> {
    public final static int RELEASED_PLAY = 10004;

    /**
     * Sent when the app row is tapped.
     */
    public final static int RELEASED_JUMP = 10005;

    /**
     * Sent when the fullscreen image is tapped.
     */
    public final static int RELEASED_QP = 10006;

    /**
     * Sent when the comment area is tapped.
     */
    public final static int RELEASED_COMMENT = 10007;

    /**
     * Sent both by the pause image and by the player surface.
     */
    public final static int RELEASED_PAUSE = 10008;

    /**
     * Sent when the reward area is tapped.
     */
    public final static int RELEASED_DASHANG = 10009;

    /**
     * Sent when the like area is tapped.
     */
    public final static int RELEASED_DIANZAN = 10010;

    /**
     * Maps String.valueOf(position in getData()) to the comment-count TextView last bound for that
     * position, and setCommentNum reads it.
     */
    private ConcurrentHashMap<String, TextView> commentNumMap = new ConcurrentHashMap<>();

    public GVReleasedRvAdapter(Context context, List<GVReleasedBean> data) {
        super(R.layout.adapter_released_item, data, context);
    }

    /**
     * Values below 10000 are cut to an int. Larger values become tens of thousands with one
     * decimal and a "w" suffix, so 25000 gives "2.5w".
     */
    public String getDoubleNum(float value) {
        if (value < 10000) {
            return String.valueOf(((int) value));
        } else {
            return String.format("%.1f", (double) (value / 10000.0f)) + "w";
        }
    }

    /**
     * Does nothing if no TextView was bound for the event's position. The count is written with
     * String.valueOf, not getDoubleNum, so 12000 shows as "12000" until the next bind formats it
     * again.
     */
    public void setCommentNum(ReleaseCommentEvent event) {
        TextView textView = commentNumMap.get(String.valueOf(event.getPosition()));
        if (textView != null) {
            textView.setText(String.valueOf(event.getCommentNum()));
        }
    }

    /**
     * 设置视频窗口大小
     *
     * @param width
     * @param height
     */
    public void setVideoSize(GVReleasedRvAdapter.MyHolder holder, int width, int height) {
        // splitW is the width-to-height ratio, compared below with the window's ratio without the
        // status bar.
        float splitW = width * 1.0f / height;
        int windowWidth = MyUtil.getWindowWidth();
        int windowHeight = MyUtil.getWindowHeight() + StatusBarUtil.getStatusHeight(mContext);
        float windowSplit = MyUtil.getWindowWidth() * 1.0f / MyUtil.getWindowHeight();
        ViewGroup.LayoutParams layoutParams = holder.mParentLayout.getLayoutParams();
        // An equal ratio also takes this branch. In a 1080x1920 window, a 720x1280 video (both
        // 0.5625) is not landscape, so it gets width 540 and height 540 / 0.5625 = 960.
        if (splitW >= windowSplit) {
            layoutParams.width = width > height ? windowWidth - UIUtil.dip2px(mContext, 14) * 2 : windowWidth / 2;
            layoutParams.height = (int) ((float) layoutParams.width / splitW);
        } else {
            // Videos taller than the window are sized by height. Without density, the height is
            // the window width and both ternary arms give windowWidth * splitW.
            if (!MyUtil.getDensity()) {
                layoutParams.height = windowWidth;
                layoutParams.width = width > height ? (int) ((float) windowWidth * splitW) : (int) ((float) windowWidth * splitW);
            } else {
                // With density, the height is the window plus status bar, and portrait width is
                // halved. For example, 480x1080 (splitW 0.444) with windowHeight 2420 gives 1075 /
                // 2 = 537.
                layoutParams.height = windowHeight;
                layoutParams.width = width > height ? (int) ((float) windowHeight * splitW) : (int) ((float) windowHeight * splitW) / 2;
            }
        }
        // Setting the params again applies the new size.
        holder.mParentLayout.setLayoutParams(layoutParams);
    }

    /**
     * Runs once per bind. It sizes the card, sets texts and icons, records the comment view, loads
     * images, builds the title, and attaches handlers that capture this bind's bean and holder.
     */
    @Override
    protected void convert(final MyHolder myHolder, final GVReleasedBean bean) {
        //按视频宽高设置窗口大小
        setVideoSize(myHolder, CommonUtils.getStringToInt(bean.getWidth(), 0), CommonUtils.getStringToInt(bean.getHeight(), 0));


        myHolder.mTvAppName.setText(bean.getApp_name());
        myHolder.mTvPlayNum.setText(getDoubleNum(bean.getPlay_num()));
        myHolder.mTvPraiseNum.setText(getDoubleNum(bean.getLike_num()));
        myHolder.mTvCommentNum.setText(getDoubleNum(bean.getComment_num()));
        myHolder.mTvRewardNum.setText(getDoubleNum(bean.getBm_dou_num()));
        // The share count is passed as it comes from the bean, unlike the formatted counts above.
        myHolder.setText(R.id.tv_gv_common_item_share, bean.getShare_num());

        // Only "1" shows the liked icon, and any other value shows the not-liked icon.
        if (bean.getIs_like().equals("1")) {
            myHolder.mImgLike.setBackground(mContext.getResources().getDrawable(R.drawable.ic_gv_like_yes));
        } else {
            myHolder.mImgLike.setBackground(mContext.getResources().getDrawable(R.drawable.gv_follow_like));
        }

        // The key is String.valueOf(indexOf(bean)). indexOf uses equals(), so equal beans share
        // the first index, and a bean missing from the data is stored under "-1". A rebound view's
        // previous entry is removed before its new one is added.
        commentNumMap.values().remove(myHolder.mTvCommentNum);
        commentNumMap.put(String.valueOf(getData().indexOf(bean)), myHolder.mTvCommentNum);

        // Glide loads the cover and the app icon.
        Glide.with(mContext).load(bean.getVideo_cover_img()).into(myHolder.mImgCover);
        Glide.with(mContext).load(bean.getApp_icon()).into(myHolder.mImgAppIcon);

        // gameLength is the title's length, so the spans start after the title and style only the
        // time suffix.
        int gameLength = bean.getTitle().length();
        DateUtils.getDateByTimeYYYY_MM_DD_HH_MM(bean.getCreate_time());
        // Two tab characters separate the relative time from the title text.
        String time = "\t\t" + DateUtils.getTimeFormatText(bean.getCreate_time());
        int timeLength = time.length();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(bean.getTitle());
        builder.append(time);
        // The size span is 12sp turned into pixels, and it covers exactly the time suffix up to
        // the end of the builder.
        builder.setSpan(new AbsoluteSizeSpan(UIUtil.sp2px(mContext, 12)), gameLength, gameLength + timeLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The same range is drawn in the grey text color resource.
        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gamevideo_txt_909090)), gameLength, gameLength + timeLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        myHolder.mTvTitle.setText(builder);

        // Each bind attaches new listener objects that hold that bind's bean and holder, so
        // recycled views report the current item.
        myHolder.mLlApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemViewClickLisnterr != null)
                    mOnItemViewClickLisnterr.onClick(bean, myHolder, RELEASED_JUMP);
            }
        });
        myHolder.mImgPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemViewClickLisnterr != null)
                    mOnItemViewClickLisnterr.onClick(bean, myHolder, RELEASED_PAUSE);
            }
        });
        myHolder.mImgQP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemViewClickLisnterr != null)
                    mOnItemViewClickLisnterr.onClick(bean, myHolder, RELEASED_QP);
            }
        });

        myHolder.mRlCommentNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemViewClickLisnterr != null)
                    mOnItemViewClickLisnterr.onClick(bean, myHolder, RELEASED_COMMENT);
            }
        });
        // Tapping the video surface sends the same code as the pause image.
        myHolder.mPlayTextureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemViewClickLisnterr != null)
                    mOnItemViewClickLisnterr.onClick(bean, myHolder, RELEASED_PAUSE);
            }
        });
        myHolder.mRlRewardNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemViewClickLisnterr != null)
                    mOnItemViewClickLisnterr.onClick(bean, myHolder, RELEASED_DASHANG);
            }
        });
        myHolder.mRlPraiseNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemViewClickLisnterr != null)
                    mOnItemViewClickLisnterr.onClick(bean, myHolder, RELEASED_DIANZAN);
            }
        });
    }


    /**
     * Finds every child view of the released-item layout by id once per inflated view, for convert
     * and the click handlers to reuse.
     */
    public class MyHolder extends BaseViewHolder {

        public LinearLayout mLlApp;
        public ImageView mImgAppIcon;
        public ImageView mImgLike;
        public RelativeLayout mRlPlay;//播放按钮
        public ImageView mImgPause;//播放按钮
        public ImageView mImgCover;//封面
        public ImageView mImgQP;//全屏
        public PlayTextureView mPlayTextureView;//播放器
        public RelativeLayout mRlPlayNum;
        public RelativeLayout mRlCommentNum;
        public RelativeLayout mRlPraiseNum;//点赞

        public RelativeLayout mRlRewardNum, getmRlRewardNum;//打赏
        public TextView mTvTitle;

        public TextView mTvAppName;
        public TextView mTvPraiseNum;
        public TextView mTvCommentNum;//评论
        public TextView mTvRewardNum;//打赏
        public TextView mTvPlayNum;

        /**
         * The card whose width and height setVideoSize rewrites on every bind.
         */
        public CardView mParentLayout;

        public VideoTouchView gvTouchView;


        public MyHolder(View itemView) {
            super(itemView);
            mImgLike = itemView.findViewById(R.id.img_gv_released_item_praisenum);
            gvTouchView = (VideoTouchView) itemView.findViewById(R.id.gv_release_TouchView);
            mLlApp = itemView.findViewById(R.id.ll_gv_release_item_app);
            mImgAppIcon = itemView.findViewById(R.id.img_gv_released_item_appicon);
            mRlPlay = itemView.findViewById(R.id.rl_gv_released_item_play);
            mImgPause = itemView.findViewById(R.id.img_gv_released_item_pause);
            mImgCover = itemView.findViewById(R.id.img_gv_released_item_cover);
            mImgQP = itemView.findViewById(R.id.img_gv_released_item_quanping);
            mPlayTextureView = itemView.findViewById(R.id.img_gv_released_item_video);
            mRlPraiseNum = itemView.findViewById(R.id.rl_gv_released_item_praisenum);
            mRlCommentNum = itemView.findViewById(R.id.rl_gv_released_item_commentnum);
            mRlRewardNum = itemView.findViewById(R.id.rl_gv_released_item_rewardnum);
            mTvTitle = itemView.findViewById(R.id.tv_gv_released_item_title);
            mTvAppName = itemView.findViewById(R.id.tv_gv_released_item_appname);
            mTvPlayNum = itemView.findViewById(R.id.tv_gv_released_item_playnum);
            mTvPraiseNum = itemView.findViewById(R.id.tv_gv_released_item_praisenum);
            mTvCommentNum = itemView.findViewById(R.id.tv_gv_released_item_commentnum);
            mTvRewardNum = itemView.findViewById(R.id.tv_gv_released_item_rewardnum);
            mParentLayout = itemView.findViewById(R.id.paly_careview_parent);
        }
    }

}
