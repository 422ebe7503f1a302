/*
 * Binds each BillBean into a bm_mybill_item row: the transaction name, the order number and date
 * with their Chinese prefixes, and the amount shown with a leading minus sign.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.cashflow.BillBean;
import com.xytx.alwzs.R;

import java.util.List;

public class MyBillAdapter extends BaseQuickAdapter<BillBean, BaseViewHolder> implements LoadMoreModule {

    public MyBillAdapter(@Nullable List<BillBean> data) {
        super(R.layout.bm_mybill_item, data);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, BillBean billBean) {


        // Empty or null fields map to an empty string. This clears text left over from a recycled
        // row and keeps a bare prefix from showing.
        baseViewHolder.setText(R.id.txt_mybill_title,TextUtils.isEmpty(billBean.getTransName()) ?
                "" : billBean.getTransName());
        baseViewHolder.setText(R.id.txt_mybill_number, TextUtils.isEmpty(billBean.getOrderNo()) ?
                "" : "订单编号："+billBean.getOrderNo());
        baseViewHolder.setText(R.id.txt_mybill_time,TextUtils.isEmpty(billBean.getCreateTime()) ?
                "" : "交易日期："+billBean.getCreateTime());
        if(!TextUtils.isEmpty(billBean.getTransAmountStr())){
            // The amount is shown as a debit; for example, "12.50" becomes "-12.50". When the
            // amount string is empty, the else branch clears the view.
            String title = "-"+billBean.getTransAmountStr();
            baseViewHolder.setText(R.id.txt_mybill_money,title);

        } else {
            baseViewHolder.setText(R.id.txt_mybill_money, "");
        }

    }
}
