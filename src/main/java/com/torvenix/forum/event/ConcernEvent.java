package com.torvenix.forum.event;

/**
 * Posted when the user follows (state 1) or unfollows (state 0) another user.
 */
public class ConcernEvent {
    private int state;
    private String userId;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
