package com.torvenix.pellanix.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.rebate.RebateGiftCodeBean;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * The rebate gift codes the user received: gift name, code (with its copy button) and the time of
 * the recharge it was given for.
 */
public class RebateGiftCodeAdapter extends BaseQuickAdapter<RebateGiftCodeBean, BaseViewHolder> implements LoadMoreModule {

    public RebateGiftCodeAdapter(@Nullable List<RebateGiftCodeBean> data) {
        super(R.layout.item_rebate_gift_code, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RebateGiftCodeBean item) {
        if (item == null) return;
        helper.setText(R.id.tv_rebate_gift_name, item.getActTitle());
        helper.setText(R.id.tv_rebate_gift_code, "礼包码：" + (item.getCardNo() == null ? "" : item.getCardNo()));
        helper.setText(R.id.tv_rebate_gift_time, "充值时间：" + item.getOrderTime());
    }
}
