/*
 * Holds a product's recommend state: a count, a description text and a status int whose values are
 * not interpreted here.
 */
package com.melvoto.mvp.bean;

/**
 * 商品推荐置顶状态
 */
public class GoodsRecommendBean {

    /**
     * Count and status are independent ints, and neither is derived from the other in this class.
     */
    private int recommendCount;
    private String recommendDesc;
    private int recommendStatus;

    public int getRecommendCount() {
        return recommendCount;
    }

    public void setRecommendCount(int recommendCount) {
        this.recommendCount = recommendCount;
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public void setRecommendDesc(String recommendDesc) {
        this.recommendDesc = recommendDesc;
    }

    public int getRecommendStatus() {
        return recommendStatus;
    }

    public void setRecommendStatus(int recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

}
