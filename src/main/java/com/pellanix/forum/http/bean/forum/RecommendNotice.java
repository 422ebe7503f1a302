package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * A notice on the recommend page.
 */
public class RecommendNotice implements Serializable {
    public String id;
    public String b_notice_name;
    public String b_post_id;
}
