/*
 * Plain holder for the two values an apply or purchase call returns: a numeric id and an
 * order-number string.
 */
package com.melvoto.mvp.bean;

/**
 * 申请交易 / 购买商品的结果
 */
public class ApplyBean {

    /**
     * An int field, so it reads 0 until it is set.
     */
    private int id;
    private String orderNo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

}
