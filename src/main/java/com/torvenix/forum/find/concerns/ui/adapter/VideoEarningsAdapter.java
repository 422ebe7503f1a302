/*
 * Binds each earnings record to a row showing its creation-time string and the earned points. The
 * amount shows as "+n" in blue followed by a dark-grey label. The adapter is typed on
 * VEarningsViewHolder, so convert gets holders whose two TextViews were looked up once, when each
 * holder was built. LoadMoreModule lets further pages be appended.
 */
package com.torvenix.forum.find.concerns.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.forum.R;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;

import java.util.List;

public class VideoEarningsAdapter extends BaseQuickAdapter<VideoEarningsEntity.VideoEarningsBean, VideoEarningsAdapter.VEarningsViewHolder> implements LoadMoreModule {
    private Context mContext;

    public VideoEarningsAdapter(Context context, int layoutResId, @Nullable List<VideoEarningsEntity.VideoEarningsBean> datas) {
        super(layoutResId, datas);
        this.mContext = context;

    }

    @Override
    protected void convert(VEarningsViewHolder helper, VideoEarningsEntity.VideoEarningsBean item) {
        helper.tvRewardDate.setText(item.getCreate_time_str());
        // For dou_num 5 this gives a blue "+5" followed by the label in a second colour.
        String text = "<font color='#0089FF'>+" + item.getDou_num() + "</font><font color='#323232'>积分</font>";

        // Html.fromHtml turns the two font tags into colour spans on the displayed text.
        helper.tvRewardAmount.setText(Html.fromHtml(text));

    }

    class VEarningsViewHolder extends BaseViewHolder {
        TextView tvRewardDate;
        TextView tvRewardAmount;

        /**
         * Finds both TextViews once per row view, so convert only sets text.
         */
        public VEarningsViewHolder(View itemView) {
            super(itemView);
            tvRewardDate = itemView.findViewById(R.id.tv_reward_date);
            tvRewardAmount = itemView.findViewById(R.id.tv_reward_amount);

        }
    }

}
