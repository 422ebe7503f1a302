package com.melvoto.mvp.bean;

/**
 * 刷新交易页面事件
 */
public class RefreshTransactionPageEvent {
}
