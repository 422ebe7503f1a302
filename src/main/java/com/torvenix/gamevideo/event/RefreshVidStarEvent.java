/*
 * Pairs a star count with a video id string instead of a position; the id stays null until
 * setVideoId is called.
 */
package com.torvenix.gamevideo.event;

public class RefreshVidStarEvent {
    private int starNum;
    private String videoId;

    public int getStarNum() {
        return starNum;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
