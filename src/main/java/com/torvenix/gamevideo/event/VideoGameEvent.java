/*
 * Carries a comment count and a position together with a video id string; the count and position
 * start at 0 and the id is null until set.
 */
package com.torvenix.gamevideo.event;

public class VideoGameEvent {
    private int commentNum;
    private int position;
    private String videoId;

    public int getCommentNum() {
        return commentNum;
    }

    public int getPosition() {
        return position;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
