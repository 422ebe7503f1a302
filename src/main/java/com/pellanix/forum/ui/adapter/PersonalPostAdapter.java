/*
 * Fills the rows of a personal post list with TopicInfo items from BMBaseAdapter's data set.
 * onCreateViewHolder inflates dz_item_personal_post, wraps it in MyViewHolder and attaches a row
 * click listener that reads the position from the row's tag. onBindViewHolder writes that tag
 * before filling the views, so each click reports the position from the row's latest bind. Each
 * row shows the poster, title, optional introduction, time, counters, reward badge and image
 * strip, and tapping the strip opens TopicActivity for that topic. Each constructor sets only one
 * of the two presenter fields and leaves the other null.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.widget.PatternListView;
import com.pellanix.basecommonlib.widget.RotateTextView;
import com.pellanix.forum.http.bean.forum.ForumImage;
import com.pellanix.forum.http.bean.forum.ForumVideo;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.pellanix.forum.ui.presenter.impl.PersonalPresenter;
import com.pellanix.forum.ui.presenter.impl.TopicUserPostPresenter;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 我的帖子适配器
 */
public class PersonalPostAdapter extends BMBaseAdapter<TopicInfo> {

    /**
     * Set only by the PersonalPresenter constructor. It stays null when the adapter is built with
     * a TopicUserPostPresenter.
     */
    private PersonalPresenter mPresenter;
    /**
     * Overwritten on every bind, so it holds the id of whichever row was bound most recently.
     */
    private String mId;
    /**
     * Used for inflation, image loading, string formatting and starting TopicActivity.
     */
    private Context mContext;
    private TopicUserPostPresenter mUserPresenter;

    public PersonalPostAdapter(Context mContext, PersonalPresenter mPresenter) {
        this.mContext = mContext;
        this.mPresenter = mPresenter;
    }

    public PersonalPostAdapter(Context mContext, TopicUserPostPresenter mUserPresenter) {
        this.mContext = mContext;
        this.mUserPresenter = mUserPresenter;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Refreshed on every bind because RecyclerView reuses item views. The click listener from
        // onCreateViewHolder casts this tag back to Integer.
        myViewHolder.itemView.setTag(position);
        TopicInfo topicInfo = getDataSet().get(position);
        ArrayList<ForumImage> list_b_img = topicInfo.list_b_img;
        if (list_b_img != null && !list_b_img.isEmpty()) {
            myViewHolder.mPl_Insertphoto.setVisibility(View.VISIBLE);
            myViewHolder.mPl_Insertphoto.setImages(mContext, topicInfo.getList_b_img());
        } else {
            myViewHolder.mPl_Insertphoto.setVisibility(View.GONE);
        }
        //帖子为视频帖
        ArrayList<ForumVideo> list_b_video = topicInfo.list_b_video;
        // Checked after the image branch, so a post with videos hides the image strip even when it
        // also has images.
        if (list_b_video != null && !list_b_video.isEmpty()) {
            myViewHolder.mPl_Insertphoto.setVisibility(View.GONE);
            String videoUrl = topicInfo.list_b_video.get(0).b_video_url;
            int videoPlayNum = topicInfo.video_play_num;
        }
        BmImageLoader.displayImage(mContext, topicInfo.new_head_url, myViewHolder.mHv_HeadPhoto, R.drawable.bm_default_icon);
        myViewHolder.mTv_UserNick.setText(topicInfo.user_nick);
        myViewHolder.mTv_PostName.setText(topicInfo.post_name);
        // Only the exact string "3" shows mIvDelState. Any other value, null included, hides it.
        if ("3".equals(topicInfo.audit_state)) {
            myViewHolder.mIvDelState.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.mIvDelState.setVisibility(View.GONE);
        }

        // An introduction that is null, empty or only whitespace hides the text view. Otherwise
        // the untrimmed text is shown.
        if (topicInfo.post_content_introduction == null || TextUtils.isEmpty(topicInfo.post_content_introduction.trim())) {
            myViewHolder.mTv_postContent.setVisibility(View.GONE);
        } else {
            myViewHolder.mTv_postContent.setVisibility(View.VISIBLE);
            myViewHolder.mTv_postContent.setText(topicInfo.post_content_introduction);
        }

        String replyTime = topicInfo.create_time;
        // A null or empty create_time clears mTv_Posttime.
        if (replyTime != null && !TextUtils.isEmpty(replyTime)) {
            myViewHolder.mTv_Posttime.setText(DateUtils.getTimeFormatText(topicInfo.create_time));
        } else {
            myViewHolder.mTv_Posttime.setText("");
        }
        myViewHolder.mTv_BrowseNum.setText(topicInfo.browse_num);
        myViewHolder.mTv_CommentNum.setText(topicInfo.comment_num);


        // A positive bamen_dou_num is passed as the format argument of label_bamen_bean. Zero or a
        // negative count hides the badge.
        if (topicInfo.bamen_dou_num > 0) {
            myViewHolder.rtvRewardNumber.setVisibility(View.VISIBLE);
            myViewHolder.rtvRewardNumber.setText(mContext.getString(R.string.label_bamen_bean, topicInfo.bamen_dou_num));
        } else {
            myViewHolder.rtvRewardNumber.setVisibility(View.GONE);
        }

        // Setting the listener on every bind lets the lambda capture the current topicInfo, so the
        // strip opens the topic id this row shows now.
        myViewHolder.mPl_Insertphoto.setOnClickResultlistener(result -> {
            Intent intent = new Intent(mContext, TopicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", topicInfo.id);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });

        mId = topicInfo.id;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dz_item_personal_post, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until the inherited itemClickListener is assigned. The
                // listener receives the row view and the position stored in its tag by
                // onBindViewHolder.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, (Integer) v.getTag());
                }
            }
        });
        return new MyViewHolder(view);
    }

    /**
     * Fields are package-visible so the matching _ViewBinding class can assign them directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_mypost_postcontent)
        TextView mTv_postContent;
        @BindView(R.id.fl_mypost_more)
        FrameLayout mFl_PostMore;
        @BindView(R.id.hv_mypost_headphoto)
        CircleImageView mHv_HeadPhoto;
        @BindView(R.id.tv_mypost_postname)
        TextView mTv_UserNick;
        @BindView(R.id.ll_mypost_head)
        LinearLayout mLlMypostHead;
        @BindView(R.id.tv_mypost_posttitle)
        TextView mTv_PostName;
        @BindView(R.id.pl_mypost_insertphoto)
        PatternListView mPl_Insertphoto;
        @BindView(R.id.tv_mypost_posttime)
        TextView mTv_Posttime;
        @BindView(R.id.tv_mypost_looknumb)
        TextView mTv_BrowseNum;
        @BindView(R.id.tv_mypost_offernumb)
        TextView mTv_CommentNum;
        @BindView(R.id.rtv_reward_number)
        RotateTextView rtvRewardNumber;
        @BindView(R.id.iv_del_state)
        ImageView mIvDelState;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Runs in the constructor so every field is filled before onBindViewHolder reads it.
            ButterKnife.bind(this, itemView);
        }
    }
}
