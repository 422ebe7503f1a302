/*
 * Pairs a request success flag with a url string, and neither field is checked against the other,
 * so a failed result can still carry a url.
 */
package com.torvenix.pellanix.data;

public class H5Url {
    private String url;
    private boolean requestSuccess;

    /**
     * url stays null here until setUrl is called.
     */
    public H5Url(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public String getUrl() {
        return url;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public H5Url(boolean requestSuccess, String url) {
        this.requestSuccess = requestSuccess;
        this.url = url;
    }
}
