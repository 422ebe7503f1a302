/*
 * Carries a bmdNum count and a position together with a video id string; the numbers start at 0
 * and the id is null until set.
 */
package com.torvenix.gamevideo.event;

public class VideoGameShangEvent {
    private int bmdNum;
    private int position;
    private String videoId;

    public int getBmdNum() {
        return bmdNum;
    }

    public int getPosition() {
        return position;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setBmdNum(int bmdNum) {
        this.bmdNum = bmdNum;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }



}
