/*
 * Binds reward records into rows of the shang_more_item layout, with the load-more support of
 * LoadMoreModule. convert picks one of two row forms by the user id: the id "-1" gets the reward
 * words as its title, the channel logo as avatar and no content or title images, while any other
 * id gets the nickname, avatar, optional head frame, title images and the reward words as content.
 * Both forms show the bean count with a 积分 suffix and, when present, a formatted reward time. Rows
 * are recycled, so each branch sets the visibility of all five views it shows or hides.
 */
package com.torvenix.gamevideo.mvp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVShangMoreBean;
import com.torvenix.gamevideo.utils.GvImagesView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GVShangMoreAdapter extends BaseQuickAdapter<GVShangMoreBean, GVShangMoreAdapter.MyViewHolder> implements LoadMoreModule {

    /**
     * Used for every Glide load, the channel logo and the title images, and held for the adapter's
     * lifetime.
     */
    private Context context;

    /**
     * The list becomes the adapter's data in BaseQuickAdapter, and every row inflates
     * shang_more_item.
     */
    public GVShangMoreAdapter(Context context, List<GVShangMoreBean> list) {
        super(R.layout.shang_more_item, list);
        this.context = context;
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    protected void convert(MyViewHolder helper, GVShangMoreBean item) {
        // getUser_id() must not be null, since equals is called on it.
        if (item.getUser_id().equals("-1")) {
            helper.mTv_name.setText(item.getReward_words());
            helper.mTv_bmbeans.setText("+ " + item.getBamen_dou_num() + "积分");
            helper.mTv_bmbeans.setVisibility(View.VISIBLE);
            helper.mIv_touxian.setVisibility(View.GONE);
            // INVISIBLE keeps the head frame's space in the layout, unlike the GONE used for title
            // images and content.
            helper.mIvHeaFrame.setVisibility(View.INVISIBLE);
            helper.mTv_content.setVisibility(View.GONE);
            // The time line is shown only for a non-empty reward time, which is converted to a
            // date and then to display text by DateUtils.
            if (!TextUtils.isEmpty(item.getReward_time())) {
                helper.mTv_Sysbmbeans.setVisibility(View.VISIBLE);
                helper.mTv_Sysbmbeans.
                        setText(DateUtils.getTimeFormatTextReword
                                (DateUtils.getDateByTimeYYYY_MM_DD_HH_MM(item.getReward_time())));
            } else {
                helper.mTv_Sysbmbeans.setVisibility(View.GONE);
            }
            // Clearing Glide's request on the avatar first stops a load started while this view
            // held a user row from later replacing the logo.
            Glide.with(context).clear(helper.mHv_headphoto);
            helper.mHv_headphoto.setImageResource(ChannelUtils.getLogoIcon(context));
        } else {
            helper.mTv_name.setText(item.getUser_nick());
            helper.mTv_content.setText(item.getReward_words());
            Glide.with(context).load(item.getHead_url()).into(helper.mHv_headphoto);
            // The frame is loaded only for a frame object with a non-empty URL; otherwise it is
            // hidden but keeps its space.
            if (item.getUser_head_frame() != null && !TextUtils.isEmpty(item.getUser_head_frame().getUrl())) {
                Glide.with(context).load(item.getUser_head_frame().getUrl()).into(helper.mIvHeaFrame);
                helper.mIvHeaFrame.setVisibility(View.VISIBLE);
            } else {
                helper.mIvHeaFrame.setVisibility(View.INVISIBLE);
            }
            // Title images are shown whenever the list is non-null, even when it is empty; the
            // GvImagesView instance is not stored.
            if (item.getList_title_img() != null) {
                new GvImagesView("", context, item.getList_title_img(), helper.mIv_touxian);
                helper.mIv_touxian.setVisibility(View.VISIBLE);
            } else {
                helper.mIv_touxian.setVisibility(View.GONE);
            }
            helper.mTv_bmbeans.setVisibility(View.VISIBLE);
            helper.mTv_content.setVisibility(View.VISIBLE);
            helper.mTv_bmbeans.setText("+ " + item.getBamen_dou_num() + "积分");
            if (TextUtils.isEmpty(item.getReward_time())) {
                helper.mTv_Sysbmbeans.setVisibility(View.GONE);
            } else {
                helper.mTv_Sysbmbeans.setVisibility(View.VISIBLE);
                helper.mTv_Sysbmbeans.
                        setText(DateUtils.getTimeFormatTextReword
                                (DateUtils.getDateByTimeYYYY_MM_DD_HH_MM(item.getReward_time())));
            }
            // Returning true consumes every touch, so the title-image scroll view never scrolls
            // under the user's finger.
            helper.mScrollTouxian.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
        }


    }

    /**
     * Finds each of the row's views once by id when the holder is built, so convert sets them
     * without further lookups.
     */
    public class MyViewHolder extends BaseViewHolder {

        CircleImageView mHv_headphoto;
        TextView mTv_name;
        TextView mTv_bmbeans;
        TextView mTv_Sysbmbeans;
        TextView mTv_content;
        LinearLayout mIv_touxian;
        ImageView mIvHeaFrame;
        HorizontalScrollView mScrollTouxian;

        public MyViewHolder(View view) {
            super(view);
            mHv_headphoto = (CircleImageView) view.findViewById(R.id.gv_shang_more_item_headphoto);
            mTv_name = (TextView) view.findViewById(R.id.gv_shang_more_item__name);
            mTv_bmbeans = (TextView) view.findViewById(R.id.gv_shang_more_item_bmbeans);
            mTv_Sysbmbeans = (TextView) view.findViewById(R.id.gv_shang_more_item_sys_bmbeans);
            mTv_content = (TextView) view.findViewById(R.id.gv_shang_more_item_content);
            mIv_touxian = (LinearLayout) view.findViewById(R.id.gv_shang_more_item_touxian);
            mIvHeaFrame = view.findViewById(R.id.gv_shang_more_item_head_frame);
            mScrollTouxian = view.findViewById(R.id.gv_shang_more_item_scroll_touxian);
        }
    }


}
