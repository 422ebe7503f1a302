/*
 * Lists application records per account. Each row shows the child user's nickname and hosts a
 * nested vertical list of that record's prompting entries. GiftDetailsAccountDailyAdapter renders
 * those entries using the type and app id given to this adapter, and the nested adapter and layout
 * manager are rebuilt on every bind.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.GiftDetailsBean;
import com.xytx.alwzs.R;

import java.util.List;

public class GiftDetailsAccountAdapter extends BaseQuickAdapter<GiftDetailsBean.ApplicationRecordListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Passed unchanged to every nested adapter, which uses it to decide whether its re-edit button
     * opens the rebate page.
     */
    private int type;
    private int appId;
    public GiftDetailsAccountAdapter(@Nullable List<GiftDetailsBean.ApplicationRecordListBean> data, int type, int appId) {
        super(R.layout.gift_details_account_item, data);
        this.type = type;
        this.appId = appId;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftDetailsBean.ApplicationRecordListBean item) {
        helper.setText(R.id.tv_account_nick_name, item.getChildUserNick());
        RecyclerView recyclerView = (RecyclerView) helper.getViewOrNull(R.id.rv_gift_daily_list);
         BaseQuickAdapter<GiftDetailsBean.ApplicationRecordListBean.PromptingListBean,BaseViewHolder>
                mAdapter = new GiftDetailsAccountDailyAdapter(null, type, appId);
        // Registers the re-edit button as a child-click view on the nested adapter, which also
        // sets its own click listener on that button.
        mAdapter.addChildClickViewIds(R.id.tv_re_edit);
        recyclerView.setAdapter(mAdapter);
        // Overriding the default layout params makes nested rows fill the width and wrap their
        // height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The data is set only after the adapter and layout manager are attached to the nested
        // list.
        mAdapter.setNewData(item.getPromptingList());
    }
}
