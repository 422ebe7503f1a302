/*
 * Holds one user entry for a reply list: counters for fans, praise, published and released items,
 * avatar and avatar-frame URLs, id and nickname. It also holds two boolean flags for check and
 * search state. It has only getters and setters, with no logic between the fields.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class ReplyAddUserBean implements Serializable {
    /**
     * The counters are primitive ints, so a missing value reads as 0 rather than null.
     */
    int fans_num;
    int praise_num;
    int publish_num;
    int release_num;
    String user_head_frame_url;
    String user_head_url;
    String user_id;
    String user_nick;
    /**
     * Both flags default to false. Their getters keep the is prefix, while the setters drop it
     * (setCheck, setSearch), so code looking up the setters by the field names will not find them.
     */
    boolean isCheck;
    boolean isSearch;

    public int getFans_num() {
        return fans_num;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public int getPublish_num() {
        return publish_num;
    }

    public int getRelease_num() {
        return release_num;
    }

    public String getUser_head_frame_url() {
        return user_head_frame_url;
    }

    public String getUser_head_url() {
        return user_head_url;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isSearch() {
        return isSearch;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public void setPublish_num(int publish_num) {
        this.publish_num = publish_num;
    }

    public void setRelease_num(int release_num) {
        this.release_num = release_num;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public void setUser_head_frame_url(String user_head_frame_url) {
        this.user_head_frame_url = user_head_frame_url;
    }

    public void setUser_head_url(String user_head_url) {
        this.user_head_url = user_head_url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }
}
