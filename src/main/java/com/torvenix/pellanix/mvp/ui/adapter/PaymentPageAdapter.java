/*
 * Binds payment channels to rows, choosing an icon from the channel's payment-mode string and
 * showing a discount badge when one applies. The layout and icons come from one resource package
 * and the discount views from another, so both ids are referenced by their full class names.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvoto.utils.AtImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.forum.R;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;

import java.util.List;

public class PaymentPageAdapter extends BaseQuickAdapter<JokePayChannelBean.PayChannelBean, BaseViewHolder>  implements LoadMoreModule {

    public PaymentPageAdapter(@Nullable List<JokePayChannelBean.PayChannelBean> data) {
        super(R.layout.joke_item_paychannel, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, JokePayChannelBean.PayChannelBean item) {
        // The match is on exact, case-sensitive strings. Unionpay and BankPay share the same icon,
        // and any unrecognized mode falls back to the generic logo.
        switch (item.getPaymentMode()) {
            case "Alipay":
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_zhifubao);
                break;
            case "Unionpay":
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_unionpay);
                break;
            case "BankPay":
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_unionpay);
                break;
            case "WeChatPay":
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_weixin);
                break;
            case "Qpay":
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_qq_wallet);
                break;
            default:
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_logo);
                break;
        }

        holder.setText(R.id.joke_item_pay_name, item.getPayButtonName());
        // A discount of zero or less hides the whole discount container. A positive value is shown
        // followed by "折".
        if (item.getDiscount() > 0) {
            holder.setGone(com.xytx.alwzs.R.id.linear_pay_discount, false);
            holder.setText(com.xytx.alwzs.R.id.joke_item_pay_discount, item.getDiscount() + "折");
            TextView discount = holder.getViewOrNull(com.xytx.alwzs.R.id.joke_item_pay_discount);
            // Each bind builds a new background in the orange color with a corner value of 3.
            discount.setBackground(AtImageUtils.setTextViewBg(getContext(), getContext().getResources().getColor(com.xytx.alwzs.R.color.color_ff7f2c), 3));
        } else {
            holder.setGone(com.xytx.alwzs.R.id.linear_pay_discount, true);
        }
    }


}
