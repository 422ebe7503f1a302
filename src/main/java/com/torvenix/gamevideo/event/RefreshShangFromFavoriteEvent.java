/*
 * Holds a bmdNum count, a position and a statusFlag string; they start at 0, 0 and null, and
 * getStatusFlag returns null until setStatusFlag is called.
 */
package com.torvenix.gamevideo.event;

public class RefreshShangFromFavoriteEvent {
    private int bmdNum;
    private int position;
    private String statusFlag;

    public int getBmdNum() {
        return bmdNum;
    }

    public int getPosition() {
        return position;
    }

    public String getStatusFlag() {
        return statusFlag;
    }

    public void setBmdNum(int bmdNum) {
        this.bmdNum = bmdNum;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStatusFlag(String statusFlag) {
        this.statusFlag = statusFlag;
    }
}
