package com.torvenix.pellanix.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.download.ShareRewardBean;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * The rewards a shared app got, one a row: the rewarder's head, the beans given and the words left.
 */
public class RewardRecordAdapter extends BaseQuickAdapter<ShareRewardBean, BaseViewHolder> implements LoadMoreModule {

    public RewardRecordAdapter(@Nullable List<ShareRewardBean> data) {
        super(R.layout.dz_item_reward_record_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ShareRewardBean item) {
        BmImageLoader.displayCircleImage(getContext(), item.getHeadUrl(), (ImageView) holder.getView(R.id.hv_item_rewardrecord_headphoto));
        holder.setText(R.id.tv_item_rewardrecord_bmbeans, "+" + item.getAmount() + "八门豆");
        holder.setText(R.id.tv_item_rewardrecord_content, item.getComment());
        holder.setGone(R.id.tv_item_rewardrecord_name, true);
    }
}
