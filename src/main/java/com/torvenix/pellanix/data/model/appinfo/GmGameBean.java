/*
 * Holds a game request's result flag, given to the constructor, and ids, a device id and a web URL
 * set afterwards through plain setters.
 */
package com.torvenix.pellanix.data.model.appinfo;

public class GmGameBean {
    /**
     * The only constructor, so Java supplies no no-arg one and callers must pass reqResult.
     */
    public GmGameBean(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    private boolean reqResult;

    private int appId;

    private int payAppId;

    /**
     * gmAppId is a String while appId and payAppId are ints; udid and webUrl stay null until set.
     */
    private String gmAppId;
    private String udid;
    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }


    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getPayAppId() {
        return payAppId;
    }

    public void setPayAppId(int payAppId) {
        this.payAppId = payAppId;
    }

    public String getGmAppId() {
        return gmAppId;
    }

    public void setGmAppId(String gmAppId) {
        this.gmAppId = gmAppId;
    }

    private String webUrl;

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
