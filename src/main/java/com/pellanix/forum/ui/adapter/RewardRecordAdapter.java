/*
 * Lists reward records from getDataSet. Each row shows the giver's nickname, the points amount,
 * the reward message and an avatar, plus a head frame when one is present and a strip of images
 * built by ImagesView. The click listener is attached once when the row is created.
 * onBindViewHolder stores each row's position as the item view's tag, and a click passes that
 * position to the base class's itemClickListener.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.forum.http.bean.forum.FrameImage;
import com.pellanix.forum.http.bean.forum.RewardRecordinfos;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.pellanix.forum.utils.ImagesView;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RewardRecordAdapter extends BMBaseAdapter<RewardRecordinfos> {
    private final Context context;

    public RewardRecordAdapter(Context mcontext) {
        context = mcontext;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewholder = (MyViewHolder) holder;
        // The tag is refreshed on every bind so a recycled row reports its current position to the
        // click listener set in onCreateViewHolder.
        viewholder.itemView.setTag(position);
        RewardRecordinfos rewardRecord = getDataSet().get(position);
        viewholder.mTv_name.setText(rewardRecord.user_nick);
        // For example, a bamen_dou_num of 50 is shown as "+ 50积分".
        viewholder.mTv_bmbeans.setText("+ " + String.valueOf(rewardRecord.bamen_dou_num) + "积分");
        viewholder.mTv_content.setText(rewardRecord.reward_words);
        BmImageLoader.displayImage(context, rewardRecord.new_head_url, viewholder.mHv_headphoto, R.drawable.bm_default_icon);
        FrameImage userHeadFrame = rewardRecord.user_head_frame;
        // A missing frame or an empty url sets the frame INVISIBLE, which keeps its space.
        // Visibility is set on every bind so a recycled row does not keep an earlier frame.
        if(userHeadFrame != null && !TextUtils.isEmpty(userHeadFrame.url)){
            BmImageLoader.displayImage(context, rewardRecord.user_head_frame.url, viewholder.mIvHeaFrame);
            viewholder.mIvHeaFrame.setVisibility(View.VISIBLE);
        }else {
            viewholder.mIvHeaFrame.setVisibility(View.INVISIBLE);
        }

        // ImagesView gets the record and the container to fill; the created object is not kept.
        new ImagesView(context,rewardRecord,viewholder.mIv_touxian);
        // Returning true consumes every touch on the scroll view, so the image strip cannot be
        // scrolled by hand.
        viewholder.mScrollTouxian.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dz_item_reward_record_list, parent, false);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener!=null) {
                    // The Integer tag set in onBindViewHolder is unboxed here as the clicked
                    // position.
                    itemClickListener.onItemClick(view, (Integer) view.getTag());
                }
            }
        });
        return new MyViewHolder(inflate);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hv_item_rewardrecord_headphoto)
        CircleImageView mHv_headphoto;

        @BindView(R.id.iv_head_frame)
        ImageView mIvHeaFrame;

        @BindView(R.id.tv_item_rewardrecord_name)
        TextView mTv_name;

        @BindView(R.id.tv_item_rewardrecord_bmbeans)
        TextView mTv_bmbeans;

        @BindView(R.id.tv_item_rewardrecord_content)
        TextView mTv_content;

        @BindView(R.id.iv_board_touxian)
        LinearLayout mIv_touxian;

        @BindView(R.id.scroll_touxian)
        HorizontalScrollView mScrollTouxian;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
