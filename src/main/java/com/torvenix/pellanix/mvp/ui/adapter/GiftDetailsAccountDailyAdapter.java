/*
 * Renders one prompting entry of an application record: its status text, a short form of its
 * creation time, and an action button whose label and handler depend on the entry's type. For type
 * 4, a re-edit button opens the rebate web page, but only when the adapter's type is 3. For type 2
 * with a code, a button opens a dialog listing that code. Every other case hides the button.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.GiftDetailsBean;
import com.torvenix.pellanix.mvp.ui.dialog.BmSeeGiftCodesDialog;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

public class GiftDetailsAccountDailyAdapter extends BaseQuickAdapter<GiftDetailsBean.ApplicationRecordListBean.PromptingListBean, BaseViewHolder> implements LoadMoreModule {

    private int type;
    private int appId;
    public GiftDetailsAccountDailyAdapter(@Nullable List<GiftDetailsBean.ApplicationRecordListBean.PromptingListBean> data, int type, int appId) {
        super(R.layout.gift_details_account_daily_item, data);
        this.type = type;
        this.appId = appId;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftDetailsBean.ApplicationRecordListBean.PromptingListBean item) {
            helper.setText(R.id.tv_gift_state,item.getPromptingStr());
            // Only strings of at least ten characters are cut, keeping indices 5 to 9, so a value
            // starting yyyy-MM-dd shows MM-dd. Shorter or null values leave the time text as last
            // bound.
            if (item.getCreateTime() != null && item.getCreateTime().length()>=10){
                helper.setText(R.id.tv_gift_time, item.getCreateTime().substring(5,10));
            }
            if (item.getType() == 4){
                helper.getViewOrNull(R.id.tv_re_edit).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_re_edit,"重新编辑");
                helper.getViewOrNull(R.id.tv_re_edit).setOnClickListener(view -> {
                    // Clicks on a type 4 entry do nothing unless this adapter was built with type
                    // 3; the jump passes 2, the entry id and the app id.
                    if (3 == type){
                        int id = item.getId();
                        PageJumpUtil.applyRebateWebview(view.getContext(),2,id,appId);
                    }
                });
                helper.setGone(R.id.tv_re_edit,false);
            }else if (item.getType() != 2 || TextUtils.isEmpty(item.getCdk())){
                helper.setGone(R.id.tv_re_edit,true);
            }else {
                helper.setText(R.id.tv_re_edit,"查看礼包码");
                helper.getViewOrNull(R.id.tv_re_edit).setOnClickListener(view -> {
                    // The dialog takes a list, so the single code is wrapped in a one-element
                    // list.
                    List<String> list = new ArrayList<>();
                    list.add(item.getCdk());
                    new BmSeeGiftCodesDialog(getContext(),list).show();
                });
                helper.setGone(R.id.tv_re_edit,false);
            }
    }
}
