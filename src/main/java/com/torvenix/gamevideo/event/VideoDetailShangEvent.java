/*
 * Mutable holder pairing a bmdNum count with a position, both 0 until the setters fill them.
 */
package com.torvenix.gamevideo.event;

public class VideoDetailShangEvent {
    private int bmdNum;
    private int position;

    public int getBmdNum() {
        return bmdNum;
    }

    public int getPosition() {
        return position;
    }

    public void setBmdNum(int bmdNum) {
        this.bmdNum = bmdNum;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
