package com.torvenix.pellanix.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.data.cashflow.RewardEntity;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * The rewards of a returning user: icon, name and how many are granted.
 */
public class RecurringUserAdapter extends BaseQuickAdapter<RewardEntity, BaseViewHolder> {

    public RecurringUserAdapter(@Nullable List<RewardEntity> data) {
        super(R.layout.item_recurring_user, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RewardEntity item) {
        if (item == null) return;
        BmImageLoader.displayImage(getContext(), item.getIcon(), (ImageView) helper.getView(R.id.iv_reward_icon), -1);
        helper.setText(R.id.tv_reward_name, item.getName());
        helper.setText(R.id.tv_reward_num, "x" + item.getGrantNum());
    }
}
