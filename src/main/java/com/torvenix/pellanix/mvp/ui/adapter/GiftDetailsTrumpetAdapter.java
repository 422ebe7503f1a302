/*
 * Lists child users with their gift codes. Each row shows the nickname and hosts a nested vertical
 * list of that user's codes, rendered by GiftDetailsTrumpetCodeAdapter with the same activity and
 * remarks this adapter received. A new nested adapter and layout manager are made on every bind,
 * and the code list is set only after both are attached.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.GiftDetailsBean;
import com.xytx.alwzs.R;

import java.util.List;

public class GiftDetailsTrumpetAdapter extends BaseQuickAdapter<GiftDetailsBean.ChildUserCdkListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Held for the nested adapters, which use it as the context for the layout manager, the
     * clipboard and their dialogs.
     */
    private Activity activity;
    /**
     * Text shown as the message of the dialog that follows each copy attempt in the nested rows.
     */
    private String mRemarks;
    public GiftDetailsTrumpetAdapter(@Nullable List<GiftDetailsBean.ChildUserCdkListBean> data,
                                     Activity activity, String remarks) {
        super(R.layout.gift_details_trumpet_item, data);
        this.activity = activity;
        this.mRemarks = remarks;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftDetailsBean.ChildUserCdkListBean item) {
        helper.setText(R.id.tv_trumpet_name, item.getNickname());
        RecyclerView recyclerView = (RecyclerView) helper.getViewOrNull(R.id.rv_gift_list);
         BaseQuickAdapter<GiftDetailsBean.ChildUserCdkListBean.CdkListBean,BaseViewHolder>
         mAdapter = new GiftDetailsTrumpetCodeAdapter(null, activity, mRemarks);
        recyclerView.setAdapter(mAdapter);
        // The default params are overridden so nested rows span the full width and wrap their
        // height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter.setNewData(item.getCdkList());
    }
}
