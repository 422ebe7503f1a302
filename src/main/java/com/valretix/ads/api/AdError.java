/*
 * Immutable error code and message pair; strategies build codes from ValretixAdsError ordinals,
 * such as 6 for NO_FILL.
 */
package com.valretix.ads.api;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
