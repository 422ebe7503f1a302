/*
 * Order reply whose fields are all public with no accessors, so they are read and written
 * directly. content bundles the order numbers, notify address, app id, signature and a long
 * amount.
 */
package com.melvoto.mvp.bean;

/**
 * 下单返回：订单号、回调地址、签名等，交给支付插件使用。
 */
public class AtSdkPayOrderBean {

    public int status;
    public String msg;
    public ContentBean content;

    public static class ContentBean {
        public String orderNo;
        public String bmbOrderNo;
        public String notifyUrl;
        public String attach;
        public String appId;
        public String signature;
        public long amount;
    }
}
