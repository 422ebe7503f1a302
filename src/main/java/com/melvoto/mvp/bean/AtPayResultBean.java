/*
 * Reply to a payment-status query, shaped like AtDataObject but with its own fixed nested
 * ContentBean in place of a type parameter.
 */
package com.melvoto.mvp.bean;

/**
 * 支付结果查询
 */
public class AtPayResultBean {

    /**
     * Status of the query reply itself, separate from the payStatus held inside content.
     */
    private int status;
    private String msg;
    private ContentBean content;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Static nested, so it can be created without an outer instance. It pairs the payment state
     * with the order number it belongs to.
     */
    public static class ContentBean {
        private int payStatus;
        private String orderNo;

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }

}
