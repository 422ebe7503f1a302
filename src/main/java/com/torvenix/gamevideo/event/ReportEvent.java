/*
 * Holds a position fixed by the constructor, with no setter to change it.
 */
package com.torvenix.gamevideo.event;


public class ReportEvent {
    private int position;

    public ReportEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
