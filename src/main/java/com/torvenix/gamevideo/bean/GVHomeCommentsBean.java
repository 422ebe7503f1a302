/*
 * Comment data for one video: hot and ordinary comment lists share the GVHotOrdComments type, plus
 * tags, the total comment count and an is_more flag. Only tags has a setter, so the tag list alone
 * can be replaced.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;
import java.util.List;

public class GVHomeCommentsBean implements Serializable {
    private List<GVHotOrdComments> hot_comments;
    private List<GVHotOrdComments> ordinary_comments;
    private List<GVCommentTag> tags;
    private int video_comment_num;
    private boolean is_more;

    public List<GVHotOrdComments> getHot_comments() {
        return hot_comments;
    }

    public List<GVHotOrdComments> getOrdinary_comments() {
        return ordinary_comments;
    }

    public List<GVCommentTag> getTags() {
        return tags;
    }

    public void setTags(List<GVCommentTag> tags) {
        this.tags = tags;
    }

    public int getVideo_comment_num() {
        return video_comment_num;
    }

    public boolean isIs_more() {
        return is_more;
    }
}
