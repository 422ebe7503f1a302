/*
 * A batch of replies plus the is_more flag for whether more remain.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;
import java.util.List;

public class GVCommentReplys implements Serializable {
    private boolean is_more;
    private List<GVCommentReply> replys;

    public boolean isIs_more() {
        return is_more;
    }

    public List<GVCommentReply> getReplys() {
        return replys;
    }
}
