/*
 * Mutable holder pairing a star count with a position, both 0 until the setters fill them.
 */
package com.torvenix.gamevideo.event;

public class RefreshStarEvent {
    private int starNum;
    private int position;

    public int getPosition() {
        return position;
    }

    public int getStarNum() {
        return starNum;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }
}
