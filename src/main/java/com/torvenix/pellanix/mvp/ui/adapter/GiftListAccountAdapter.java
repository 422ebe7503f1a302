/*
 * Binds each gift application record into a gift_list_account_item row for a load-more list: the
 * child user's nickname, a prompt string, and an action label whose text and visibility depend on
 * the record's type and CDK. Each view is fetched with getViewOrNull and is only written after the
 * ObjectUtils.isEmpty check on it passes.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.RechargeGiftListBean;
import com.xytx.alwzs.R;

import java.util.List;

public class GiftListAccountAdapter extends BaseQuickAdapter<RechargeGiftListBean.ApplicationRecordListBean, BaseViewHolder> implements LoadMoreModule {


    public GiftListAccountAdapter(@Nullable List<RechargeGiftListBean.ApplicationRecordListBean> data) {
        super(R.layout.gift_list_account_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RechargeGiftListBean.ApplicationRecordListBean applicationRecordListBean) {
        final TextView carNumber = baseViewHolder.getViewOrNull(R.id.tv_gift_nick_name);
        final TextView tvTrade = baseViewHolder.getViewOrNull(R.id.tv_gift_state);
        final TextView tvEdit = baseViewHolder.getViewOrNull(R.id.tv_re_edit);

        if (!ObjectUtils.isEmpty(carNumber)) {
            carNumber.setText(applicationRecordListBean.getChildUserNick());
        }

        if (!ObjectUtils.isEmpty(tvTrade)) {
            tvTrade.setText(applicationRecordListBean.getPromptingStr());
        }

        // type 4 可重新编辑，type 2 且有 CDK 时可查看礼包码
        if (!ObjectUtils.isEmpty(tvEdit)){
            // Type 4 is tested first, so a type 4 record shows the re-edit label even when it also
            // has a CDK. Every branch sets visibility because row views are recycled and would
            // otherwise keep the previous record's state.
            if (applicationRecordListBean.getType() == 4) {
                tvEdit.setVisibility(View.VISIBLE);
                tvEdit.setText("重新编辑");
            }else if (applicationRecordListBean.getType() == 2 && !TextUtils.isEmpty(applicationRecordListBean.getCdk())) {
                tvEdit.setVisibility(View.VISIBLE);
                tvEdit.setText("查看礼包码");
            } else {
                tvEdit.setVisibility(View.GONE);
            }
        }
    }





}
