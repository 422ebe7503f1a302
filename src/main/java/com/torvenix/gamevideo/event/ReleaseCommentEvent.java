/*
 * Holds a comment count, a position and a statusFlag string; they start at 0, 0 and null, and
 * getStatusFlag returns null until setStatusFlag is called.
 */
package com.torvenix.gamevideo.event;

public class ReleaseCommentEvent {
    private int commentNum;
    private int position;
    private String statusFlag;

    public int getCommentNum() {
        return commentNum;
    }

    public int getPosition() {
        return position;
    }

    public String getStatusFlag() {
        return statusFlag;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStatusFlag(String statusFlag) {
        this.statusFlag = statusFlag;
    }



}
