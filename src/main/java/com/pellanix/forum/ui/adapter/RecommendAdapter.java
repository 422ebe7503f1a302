/*
 * Shows a recommended feed as a mix of two row kinds built from ForumTempsInfo entries.
 * getLayoutIndex picks index 0 for entries whose modelTitle is "topinfo" and 1 for all others.
 * getViewHolder builds a RecommendTopInfoLayout for the first kind and an ItemViewHolder over the
 * inflated dz_item_recommend row for the second, and bindView fills each with the entry's
 * RecommendNotices or TopicInfo. Tapping a post row or its image strip opens TopicActivity for a
 * result, which requires the context to be an Activity. init can replace the context and is the
 * only place that sets the presenter.
 */
package com.pellanix.forum.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.widget.PatternListView;
import com.pellanix.basecommonlib.widget.RotateTextView;
import com.pellanix.forum.app.Constant;
import com.pellanix.forum.http.bean.forum.ForumImage;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.ForumVideo;
import com.pellanix.forum.http.bean.forum.FrameImage;
import com.pellanix.forum.http.bean.forum.RecommendNotices;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.presenter.impl.RecommendPresenter;
import com.pellanix.forum.ui.section.RecommendTopInfoLayout;
import com.pellanix.forum.utils.ImagesView;
import com.pellanix.forum.utils.ViewUtil;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerViewAdapter;
import com.pellanix.forum.widget.recyclerview.rv.PageViewHolder;
import com.google.gson.reflect.TypeToken;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class RecommendAdapter extends PageRecyclerViewAdapter<ForumTempsInfo, PageViewHolder> {

    private Context context;
    /**
     * Overwritten with each bound post's id, so it tracks the most recently bound post row.
     */
    private String mId;
    private RecommendPresenter presenter;

    public RecommendAdapter(Context context) {
        // The layouts are listed topinfo first and then item, matching the indexes 0 and 1 that
        // getLayoutIndex returns.
        super(new int[]{R.layout.dz_recommend_topinfo, R.layout.dz_item_recommend}, new int[]{0, 0});
        this.context = context;
    }

    @Override
    protected PageViewHolder getViewHolder(View view, int viewType) {
        // viewType is compared with the layout id. The topinfo row discards the inflated view and
        // uses a RecommendTopInfoLayout built in code, which bindView later casts holder.itemView
        // back to.
        if (viewType == R.layout.dz_recommend_topinfo) {
            RecommendTopInfoLayout recommendTopInfoLayout = new RecommendTopInfoLayout(context);
            return new PageViewHolder(recommendTopInfoLayout);
        } else {
            return new ItemViewHolder(view);
        }
    }

    /**
     * presenter stays null until this runs, and the context given here replaces the one from the
     * constructor.
     */
    public void init(Context mContext, RecommendPresenter tPresenter) {
        this.context = mContext;
        this.presenter = tPresenter;
    }

    @Override
    protected void bindView(PageViewHolder holder, ForumTempsInfo data, int layoutIndex, int position) {
        // modelTitle must be non-null because equals is called on it. The same test in
        // getLayoutIndex decides which holder kind arrives here.
        if(data.getModelTitle().equals("topinfo")){
            // The model data must already be a RecommendNotices or the cast throws. The mapped
            // result is handed to the top-info layout as a whole.
            RecommendNotices serverData = ViewUtil.mapToAnyOne((RecommendNotices) data.getModelData(),new TypeToken<RecommendNotices>(){}.getType());
            ((RecommendTopInfoLayout)holder.itemView).setAdapterData(serverData);
        }else{
            ItemViewHolder itemViewHolder = ((ItemViewHolder) holder);
            // For post rows the model data is cast to TopicInfo, then passed through
            // ViewUtil.mapToAnyOne with the TopicInfo type.
            TopicInfo serverData = ViewUtil.mapToAnyOne((TopicInfo) data.getModelData(),new TypeToken<TopicInfo>(){}.getType());
            itemViewHolder.user_name.setText(serverData.user_nick);
            BmImageLoader.displayImage(context, serverData.new_head_url, itemViewHolder.head_portrait, R.drawable.bm_default_icon);

            //头像框
            FrameImage headFrame = serverData.user_head_frame;
            // INVISIBLE rather than GONE keeps the frame view's space reserved when there is no
            // frame url.
            if (headFrame != null && !TextUtils.isEmpty(headFrame.url)) {
                BmImageLoader.displayImage(context, serverData.user_head_frame.url, itemViewHolder.mIvHeadFrame);
                itemViewHolder.mIvHeadFrame.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.mIvHeadFrame.setVisibility(View.INVISIBLE);
            }

            //头像右侧显示效果
            new ImagesView(context, serverData, itemViewHolder.mIv_touxian);

            itemViewHolder.chosen_theme_item_brief.setText(serverData.post_name);

            // Null, empty or whitespace-only introductions hide the text view. Otherwise the
            // untrimmed text is shown.
            if (serverData.post_content_introduction == null || TextUtils.isEmpty(serverData.post_content_introduction.trim())) {
                itemViewHolder.chosen_theme_item_info.setVisibility(View.GONE);
            } else {
                itemViewHolder.chosen_theme_item_info.setVisibility(View.VISIBLE);
                itemViewHolder.chosen_theme_item_info.setText(serverData.post_content_introduction);
            }

            // The view bound to tv_create_time shows reply_time. A null or empty reply_time clears
            // it.
            String replyTime = serverData.reply_time;
            if (replyTime != null && !TextUtils.isEmpty(replyTime)) {
                String mCreateTime = serverData.reply_time;
                if (mCreateTime != null && !TextUtils.isEmpty(mCreateTime)) {
                    itemViewHolder.chosen_theme_item_times.setText(DateUtils.getTimeFormatText(serverData.reply_time));
                }
            } else {
                itemViewHolder.chosen_theme_item_times.setText("");
            }


            itemViewHolder.topic_comment_count.setText(serverData.comment_num);

            ArrayList<ForumImage> listBImage = serverData.list_b_img;
            if (listBImage != null && !listBImage.isEmpty()) {
                itemViewHolder.patternListView.setVisibility(View.VISIBLE);
                itemViewHolder.patternListView.setImages(context, serverData.getList_b_img());
            } else {
                itemViewHolder.patternListView.setVisibility(View.GONE);
            }

            ArrayList<ForumVideo> listBVideo = serverData.list_b_video;
            // Runs after the image branch, so a post with any video hides the image strip even if
            // it also lists images.
            if (listBVideo != null && !listBVideo.isEmpty()) {
                itemViewHolder.patternListView.setVisibility(View.GONE);
                int videoPlayNum = serverData.video_play_num;
            }

            // Tapping the row logs a TCAgent event with the post name, then starts TopicActivity
            // for a result with request code 1001. It passes the topic id, its forum id and the
            // whole ForumTempsInfo entry. The Activity cast throws if context is not an Activity.
            itemViewHolder.item_layout.setOnClickListener((View view) -> {
                TCAgent.onEvent(context, "社区-推荐-帖子", serverData.post_name);
                Intent intent = new Intent(context, TopicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("topicId", serverData.id);
                bundle.putString("forumId", serverData.b_forum_id);
                bundle.putSerializable("topicInfo", data);
                intent.putExtras(bundle);
                ((Activity)context).startActivityForResult(intent, 1001);
            });

            // The image strip repeats the row's click handling, so tapping a picture opens the
            // same topic with the same extras and request code.
            itemViewHolder.patternListView.setOnClickResultlistener(result -> {
                TCAgent.onEvent(context, "社区-推荐-帖子", serverData.post_name);
                Intent intent = new Intent(context, TopicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("topicId", serverData.id);
                bundle.putString("forumId", serverData.b_forum_id);
                bundle.putSerializable("topicInfo", data);
                intent.putExtras(bundle);
                ((Activity)context).startActivityForResult(intent, 1001);
            });

            mId = serverData.id;
            // A positive bamen_dou_num becomes the format argument of label_bamen_bean. Zero or
            // less hides the badge.
            if (serverData.bamen_dou_num > 0) {
                itemViewHolder.rtvRewardNumber.setVisibility(View.VISIBLE);
                itemViewHolder.rtvRewardNumber.setText(context.getResources().getString(R.string.label_bamen_bean, serverData.bamen_dou_num));
            } else {
                itemViewHolder.rtvRewardNumber.setVisibility(View.GONE);
            }

            // A null or empty lock_state falls through to the hidden branch. Only a value equal to
            // Constant.KEY_ONE_CODE shows the lock icon.
            if (!TextUtils.isEmpty(serverData.lock_state) && Constant.KEY_ONE_CODE.equals(serverData.lock_state)) {
                itemViewHolder.mIvIconLockPost.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.mIvIconLockPost.setVisibility(View.GONE);
            }

            //防止外层上下滑动时头像右侧滑动图片也跟着滑动
            itemViewHolder.mScrollTouxian.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every touch before HorizontalScrollView's own
                    // handling runs, so the strip does not scroll in response to touch at all.
                    return true;
                }
            });
        }
    }

    /**
     * Row taps are handled by the listeners that bindView sets on item_layout and the image strip,
     * so nothing happens here.
     */
    @Override
    protected void onItemClick(View v, ForumTempsInfo data, int position) {

    }

    /**
     * 0 selects the top-info row and 1 the post row. Any title other than "topinfo" is treated as
     * a post.
     */
    @Override
    public int getLayoutIndex(ForumTempsInfo data) {
        if(data.getModelTitle().equals("topinfo")){
            return 0;
        }else{
            return 1;
        }
    }

    /**
     * Fields are package-visible so RecommendAdapter$ItemViewHolder_ViewBinding can assign them.
     */
    public class ItemViewHolder extends PageViewHolder{
        @BindView(R.id.tv_user_nick)
        TextView user_name;
        @BindView(R.id.tv_post_name)
        TextView chosen_theme_item_brief;
        @BindView(R.id.tv_post_content_introduction)
        TextView chosen_theme_item_info;
        @BindView(R.id.tv_comment_num)
        TextView topic_comment_count;

        @BindView(R.id.tv_create_time)
        TextView chosen_theme_item_times;

        @BindView(R.id.item_layout)
        LinearLayout item_layout;

        @BindView(R.id.tv_head_icon)
        CircleImageView head_portrait;

        @BindView(R.id.tv_list_b_img)
        PatternListView patternListView;

        @BindView(R.id.iv_board_touxian)
        LinearLayout mIv_touxian;

        @BindView(R.id.rtv_reward_number)
        RotateTextView rtvRewardNumber;

        @BindView(R.id.iv_icon_lock_post)
        ImageView mIvIconLockPost;

        @BindView(R.id.iv_head_frame)
        ImageView mIvHeadFrame;

        @BindView(R.id.scroll_touxian)
        HorizontalScrollView mScrollTouxian;
        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills every field before bindView reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
