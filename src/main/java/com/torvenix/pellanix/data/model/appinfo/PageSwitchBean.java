/*
 * Holds page switch settings as four String flags and one int id, each with a plain getter and
 * setter; Strings are null and toolDataId is 0 until set, and nothing here interprets the values.
 */
package com.torvenix.pellanix.data.model.appinfo;

public class PageSwitchBean {

    public String getBmbCard() {
        return bmbCard;
    }

    public void setBmbCard(String bmbCard) {
        this.bmbCard = bmbCard;
    }

    public String getInviteActive() {
        return inviteActive;
    }

    public void setInviteActive(String inviteActive) {
        this.inviteActive = inviteActive;
    }

    public String getRechargeBmb() {
        return rechargeBmb;
    }

    public void setRechargeBmb(String rechargeBmb) {
        this.rechargeBmb = rechargeBmb;
    }

    private String bmbCard;
    private String inviteActive;
    private String rechargeBmb;
    /**
     * toolFlag and toolDataId are set separately; nothing here keeps them in step.
     */
    private String toolFlag;
    private int toolDataId;

    public String getToolFlag() {
        return toolFlag;
    }

    public void setToolFlag(String toolFlag) {
        this.toolFlag = toolFlag;
    }

    public int getToolDataId() {
        return toolDataId;
    }

    public void setToolDataId(int toolDataId) {
        this.toolDataId = toolDataId;
    }
}
