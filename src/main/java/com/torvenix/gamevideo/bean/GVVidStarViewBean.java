/*
 * Bundles a video id and a list position with the LikeButton and TextView that show that video's
 * star state, so one object carries both the data and the views to update. Every field has a
 * getter and a setter, and there is no constructor.
 */
package com.torvenix.gamevideo.bean;

import android.widget.TextView;
import com.torvenix.gamevideo.weiget.like.LikeButton;
import java.io.Serializable;

public class GVVidStarViewBean implements Serializable {
    private String videoId;
    private int position;
    /**
     * Set after construction, as starNumTv is; each getter returns null until its setter has been
     * called.
     */
    private LikeButton starBtn;
    private TextView starNumTv;

    public String getVideoId() {
        return videoId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public LikeButton getStarBtn() {
        return starBtn;
    }

    public void setStarBtn(LikeButton starBtn) {
        this.starBtn = starBtn;
    }

    public TextView getStarNumTv() {
        return starNumTv;
    }

    public void setStarNumTv(TextView starNumTv) {
        this.starNumTv = starNumTv;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
