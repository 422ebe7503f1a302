/*
 * Placeholder for view type 1200 that inflates an empty-template layout and binds no data to it.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.xytx.alwzs.R;

/**
 * description 首页默认空模板
 */
public class DefaultEmptyProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    @Override
    public int getItemViewType() {
        return 1200;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_type_default_empty;
    }

    /**
     * No data is bound; the layout is shown as inflated.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel item) {

    }
}
