package com.melvoto.mvp.bean;

/**
 * 充值 / 支付成功的事件
 */
public class RechargeSuccessBus {
}
