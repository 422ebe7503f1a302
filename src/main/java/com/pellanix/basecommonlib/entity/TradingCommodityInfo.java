/*
 * A Serializable pair of a goods item's status and its order number, with plain getters and
 * setters.
 */
package com.pellanix.basecommonlib.entity;

import java.io.Serializable;

/**
 * State of a traded goods item and its order.
 */
public class TradingCommodityInfo implements Serializable {

    /**
     * status is free text rather than a number, so comparisons must be exact string matches.
     */
    private String status;
    private String orderNo;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
