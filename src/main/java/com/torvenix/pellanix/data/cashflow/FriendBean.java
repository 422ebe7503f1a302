/*
 * Holds referral summary data: an explanation text, a header image URL, a count of invited users,
 * and a total amount kept both as an int and as display text.
 */
package com.torvenix.pellanix.data.cashflow;

/**
 * @ProjectName: PellaNix
 * @ClassName: FriendBean
 * @Description: 推荐好友管理
 */
public class FriendBean {
    private String explain;
    private String headPageImgUrl;
    /**
     * The invitationUsers count defaults to 0 until set.
     */
    private int invitationUsers;
    /**
     * The totalAmount and totalAmountStr fields are stored separately. setTotalAmount does not
     * update the text, so callers set both when either changes.
     */
    private int totalAmount;
    private String totalAmountStr;

    public String getExplain() {
        return explain;
    }

    public String getHeadPageImgUrl() {
        return headPageImgUrl;
    }

    public int getInvitationUsers() {
        return invitationUsers;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public String getTotalAmountStr() {
        return totalAmountStr;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setHeadPageImgUrl(String headPageImgUrl) {
        this.headPageImgUrl = headPageImgUrl;
    }

    public void setInvitationUsers(int invitationUsers) {
        this.invitationUsers = invitationUsers;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalAmountStr(String totalAmountStr) {
        this.totalAmountStr = totalAmountStr;
    }
}
