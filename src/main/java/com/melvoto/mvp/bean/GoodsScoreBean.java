/*
 * Holds one rating: an int star value with no range check, and a free-text remark.
 */
package com.melvoto.mvp.bean;

/**
 * 商品评分
 */
public class GoodsScoreBean {

    private int star;
    private String remark;

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
