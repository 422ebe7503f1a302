package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * A user found by the forum search.
 */
public class SearchUserData implements Serializable {
    public String id;
    public String user_nick;
    public String new_head_url;
    public String follow_state;
}
