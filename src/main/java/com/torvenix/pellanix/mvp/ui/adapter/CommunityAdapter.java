/*
 * Shows forum topics as rows in a RecyclerView, one TopicInfo per row, and sends like and unlike
 * requests through a presenter. onCreateViewHolder inflates a row and forwards row clicks to
 * itemClickListener using the data index kept in the row's tag. onBindViewHolder fills the holder
 * from the topic at adapter position minus one, choosing between the image grid and the video
 * player and between a plain and a badged title. The thumb CheckBox changes the topic's like count
 * and state in place, then calls requestPraise on the presenter given to setListener, which must
 * be called before any like click.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.widget.PatternListView;
import com.pellanix.forum.http.bean.forum.ForumVideo;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.pellanix.forum.ui.presenter.impl.BoradDetailPresenterImpl;
import com.pellanix.forum.utils.ImagesView;
import com.pellanix.forum.widget.MixtureTextView;
import com.dueeeke.videoplayer.player.VideoView;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.mediaplayer.dkplayer.videocontroller.StandardVideoController;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

public class CommunityAdapter extends BMBaseAdapter<TopicInfo> {
    /**
     * Used to inflate rows, load images, read colors and build request maps.
     */
    private Context mContext;
    /**
     * Stays null until setListener runs; only the thumb click handler uses it.
     */
    private BoradDetailPresenterImpl mPresenter;
    /**
     * Overwritten on every bind, so it holds the id of whichever topic was bound last, not of any
     * particular row.
     */
    private String mId;

    public CommunityAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_community_list, viewGroup, false);
        // Set once per created view; the tag is read at click time, so a recycled row reports the
        // index it was most recently bound to.
        view.setOnClickListener(view1 -> {
            // Row clicks are ignored when no item listener has been set.
            if (itemClickListener != null)
                itemClickListener.onItemClick(view1, (Integer) view1.getTag());
        });
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        // Stores the data index, not the adapter position, for the row click listener to report.
        viewHolder.itemView.setTag(index - 1);
        // Adapter position n reads data item n-1, so position 0 would ask for index -1 and fail;
        // data rows start at position 1.
        TopicInfo topicInfoBean = getDataSet().get(index - 1);
        // 图片控件
        if (topicInfoBean.list_b_img != null && !(topicInfoBean.list_b_img.isEmpty())) {
            viewHolder.patternListView.setVisibility(View.VISIBLE);
            viewHolder.patternListView.setImages(mContext, topicInfoBean.getList_b_img());
        } else {
            viewHolder.patternListView.setVisibility(View.GONE);
        }
        // 视频控件
        if (topicInfoBean.list_b_video != null && !topicInfoBean.list_b_video.isEmpty()) {
            // Video takes priority: a topic with both images and videos hides the grid again, and
            // only the first video is used.
            viewHolder.patternListView.setVisibility(View.GONE);
            viewHolder.dk_video_view.setVisibility(View.VISIBLE);
            ForumVideo videosBean = topicInfoBean.list_b_video.get(0);
            String videoUrl = videosBean.b_video_url;
            viewHolder.dk_video_view.setUrl(videoUrl);
            // The cover image goes into the holder's own controller thumbnail, which is reused
            // each time this holder is bound.
            BmImageLoader.displayImage(
                    mContext,
                    videosBean.b_img_url,
                    viewHolder.controller.getThumb());
            viewHolder.dk_video_view.setVideoController(viewHolder.controller);
            int videoPlay_num = topicInfoBean.video_play_num;
        } else {
            viewHolder.dk_video_view.setVisibility(View.GONE);
        }
        //用户昵称
        viewHolder.user_name.setText(topicInfoBean.user_nick);
        //用户头像
        BmImageLoader.displayImage(mContext, topicInfoBean.new_head_url, viewHolder.head_portrait, R.drawable.bm_default_icon);
        // The ImagesView instance is not kept; it is built from this topic and the mIv_touxian
        // layout.
        new ImagesView(mContext,topicInfoBean,viewHolder.mIv_touxian);
        //帖子标题
        if((TextUtils.isEmpty(topicInfoBean.top_state) || !topicInfoBean.top_state.equals("1"))
                && (TextUtils.isEmpty(topicInfoBean.essence_state) || !topicInfoBean.essence_state.equals("1"))
                && (TextUtils.isEmpty(topicInfoBean.audit_state)||!topicInfoBean.audit_state.equals("4"))
        ){
            // Plain-title path: none of top_state "1", essence_state "1" or audit_state "4" holds.
            viewHolder.landlord_title_double.setVisibility(View.GONE);
            viewHolder.chosen_theme_item_brief.setVisibility(View.VISIBLE);
            viewHolder.chosen_theme_item_brief.setText(topicInfoBean.post_name);
        }else{
            // Badged-title path, e.g. top_state "1" with the other flags null: the mixed title
            // shows, the top label and its blank show, and the essence and deletion labels are
            // hidden.
            viewHolder.chosen_theme_item_brief.setVisibility(View.GONE);
            viewHolder.landlord_title_double.setVisibility(View.VISIBLE);
            viewHolder.landlord_title_double.setText(topicInfoBean.post_name);

            // Each flag controls a label together with its spacer, so both are always shown or
            // hidden together.
            if (!TextUtils.isEmpty(topicInfoBean.essence_state) && topicInfoBean.essence_state.equals("1")) {
                viewHolder.mTvEssenceState.setVisibility(View.VISIBLE);
                viewHolder.mTvEssenceBlank.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvEssenceState.setVisibility(View.GONE);
                viewHolder.mTvEssenceBlank.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(topicInfoBean.top_state) && topicInfoBean.top_state.equals("1")) {
                viewHolder.mTopState.setVisibility(View.VISIBLE);
                viewHolder.mTvBlank.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTopState.setVisibility(View.GONE);
                viewHolder.mTvBlank.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(topicInfoBean.audit_state) && topicInfoBean.audit_state.equals("4")) {
                viewHolder.mTvDelState.setVisibility(View.VISIBLE);
                viewHolder.mTvDelEmpty.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvDelState.setVisibility(View.GONE);
                viewHolder.mTvDelEmpty.setVisibility(View.GONE);
            }

        }
        //帖子简介
        if (topicInfoBean.post_content_introduction == null || TextUtils.isEmpty(topicInfoBean.post_content_introduction.trim())) {
            // Hidden when the introduction is null or only whitespace, e.g. "   ".
            viewHolder.chosen_theme_item_info.setVisibility(View.GONE);
        } else {
            viewHolder.chosen_theme_item_info.setVisibility(View.VISIBLE);
            viewHolder.chosen_theme_item_info.setText(topicInfoBean.post_content_introduction);
        }

        //发帖时间
        String createTime = topicInfoBean.create_time;
        if (createTime != null && !TextUtils.isEmpty(createTime)) {
            // DateUtils formats the raw create_time string for display.
            viewHolder.chosen_theme_item_times.setText(DateUtils.getTimeFormatText(topicInfoBean.create_time));
        } else {
            // Clearing the text stops a recycled row from keeping the previous topic's time.
            viewHolder.chosen_theme_item_times.setText("");
        }
        //帖子浏览次数
        viewHolder.topic_browse_count.setText(topicInfoBean.browse_num + "次浏览");
        //帖子评论数量
        viewHolder.topic_comment_count.setText(topicInfoBean.comment_num);

        // Count and checked state come from the topic, so a recycled row shows this topic's like
        // state.
        viewHolder.mCbThumb.setText(String.valueOf(topicInfoBean.upvote_num));
        // Written as "1".equals(...) so a null upvote_state simply counts as not liked.
        if ("1".equals(topicInfoBean.upvote_state)) {
            viewHolder.mCbThumb.setChecked(true);
            viewHolder.mCbThumb.setTextColor(mContext.getResources().getColor(R.color.main_color));
        } else {
            viewHolder.mCbThumb.setChecked(false);
            viewHolder.mCbThumb.setTextColor(mContext.getResources().getColor(R.color.color_C4C4C4));
        }


        mId = topicInfoBean.id;
        //点赞数量
        RxView.clicks(viewHolder.mCbThumb)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    String praiseType;
                    // CheckBox toggles itself before the click is delivered, so isChecked already
                    // holds the new state: true means a like was just added.
                    boolean isThumbs = viewHolder.mCbThumb.isChecked();
                    if (isThumbs) {
                        viewHolder.mCbThumb.setTextColor(mContext.getResources().getColor(R.color.main_color));
                        // The topic object is changed directly, so a later rebind shows the new
                        // count, e.g. 5 becomes 6.
                        int upvoteNum = topicInfoBean.upvote_num;
                        upvoteNum++;
                        viewHolder.mCbThumb.setText(String.valueOf(upvoteNum));
                        topicInfoBean.upvote_num = upvoteNum;
                        topicInfoBean.upvote_state = "1";
                    } else {
                        viewHolder.mCbThumb.setTextColor(mContext.getResources().getColor(R.color.color_C4C4C4));
                        int upvoteNum = topicInfoBean.upvote_num;
                        // Unliking subtracts one but never goes below zero: a count of 0 would
                        // give -1 and is held at 0.
                        int pos = upvoteNum - 1;
                        if (pos < 0) {
                            pos = 0;
                        }
                        topicInfoBean.upvote_num = pos;
                        viewHolder.mCbThumb.setText(String.valueOf(pos));
                        topicInfoBean.upvote_state = "0";
                    }

                    // Request carries state "2", type "1" for like or "0" for unlike, and the
                    // topic id as target_id.
                    Map<String, String> map = RequestHelperUtils.getRequestMap(mContext);
                    map.put("state", "2");
                    praiseType = isThumbs ? "1" : "0";
                    map.put("type", praiseType);
                    map.put("target_id", topicInfoBean.id);
                    // Needs setListener to have been called, or mPresenter is still null at this
                    // point.
                    mPresenter.requestPraise(map);


                });


    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_user_nick)
        TextView user_name; //用户昵称

        @BindView(R.id.tv_post_name)
        TextView chosen_theme_item_brief; //帖子标题

        @BindView(R.id.tv_post_content_introduction)
        TextView chosen_theme_item_info; //帖子简介

        @BindView(R.id.tv_create_time)
        TextView chosen_theme_item_times; //发帖时间

        @BindView(R.id.tv_post_browse_count)
        TextView topic_browse_count; //帖子浏览次数

        @BindView(R.id.tv_post_comment_num)
        TextView topic_comment_count;//帖子评论数量

        @BindView(R.id.cb_topic_thumbs_num)
        CheckBox mCbThumb;

        @BindView(R.id.item_layout)
        LinearLayout item_layout;

        @BindView(R.id.tv_head_icon)
        CircleImageView head_portrait; //用户头像

        @BindView(R.id.tv_list_b_img)
        com.pellanix.basecommonlib.widget.PatternListView patternListView;  //图片列表View

        @BindView(R.id.dk_player)
        VideoView dk_video_view;
        /**
         * Not bound by ButterKnife; created in the constructor and reused for every topic this
         * holder shows.
         */
        private StandardVideoController controller; //视频控制器


        @BindView(R.id.tv_postname_double)
        MixtureTextView landlord_title_double;

        @BindView(R.id.tv_del_state)
        TextView mTvDelState;

        @BindView(R.id.tv_del_empty)
        TextView mTvDelEmpty;

        @BindView(R.id.top_state)
        TextView mTopState;

        @BindView(R.id.tv_blank)
        TextView mTvBlank;

        @BindView(R.id.essence_state)
        TextView mTvEssenceState;

        @BindView(R.id.essence_blank)
        TextView mTvEssenceBlank;

        @BindView(R.id.iv_board_touxian)
        LinearLayout mIv_touxian;
        public MyViewHolder(View view) {
            super(view);
            // Must run before any field is used, since every @BindView field is null until then.
            ButterKnife.bind(this, view);
            controller = new StandardVideoController(view.getContext());
        }
    }

    /**
     * Supplies the presenter that receives like and unlike requests from thumb clicks.
     */
    public void setListener(BoradDetailPresenterImpl presenter) {
        mPresenter = presenter;
    }
}
