/*
 * Fills each income_details_item row from an IncomeDetailsEntity with the nickname, creation time
 * and rebate amount string. Each value is copied straight into its text view without formatting.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.IncomeDetailsEntity;
import com.xytx.alwzs.R;

import java.util.List;

public class IncomeDetailsAdapter extends BaseQuickAdapter<IncomeDetailsEntity, BaseViewHolder> implements LoadMoreModule {

    public IncomeDetailsAdapter(@Nullable List<IncomeDetailsEntity> data) {
        super(R.layout.income_details_item, data);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, IncomeDetailsEntity entity) {

        // All three setText calls run on every bind, so a recycled row never keeps a previous
        // entity's text.
        baseViewHolder.setText(R.id.tv_income_name,entity.getNickname());
        baseViewHolder.setText(R.id.tv_income_time,entity.getCreateTime());
        baseViewHolder.setText(R.id.tv_income_money,entity.getRebateAmountStr());

    }
}
