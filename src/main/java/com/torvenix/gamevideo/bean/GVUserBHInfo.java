/*
 * Records what a user did with one video: like, comment, complaint, game download, follow, game
 * info, giving money, interest and share flags, and watch seconds, all as strings. Every field has
 * a setter, but only video_id and is_like have getters, so the other values can be set but not
 * read back through this class.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;

public class GVUserBHInfo implements Serializable {
    private String video_id;
    /**
     * is_like is the only flag that can be read back, so current like state can be checked before
     * setting it again.
     */
    private String is_like;
    private String is_comment;
    private String is_complaint;
    private String is_down_game;
    private String is_follow;
    private String is_game_info;
    private String is_give_money;
    private String is_interest;
    private String is_share;
    /**
     * watch_all_second and watch_second are strings, so numeric times must be converted before
     * being set.
     */
    private String watch_all_second;
    private String watch_second;

    public String getVideo_id() {
        return video_id;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public void setIs_complaint(String is_complaint) {
        this.is_complaint = is_complaint;
    }

    public void setIs_down_game(String is_down_game) {
        this.is_down_game = is_down_game;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_game_info(String is_game_info) {
        this.is_game_info = is_game_info;
    }

    public void setIs_give_money(String is_give_money) {
        this.is_give_money = is_give_money;
    }

    public void setIs_interest(String is_interest) {
        this.is_interest = is_interest;
    }

    public void setIs_share(String is_share) {
        this.is_share = is_share;
    }

    public void setWatch_all_second(String watch_all_second) {
        this.watch_all_second = watch_all_second;
    }

    public void setWatch_second(String watch_second) {
        this.watch_second = watch_second;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
