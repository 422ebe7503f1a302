/*
 * Keeps an app id with a discount and a summed face amount, stored as given with no arithmetic.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

public class DiscountAndAmountInfo implements Serializable {
    private int appId;

    /**
     * discount is a double, so arithmetic on it can drift: 0.1 * 3 evaluates to
     * 0.30000000000000004.
     */
    private double discount;

    private int faceAmountSum;

    public int getAppId() {
        return appId;
    }

    public double getDiscount() {
        return discount;
    }

    public int getFaceAmountSum() {
        return faceAmountSum;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setFaceAmountSum(int faceAmountSum) {
        this.faceAmountSum = faceAmountSum;
    }
}
