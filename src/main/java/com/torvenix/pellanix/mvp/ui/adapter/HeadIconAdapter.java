/*
 * Shows the list of default avatar choices: each DefaultHeadInfo row has its URL loaded into the
 * item_header_icon image view through BmImageLoader.displayRoundImage.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.userinfo.DefaultHeadInfo;
import com.xytx.alwzs.R;

import java.util.List;

public class HeadIconAdapter extends BaseQuickAdapter<DefaultHeadInfo, BaseViewHolder> implements LoadMoreModule {


    public HeadIconAdapter(@Nullable List<DefaultHeadInfo> data) {
        super(R.layout.item_header_icon, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DefaultHeadInfo defaultHeadInfo) {
        ImageView ivHeadIcon = baseViewHolder.getViewOrNull(R.id.id_iv_item_headIcon_headIcon);
        // The URL is passed together with the value 10 and the weidenglu_touxiang drawable. The
        // image view comes from getViewOrNull, so it is null when the layout lacks that id.
        BmImageLoader.displayRoundImage(getContext(),defaultHeadInfo.getUrl(),ivHeadIcon,10,R.drawable.weidenglu_touxiang);
    }
}
