/*
 * Binds each rebate gift-code record to three text views: the activity title, the gift code and
 * the top-up time. A null item hides all three views, and a real item shows them again. The title
 * and code fall back to an empty string when empty, and the code is prefixed with 礼包码：.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.rebate.RebateGiftCodeBean;
import com.xytx.alwzs.R;

import java.util.List;

public class NoticeRebateAdapter extends BaseQuickAdapter<RebateGiftCodeBean, BaseViewHolder> implements LoadMoreModule {
    public NoticeRebateAdapter(@Nullable List<RebateGiftCodeBean> data) {
        super(R.layout.item_notice_rebate, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RebateGiftCodeBean item) {

        if (item == null) {
            //没得数据
            helper.setGone(R.id.tv_rebate_gift_name, true);
            helper.setGone(R.id.tv_rebate_gift_code, true);
            helper.setGone(R.id.tv_rebate_gift_time, true);
            return;
        }

        // Rows are recycled, so views hidden earlier by a null item must be made visible again
        // here.
        helper.setGone(R.id.tv_rebate_gift_name, false);
        helper.setGone(R.id.tv_rebate_gift_code, false);
        helper.setGone(R.id.tv_rebate_gift_time, false);

        //礼包名称

        if (!TextUtils.isEmpty(item.getActTitle())) {
            helper.setText(R.id.tv_rebate_gift_name, item.getActTitle());
        } else {
            helper.setText(R.id.tv_rebate_gift_name, "");
        }
        //礼包码
        if (!TextUtils.isEmpty(item.getCardNo())) {
            helper.setText(R.id.tv_rebate_gift_code, "礼包码：" + item.getCardNo());
        } else {
            helper.setText(R.id.tv_rebate_gift_code, "");
        }
        //充值时间
        helper.setText(R.id.tv_rebate_gift_time, "充值时间：" + item.getOrderTime());

    }
}
