/*
 * Binds each reward to a row that shows its icon, its name followed by X and the grant count, and
 * a corner badge with the count only when that count is positive.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.cashflow.RewardEntity;
import com.xytx.alwzs.R;

import java.util.List;

public class NewerWelfareAdapter extends BaseQuickAdapter<RewardEntity, BaseViewHolder> implements LoadMoreModule {
    public NewerWelfareAdapter(@Nullable List<RewardEntity> data) {
        super(R.layout.newer_welfare_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RewardEntity item) {

        BmImageLoader.displayImage(getContext(), item.getIcon(), (ImageView) helper.getViewOrNull(R.id.iv_coupon_icon));
        // A reward named Coupon with a grant of 3 shows CouponX3 here, and x3 on the badge.
        helper.setText(R.id.tv_coupon_content, item.getName() + "X" + item.getGrantNum());

        // setVisible(false) hides the badge but keeps its space, so a zero or negative count
        // leaves the layout unchanged.
        if (item.getGrantNum() > 0) {
            helper.setVisible(R.id.tv_corner_marker, true);
            helper.setText(R.id.tv_corner_marker, "x" + item.getGrantNum());
        } else {
            helper.setVisible(R.id.tv_corner_marker, false);
        }
    }

}
