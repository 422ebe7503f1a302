/*
 * A top-level comment, used for both hot and ordinary lists: author, text, time, avatar, head
 * frame, praise state, a list of replies and title images. Only is_praise and praise_num have
 * setters.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;
import java.util.List;

public class GVHotOrdComments implements Serializable {
    private int id;
    private String user_id;
    private String user_nick;
    private String content;
    private String create_time;
    private GameVideoHeadframeBean head_frame;
    private String head_url;
    /**
     * is_praise is a string flag; update praise_num alongside it so the shown count matches.
     */
    private String is_praise;
    private int praise_num;
    private List<GVCommentReply> replys;
    private List<GVTitleInfos> title_infos;
    /**
     * reply_is_more tells whether replies beyond the replys list remain; GVCommentReplys carries
     * the same kind of flag for further batches.
     */
    private boolean reply_is_more;

    public int getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public GameVideoHeadframeBean getHead_frame() {
        return head_frame;
    }

    public String getHead_url() {
        return head_url;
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

    public List<GVCommentReply> getReplys() {
        return replys;
    }

    public List<GVTitleInfos> getTitle_infos() {
        return title_infos;
    }

    public boolean isReply_is_more() {
        return reply_is_more;
    }
}
