/*
 * Binds cash-flow records into rows showing the transaction name, creation time and amount text.
 * The amount's color is chosen by its leading sign.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.cashflow.UseRecordsBean;
import com.xytx.alwzs.R;

import java.util.List;

public class RedCardListAdapter extends BaseQuickAdapter<UseRecordsBean, BaseViewHolder> {

    public RedCardListAdapter(@Nullable List<UseRecordsBean> data) {
        super(R.layout.red_card_list_item, data);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder baseViewHolder, UseRecordsBean useRecordsBean) {
        bindItem(baseViewHolder, useRecordsBean);
    }

    @SuppressLint("CheckResult")
    protected void bindItem(final BaseViewHolder holder, final UseRecordsBean currentItem) {
        // Null or empty names and times are set as empty strings, so recycled rows do not keep old
        // text.
        holder.setText(R.id.tv_type, TextUtils.isEmpty(currentItem.getTransName()) ? "" : currentItem.getTransName());
        holder.setText(R.id.tv_time, TextUtils.isEmpty(currentItem.getCreateTime()) ? "" : currentItem.getCreateTime());
        String transAmountNewStr = currentItem.getTransAmountNewStr();
        if (!TextUtils.isEmpty(transAmountNewStr)){
            // Only a leading "+" picks the first color; any other non-empty text, such as "-5" or
            // "5", gets the second. An empty amount clears the text but leaves the color as it
            // was.
            if(transAmountNewStr.startsWith("+")){
                holder.setTextColor(R.id.tv_profit, Color.parseColor("#F67B29"));
            }else {
                holder.setTextColor(R.id.tv_profit, 0xFF323232);
            }
            holder.setText(R.id.tv_profit, currentItem.getTransAmountNewStr());
        } else {
            holder.setText(R.id.tv_profit, "");
        }
    }
}
