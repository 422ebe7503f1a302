/*
 * Binds each payment channel to a list row. The channel's mode string is mapped to a type number,
 * and that number picks the row's icon and, for Alipay and WeChat only, an optional promo label.
 * The label texts come from the constructor and are shared by every row. The row also shows a
 * discount badge when the discount is positive, and hides its divider line when it is the last
 * item.
 */
package com.melvoto.mvp.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.melvoto.R;
import com.melvoto.utils.AtImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;

import java.util.List;

/**
 * 充值中心适配器
 */
public class AtPaymentPageAdapter extends BaseQuickAdapter<JokePayChannelBean.PayChannelBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Promo text for WeChat Pay rows; null or empty keeps their label hidden.
     */
    private String mWeChatContent;
    /**
     * Promo text for Alipay rows, with the same empty rule as the WeChat text.
     */
    private String mAliPayContent;

    public AtPaymentPageAdapter(@Nullable List<JokePayChannelBean.PayChannelBean> data, String weChat, String aliPay) {
        super(R.layout.atjoke_item_paychannel, data);
        mWeChatContent = weChat;
        mAliPayContent = aliPay;
    }

    @Override
    protected void convert(BaseViewHolder helper, JokePayChannelBean.PayChannelBean item) {
        // The label is hidden first so a recycled row that last showed an Alipay or WeChat label
        // does not carry it to another channel; only cases 0 and 2 below turn it back on.
        helper.setVisible(R.id.tv_welfare_label, false);
        String paymentMode = item.getPaymentMode();
        int itemType = -1;
        // The mode must be non-null, since a switch on a null String throws NullPointerException;
        // any mode not listed maps to -1.
        switch (paymentMode) {
            case "Alipay": //支付宝
                itemType = 0;
                break;
            case "Unionpay": //银联快捷
                itemType = 1;
                break;
            case "WeChatPay": //微信支付
                itemType = 2;
                break;
            case "Qpay": //QQ钱包
                itemType = 3;
                break;
            case "Jdpay": //京东支付
                itemType = 4;
                break;
            case "BankPay": //传统网银
                itemType = 5;
                break;
            default:
                itemType = -1;
                break;
        }
        // Unionpay (1) and BankPay (5) share one icon, and Jdpay (4) uses the same generic logo as
        // unknown modes (-1).
        switch (itemType) {
            case 0:
                helper.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_zhifubao);
                if (!TextUtils.isEmpty(mAliPayContent)) {
                    helper.setText(R.id.tv_welfare_label, mAliPayContent);
                    helper.getViewOrNull(R.id.tv_welfare_label).setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(R.color.color_FF3B30),1));
                    helper.setVisible(R.id.tv_welfare_label, true);
                }
                break;
            case 1: //银联快捷
                helper.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_unionpay);
                break;
            case 2:
                helper.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_weixin);
                if (!TextUtils.isEmpty(mWeChatContent)) {
                    helper.setText(R.id.tv_welfare_label, mWeChatContent);
                    helper.getViewOrNull(R.id.tv_welfare_label).setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(R.color.color_FF3B30),1));
                    helper.setVisible(R.id.tv_welfare_label, true);
                }
                break;
            case 3:
                helper.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_qq_wallet);
                break;
            case 4:
                helper.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_logo);
                break;
            case 5:
                helper.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_unionpay);
                break;
            default:
                helper.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_logo);
                break;
        }
        helper.setText(R.id.joke_item_pay_name, item.getPayButtonName());
        // A discount of 0 or less hides the whole discount layout; a discount of 8 shows as 8
        // followed by 折 on an orange background.
        if (item.getDiscount() > 0) {
            helper.setGone(R.id.linear_pay_discount, false);
            helper.setText(R.id.joke_item_pay_discount, new StringBuilder().append(item.getDiscount()).append("折").toString());
            helper.getViewOrNull(R.id.joke_item_pay_discount).setBackground(AtImageUtils.setTextViewBg(getContext(), getContext().getResources().getColor(R.color.color_ff7f2c), 3));
        } else {
            helper.setGone(R.id.linear_pay_discount, true);
        }
        // The row's position is found with indexOf on the data list; only the row at the last
        // index hides its divider, so the list does not end with a line.
        if (getData().indexOf(item) == getData().size() - 1) {
            helper.setVisible(R.id.adapter_line, false);
        } else {
            helper.setVisible(R.id.adapter_line, true);
        }
    }
}
