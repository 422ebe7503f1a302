package com.torvenix.plugin.pay.http.bean;

import java.util.List;

/**
 * The pay channels the server offers (status 1 when the list is valid).
 */
public class JokePayChannelBean {

    private int status;
    private String msg;
    private List<PayChannelBean> content;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<PayChannelBean> getContent() {
        return content;
    }

    /** One channel: its mode (Alipay, WeChatPay, Unionpay, Qpay, Jdpay, BankPay), button text, discount and way. */
    public static class PayChannelBean {
        private String paymentMode;
        private String payButtonName;
        private double discount;
        private String transWay;

        public String getPaymentMode() {
            return paymentMode;
        }

        public String getPayButtonName() {
            return payButtonName;
        }

        public double getDiscount() {
            return discount;
        }

        /** How the channel pays: "appalipay" (in the app), "wapappwmalipay" or "wapappwmwechatpay" (a web page). */
        public String getTransWay() {
            return transWay;
        }
    }
}
