/*
 * Lists points income and expense records: each row shows the transaction name, its time and an
 * amount whose sign and color come from the record's flag. Implementing LoadMoreModule lets the
 * list grow page by page.
 */
package com.torvenix.pellanix.mvp.ui.adapter.task;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.task.BamenBeanRecordInfo;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * Description:积分收支记录列表
 */
public class BamenBeanAdapter extends BaseQuickAdapter<BamenBeanRecordInfo, BaseViewHolder> implements LoadMoreModule {
    public BamenBeanAdapter(@Nullable List<BamenBeanRecordInfo> data) {
        super(R.layout.item_bamen_bean, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BamenBeanRecordInfo infoData) {
        String transFlag = infoData.getTransFlag();
        baseViewHolder.setText(R.id.id_tv_item_bamenBean_name, infoData.getTransName());
        baseViewHolder.setText(R.id.id_tv_item_bamenBean_datetime, infoData.getCreateTime());
        // Comparing from the literal side keeps a null flag from throwing. "income" shows a plus
        // sign in the main color, so amount 50 reads "+50积分"; "expenditure" shows a minus sign in
        // a second color. Any other flag, including null, leaves the amount view untouched, so it
        // keeps what an earlier record bound there.
        if ("income".equals(transFlag)) {
            baseViewHolder.setText(R.id.id_tv_item_bamenBean_spend, "+" + infoData.getAmount() + "积分");
            baseViewHolder.setTextColor(R.id.id_tv_item_bamenBean_spend, getContext().getResources().getColor(R.color.main_color));
        } else if ("expenditure".equals(transFlag)) {
            baseViewHolder.setText(R.id.id_tv_item_bamenBean_spend, "-" + infoData.getAmount() + "积分");
            baseViewHolder.setTextColor(R.id.id_tv_item_bamenBean_spend, getContext().getResources().getColor(R.color.color_F25050));
        }
    }
}
