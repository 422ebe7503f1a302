/*
 * Holds one order number string. The no-argument constructor leaves it null, and the other
 * constructor sets it once, since there is no setter.
 */
package com.torvenix.pellanix.data.eventbus;

/**
 * 购买Vip礼包接口调用成功事件
 */
public class VipGiftBuySuccessEvent {

    //订单信息
    private String bmbOrderNo;


    public String getBmbOrderNo() {
        return bmbOrderNo;
    }

    public VipGiftBuySuccessEvent(String bmbOrderNo) {
        this.bmbOrderNo = bmbOrderNo;
    }

    public VipGiftBuySuccessEvent() {
    }
}
