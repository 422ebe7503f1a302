/*
 * Shows SimpleUser rows from the bm_user_item layout, setting only the username text on each;
 * load-more support comes through the LoadMoreModule interface.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.xml.SimpleUser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xytx.alwzs.R;

import java.util.List;

public class BmUserAdapter extends BaseQuickAdapter<SimpleUser, BaseViewHolder> implements LoadMoreModule {

    public BmUserAdapter(@Nullable List<SimpleUser> data) {
        super(R.layout.bm_user_item, data);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, SimpleUser simpleUser) {
        helper.setText(R.id.tv_user_name,simpleUser.getUsername());
    }
}
