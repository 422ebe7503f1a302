/*
 * Fills each claimed gift-pack row with the pack name, its code and its validity end time, both
 * prefixed with fixed labels, plus the pack's form text, and gives the copy button a state
 * background in the main colour.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvoto.utils.AtImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.gift.UserGiftBagInfo;
import com.xytx.alwzs.R;

import java.util.List;

public class CollectionRecordsAdapter extends BaseQuickAdapter<UserGiftBagInfo, BaseViewHolder> implements LoadMoreModule {
    public CollectionRecordsAdapter(@Nullable List<UserGiftBagInfo> data) {
        super(R.layout.collection_records_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UserGiftBagInfo userGiftBagInfo) {
        holder.setText(R.id.tv_gift_name,userGiftBagInfo.getGiftBagName());
        holder.setText(R.id.tv_package_number,"礼包号："+userGiftBagInfo.getCdk());
        holder.setText(R.id.tv_term_validity,"有效期："+userGiftBagInfo.getValidEndTime());
        // The background drawable is rebuilt on every bind from the main colour, with a corner
        // value of 14.
        holder.getViewOrNull(R.id.tv_gift_copy).setBackground(AtImageUtils.setStateBg(getContext(),
                getContext().getResources().getColor(R.color.main_color), 14));
        holder.setText(R.id.tv_gift_type,userGiftBagInfo.getBagFormStr());
    }
}
