/*
 * Mutable holder of a user id, a position and a gz flag; until their setters run, the fields stay
 * null, 0 and false.
 */
package com.torvenix.gamevideo.event;


public class GVGzEvent {
    private String userId;
    private int position;
    private boolean gz;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isGz() {
        return gz;
    }

    public void setGz(boolean gz) {
        this.gz = gz;
    }
}
