/*
 * Binds listings now for sale to in_sale_item rows. The price cell prefers a newPrice string
 * already stored on the bean over the server price, so a changed price can show before the list
 * reloads.
 */
package com.melvoto.mvp.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.melvoto.R;
import com.melvoto.mvp.bean.InAuditBean;
import com.melvoto.utils.DataFormatUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;

import java.util.List;

/**
 * 出售中适配器：可下架、可改价
 **/
public class InSaleAdapter extends BaseQuickAdapter<InAuditBean, BaseViewHolder> implements LoadMoreModule {

    public InSaleAdapter(@Nullable List<InAuditBean> data) {
        super(R.layout.in_sale_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InAuditBean bean) {
        BmImageLoader.displayImage(getContext(), bean.getIcon(), helper.getView(R.id.iv_game_icon));
        // 改价后列表先显示新价格（元）
        String price = !TextUtils.isEmpty(bean.getNewPrice()) ? bean.getNewPrice() : DataFormatUtils.centToYuanRemoveDecimal(bean.getPrice());
        // There are no setGone calls here, so the cancel and re-edit buttons keep whatever
        // visibility the layout gives them.
        helper.setText(R.id.tv_game_name, bean.getGameName())
                .setText(R.id.tv_tradeTitle, bean.getTradeTitle())
                .setText(R.id.tv_price, price)
                .setText(R.id.tv_status, bean.getAuditStatusName())
                .setText(R.id.tv_time, bean.getCreateTime());
    }
}
