/*
 * Holds a payment result as built: an outer status and message, plus a content part with the order
 * number and payStatus, where 1 means paid. Fields are set only in the constructors and read
 * through getters.
 */
package com.torvenix.plugin.pay.http.bean;

/**
 * The result of a payment: payStatus 1 when the order was paid.
 */
public class JokePayResultBean {

    private int status;
    private String msg;
    private ContentBean content;

    public JokePayResultBean(int status, String msg, ContentBean content) {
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

    /**
     * Ties the result to one order number, so it can be compared with the order under way.
     */
    public static class ContentBean {
        private String orderNo;
        private int payStatus;

        public ContentBean(String orderNo, int payStatus) {
            this.orderNo = orderNo;
            this.payStatus = payStatus;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getPayStatus() {
            return payStatus;
        }
    }
}
