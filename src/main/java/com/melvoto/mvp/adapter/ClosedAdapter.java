/*
 * Shows closed trades in the in_sale_item layout, which InAuditAdapter and InSaleAdapter also use.
 * Unlike the in-audit list, it hides both action buttons on every row, so a closed item offers
 * neither cancel nor re-edit.
 */
package com.melvoto.mvp.adapter;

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
 * 已关闭适配器
 **/
public class ClosedAdapter extends BaseQuickAdapter<InAuditBean, BaseViewHolder> implements LoadMoreModule {

    public ClosedAdapter(@Nullable List<InAuditBean> data) {
        super(R.layout.in_sale_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InAuditBean bean) {
        BmImageLoader.displayImage(getContext(), bean.getIcon(), helper.getView(R.id.iv_game_icon));
        // Both setGone calls pass true on every bind instead of relying on the layout's defaults,
        // so no closed row can show an action. Price is the listing price, and the status text is
        // auditStatusName exactly as it was set.
        helper.setText(R.id.tv_game_name, bean.getGameName())
                .setText(R.id.tv_tradeTitle, bean.getTradeTitle())
                .setText(R.id.tv_price, DataFormatUtils.centToYuanRemoveDecimal(bean.getPrice()))
                .setText(R.id.tv_status, bean.getAuditStatusName())
                .setText(R.id.tv_time, bean.getCreateTime())
                .setGone(R.id.tv_cancel_transaction, true)
                .setGone(R.id.tv_re_edit, true);
    }
}
