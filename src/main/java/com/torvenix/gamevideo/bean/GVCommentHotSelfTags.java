/*
 * Groups hot, user and common tag lists; the getters hand out the stored lists themselves, so
 * changes made by callers show here.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;
import java.util.List;

public class GVCommentHotSelfTags implements Serializable {
    private List<HotTags> hot_tags;
    private List<UserTags> user_tags;
    private List<CommonlyTags> commonly_tags;

    public List<HotTags> getHot_tags() {
        return hot_tags;
    }

    public List<UserTags> getUser_tags() {
        return user_tags;
    }

    public List<CommonlyTags> getCommonly_tags() {
        return commonly_tags;
    }
}
