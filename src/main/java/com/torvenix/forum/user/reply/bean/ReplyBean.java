/*
 * Holds one reply record as a plain mutable data object with a getter and setter per field. The
 * presenter passes lists of these records from the model straight to the view. The list fragment
 * reads the record on a click, using state and target_id to decide which screen to open.
 */
package com.torvenix.forum.user.reply.bean;

public class ReplyBean {

    private String forum_id;
    private String is_praise;
    /**
     * One of only two int fields (with reply_num). Every other field, including ids and
     * create_time, is kept as a String.
     */
    private int praise_num;
    private String reply_id;
    private int reply_num;
    /**
     * Passed on as the "id" extra when a video screen opens, or as the "topicId" argument when a
     * topic screen opens, depending on state.
     */
    private String target_id;
    private String title;
    private String user_id;
    private String user_nick;
    private String reply_content;
    /**
     * The list fragment compares this with "1" (opens the video screen) and "2" (opens the topic
     * screen). A click on a record with any other value does nothing.
     */
    private String state;
    private String comment_content;
    private String forum_name;
    /**
     * Kept as the raw string the data arrives with; it is not parsed to a date anywhere here.
     */
    private String create_time;

    public String getForum_id() {
        return forum_id;
    }

    public void setForum_id(String forum_id) {
        this.forum_id = forum_id;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public String getReply_id() {
        return reply_id;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getForum_name() {
        return forum_name;
    }

    public void setForum_name(String forum_name) {
        this.forum_name = forum_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }


}
