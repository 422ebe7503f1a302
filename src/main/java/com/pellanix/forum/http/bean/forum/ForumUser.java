package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A forum user as shown beside a board (moderator).
 */
public class ForumUser implements Serializable {
    public String id;
    public String user_nick;
    public String new_head_url;
    public ArrayList<TitleInfo> list_title_img;
}
