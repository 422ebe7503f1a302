package com.torvenix.pellanix.data.eventbus;

/**
 *  刷新交易页面事件
 */
public class RefreshTransactionPageEvent {

    // 刷新类型
    private int type;
}
