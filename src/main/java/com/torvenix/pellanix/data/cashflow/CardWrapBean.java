/*
 * Bundles the card and voucher lists for one request with their totals, a status text, and a
 * requestStatus flag that the sole constructor requires.
 */
package com.torvenix.pellanix.data.cashflow;

import java.util.List;

public class CardWrapBean {

    /**
     * The totals are stored separately and are not checked against the list sizes.
     */
    private int bmbCardTotal;
    private String status;
    private int voucherTotal;
    /**
     * Both lists stay null until their setters run. The setters keep the caller's list reference,
     * so later changes to that list show through here.
     */
    private List<BmCardBean> bmbCards;
    private List<CashCouponBean> vouchers;
    private boolean requestStatus;

    public CardWrapBean(boolean requestStatus){
        this.requestStatus = requestStatus;
    }

    public int getBmbCardTotal() {
        return bmbCardTotal;
    }

    public String getStatus() {
        return status;
    }

    public int getVoucherTotal() {
        return voucherTotal;
    }

    public void setBmbCardTotal(int bmbCardTotal) {
        this.bmbCardTotal = bmbCardTotal;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVoucherTotal(int voucherTotal) {
        this.voucherTotal = voucherTotal;
    }

    public List<BmCardBean> getBmbCards() {
        return bmbCards;
    }

    public void setBmbCards(List<BmCardBean> bmbCards) {
        this.bmbCards = bmbCards;
    }

    public List<CashCouponBean> getVouchers() {
        return vouchers;
    }

    public void setVouchers(List<CashCouponBean> vouchers) {
        this.vouchers = vouchers;
    }

    public boolean isRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(boolean requestStatus) {
        this.requestStatus = requestStatus;
    }
}
