package com.torvenix.plugin.pay.http.bean;

/**
 * The order a pay channel was asked to pay: its number and, for a web channel, the page that pays it.
 */
public class JokeOrderInfoBean {

    private int status;
    private String msg;
    private ContentBean content;

    public JokeOrderInfoBean(int status, String msg, ContentBean content) {
        this.status = status;
        this.msg = msg;
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String orderNo;
        private String payUrl;

        public ContentBean(String orderNo, String payUrl) {
            this.orderNo = orderNo;
            this.payUrl = payUrl;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayUrl() {
            return payUrl;
        }
    }
}
