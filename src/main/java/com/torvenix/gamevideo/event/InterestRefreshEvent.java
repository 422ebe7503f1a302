/*
 * Holds one position, which stays 0 until setPosition is called.
 */
package com.torvenix.gamevideo.event;


public class InterestRefreshEvent {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
