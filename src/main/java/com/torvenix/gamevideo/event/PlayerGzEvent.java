/*
 * Holds a boolean follow state and a follow string, each set by its own constructor while the
 * other keeps its default; getFollow turns a null string into an empty one.
 */
package com.torvenix.gamevideo.event;

public class PlayerGzEvent {
    private boolean isGz;//关注状态
    private String follow;

    public PlayerGzEvent(boolean mIsGz) {
        isGz = mIsGz;
    }

    public String getFollow() {
        return follow == null ? "" : follow;
    }

    public boolean isGz() {
        return isGz;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public void setGz(boolean gz) {
        isGz = gz;
    }

    public PlayerGzEvent(String follow) {
        this.follow = follow;
    }
}
