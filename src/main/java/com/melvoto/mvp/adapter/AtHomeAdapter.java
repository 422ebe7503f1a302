/*
 * Fills each product-square row of adapter_transaction from an AtHomeBean. One row type serves
 * both listed and sold items, and a null check on clinchTime decides which price and which time
 * appear.
 */
package com.melvoto.mvp.adapter;

import androidx.annotation.Nullable;

import com.melvoto.R;
import com.melvoto.mvp.bean.AtHomeBean;
import com.melvoto.utils.DataFormatUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;

import java.util.List;

/**
 * 商品广场适配器
 **/
public class AtHomeAdapter extends BaseQuickAdapter<AtHomeBean, BaseViewHolder> implements LoadMoreModule {

    public AtHomeAdapter(@Nullable List<AtHomeBean> data) {
        super(R.layout.adapter_transaction, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AtHomeBean bean) {
        BmImageLoader.displayImage(getContext(), bean.getIcon(), helper.getView(R.id.iv_game_icon));
        // When clinchTime is null the row shows price and shelvesTime; otherwise it shows amount
        // and clinchTime. Example: clinchTime null with price set shows the formatted price beside
        // shelvesTime. A clinchTime of "" is not null, so it still takes the sold branch.
        helper.setText(R.id.tv_game_name, bean.getGameName())
                .setText(R.id.tv_tradeTitle, bean.getTradeTitle())
                .setText(R.id.tv_price, DataFormatUtils.centToYuanRemoveDecimal(bean.getClinchTime() == null ? bean.getPrice() : bean.getAmount()))
                .setText(R.id.tv_time, bean.getClinchTime() == null ? bean.getShelvesTime() : bean.getClinchTime());
    }
}
