/*
 * Mutable holder pairing a comment count with a position; both start at 0 and are set only through
 * the setters.
 */
package com.torvenix.gamevideo.event;

public class GVReleaseCommentFromSearchEvent {
    private int commentNum;
    private int position;

    public int getCommentNum() {
        return commentNum;
    }

    public int getPosition() {
        return position;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setPosition(int position) {
        this.position = position;
    }



}
