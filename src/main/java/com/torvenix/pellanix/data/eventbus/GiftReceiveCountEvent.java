/*
 * Carries two separate counts, one for gifts with a CDK and one for gifts without. The constructor
 * sets them and the setters can change them later. Neither count is summed or range-checked here.
 */
package com.torvenix.pellanix.data.eventbus;

/**
 *  自己数据的总和
 *  处理礼包领取数量变化EventBus
 */
public class GiftReceiveCountEvent {

    private int count;  // 有CDK的礼包数量
    private int noCdkTotal;// 无CDK的礼包数量

    /**
     * The counts are kept apart, so a receiver that needs the total must add them itself.
     */
    public GiftReceiveCountEvent(int count, int noCdkTotal) {
        this.count = count;
        this.noCdkTotal = noCdkTotal;
    }

    public int getCount() {
        return count;
    }

    public int getNoCdkTotal() {
        return noCdkTotal;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNoCdkTotal(int noCdkTotal) {
        this.noCdkTotal = noCdkTotal;
    }
}
