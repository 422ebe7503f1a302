/*
 * Shows community topics on an app detail screen in a RecyclerView, with one
 * item_appdetail_community row per TopicInfo from the base adapter's data set. onCreateViewHolder
 * inflates the row and attaches a root click listener that reports the position stored as the
 * view's tag, which onBindViewHolder must set on every bind. onBindViewHolder fills the author,
 * avatar and frame, a plain or labelled title, the introduction, time, comment count and images.
 * It also sets a listener on item_layout that opens TopicActivity for that topic.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.widget.PatternListView;
import com.pellanix.forum.http.bean.forum.ForumVideo;
import com.pellanix.forum.http.bean.forum.FrameImage;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.pellanix.forum.utils.ImagesView;
import com.pellanix.forum.widget.MixtureTextView;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AppDetailCommunityAdapter extends BMBaseAdapter<TopicInfo> {
    /**
     * Context used to inflate rows, load images and start TopicActivity.
     */
    private Context mContext;

    public AppDetailCommunityAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        // Stores the current position as the root view's tag; the click listener from
        // onCreateViewHolder casts this tag to Integer.
        myHolder.itemView.setTag(position);
        TopicInfo topicInfo = getDataSet().get(position);

        //视频地址
        ArrayList<ForumVideo> list_b_videos = topicInfo.list_b_video;
        String thumUrl = null;
        if (list_b_videos != null && list_b_videos.size() > 0) {
            thumUrl = topicInfo.list_b_video.get(0).b_video_url;
        }
        myHolder.user_name.setText(topicInfo.user_nick);
        BmImageLoader.displayImage(mContext, topicInfo.new_head_url, myHolder.head_portrait, R.drawable.bm_default_icon);

        FrameImage user_head_frame = topicInfo.user_head_frame;

        // A missing frame or frame URL makes the frame view INVISIBLE rather than GONE, so it
        // keeps its space in the row.
        if (user_head_frame == null || TextUtils.isEmpty(user_head_frame.url)) {
            myHolder.mIvHeadFrame.setVisibility(View.INVISIBLE);
        } else {
            BmImageLoader.displayImage(mContext, topicInfo.user_head_frame.url, myHolder.mIvHeadFrame);
            myHolder.mIvHeadFrame.setVisibility(View.VISIBLE);
        }

        new ImagesView(mContext, topicInfo, myHolder.mIv_touxian);

        // 置顶、精华或已删除的帖子显示带标签的标题
        if ((topicInfo.top_state == null || !topicInfo.top_state.equals("1"))
                && (topicInfo.essence_state == null || !topicInfo.essence_state.equals("1"))
                && (topicInfo.audit_state == null || !topicInfo.audit_state.equals("4"))) {
            // With none of the three flags set, only the plain title is visible. Otherwise the
            // labelled title shows the name and each label pair is toggled on its own flag below.
            myHolder.landlord_title_double.setVisibility(View.GONE);
            myHolder.chosen_theme_item_brief.setVisibility(View.VISIBLE);
            myHolder.chosen_theme_item_brief.setText(topicInfo.post_name);
        } else {
            myHolder.chosen_theme_item_brief.setVisibility(View.GONE);
            myHolder.landlord_title_double.setVisibility(View.VISIBLE);
            myHolder.landlord_title_double.setText(topicInfo.post_name);

            // Each pair of state and spacer views follows its own flag, so a topic with top_state
            // "1" and essence_state "0" shows only the top label pair.
            if (!TextUtils.isEmpty(topicInfo.essence_state) && topicInfo.essence_state.equals("1")) {
                myHolder.mTvEssenceState.setVisibility(View.VISIBLE);
                myHolder.mTvEssenceBlank.setVisibility(View.VISIBLE);
            } else {
                myHolder.mTvEssenceState.setVisibility(View.GONE);
                myHolder.mTvEssenceBlank.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(topicInfo.top_state) && topicInfo.top_state.equals("1")) {
                myHolder.mTopState.setVisibility(View.VISIBLE);
                myHolder.mTvBlank.setVisibility(View.VISIBLE);
            } else {
                myHolder.mTopState.setVisibility(View.GONE);
                myHolder.mTvBlank.setVisibility(View.GONE);
            }

            // audit_state "4" is the only value that shows the deleted label pair.
            if (!TextUtils.isEmpty(topicInfo.audit_state) && topicInfo.audit_state.equals("4")) {
                myHolder.mTvDelState.setVisibility(View.VISIBLE);
                myHolder.mTvDelEmpty.setVisibility(View.VISIBLE);
            } else {
                myHolder.mTvDelState.setVisibility(View.GONE);
                myHolder.mTvDelEmpty.setVisibility(View.GONE);
            }

        }

        // The introduction is trimmed only for the emptiness test, so text of just spaces hides
        // the view, while non-blank text is shown untrimmed.
        if (topicInfo.post_content_introduction == null || TextUtils.isEmpty(topicInfo.post_content_introduction.trim())) {
            myHolder.chosen_theme_item_info.setVisibility(View.GONE);
        } else {
            myHolder.chosen_theme_item_info.setVisibility(View.VISIBLE);
            myHolder.chosen_theme_item_info.setText(topicInfo.post_content_introduction);
        }

        // With no create_time, the time view is cleared.
        if (topicInfo.create_time != null && !TextUtils.isEmpty(topicInfo.create_time)) {
            myHolder.chosen_theme_item_times.setText(DateUtils.getTimeFormatText(topicInfo.create_time));
        } else {
            myHolder.chosen_theme_item_times.setText("");
        }

        // comment_num is shown as given, with no formatting.
        myHolder.topic_comment_count.setText(topicInfo.comment_num);

        // Images are set only for a non-empty list. An empty list hides the view.
        if (topicInfo.list_b_img != null && !topicInfo.list_b_img.isEmpty()) {
            myHolder.patternListView.setVisibility(View.VISIBLE);
            myHolder.patternListView.setImages(mContext, topicInfo.getList_b_img());
        } else {
            myHolder.patternListView.setVisibility(View.GONE);
        }
        // A new listener is set on every bind and captures this topicInfo, so a recycled row opens
        // the topic it currently shows, passing its id as "topicId".
        myHolder.item_layout.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, TopicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", topicInfo.id);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies its layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_appdetail_community, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The base adapter's listener is optional. When present, it gets the tapped view
                // and the position read back from the tag.
                if (AppDetailCommunityAdapter.this.itemClickListener != null) {
                    AppDetailCommunityAdapter.this.itemClickListener
                            .onItemClick(v, (Integer) v.getTag());
                }
            }
        });
        return new MyViewHolder(view);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_head_icon)
        CircleImageView head_portrait;

        @BindView(R.id.tv_user_nick)
        TextView user_name;

        @BindView(R.id.tv_postname_double)
        MixtureTextView landlord_title_double;

        @BindView(R.id.tv_post_name)
        TextView chosen_theme_item_brief;

        @BindView(R.id.tv_post_content_introduction)
        TextView chosen_theme_item_info;

        @BindView(R.id.tv_create_time)
        TextView chosen_theme_item_times;

        @BindView(R.id.tv_comment_num)
        TextView topic_comment_count;

        @BindView(R.id.item_layout)
        LinearLayout item_layout;


        @BindView(R.id.essence_blank)
        TextView mTvEssenceBlank;
        @BindView(R.id.tv_blank)
        TextView mTvBlank;
        @BindView(R.id.essence_state)
        TextView mTvEssenceState;
        @BindView(R.id.top_state)
        TextView mTopState;
        @BindView(R.id.tv_del_state)
        TextView mTvDelState;
        @BindView(R.id.tv_del_empty)
        TextView mTvDelEmpty;
        @BindView(R.id.iv_board_touxian)
        LinearLayout mIv_touxian;

        @BindView(R.id.iv_head_frame)
        ImageView mIvHeadFrame;

        @BindView(R.id.tv_list_b_img)
        PatternListView patternListView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
