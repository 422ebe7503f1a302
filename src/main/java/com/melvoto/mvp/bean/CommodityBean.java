/*
 * Groups a product's details with its related products. The related list reuses AtHomeBean, the
 * item type AtHomeAdapter binds.
 */
package com.melvoto.mvp.bean;

import java.util.List;

/**
 * 商品详情：商品本身和相关商品
 */
public class CommodityBean {

    private GoodsDetailsBean goodsDetails;
    /**
     * Null until it is set, so code that reads it must handle null as well as an empty list.
     */
    private List<AtHomeBean> relGoodsList;

    public GoodsDetailsBean getGoodsDetails() {
        return goodsDetails;
    }

    public void setGoodsDetails(GoodsDetailsBean goodsDetails) {
        this.goodsDetails = goodsDetails;
    }

    public List<AtHomeBean> getRelGoodsList() {
        return relGoodsList;
    }

    public void setRelGoodsList(List<AtHomeBean> relGoodsList) {
        this.relGoodsList = relGoodsList;
    }

}
