package com.pellanix.basecommonlib.entity;

/**
 * Holds a jump type and jump URL set through setters; the type reads 0 and the URL null until set.
 */
public class TransferGameCenterEvent {

   private int mJumpType;

   private String mJumpUrl;

    public int getJumpType() {
        return mJumpType;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public void setJumpType(int mJumpType) {
        this.mJumpType = mJumpType;
    }

    public void setJumpUrl(String mJumpUrl) {
        this.mJumpUrl = mJumpUrl;
    }
}
