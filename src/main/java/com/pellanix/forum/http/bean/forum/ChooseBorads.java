package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Boards a post may be moved to.
 */
public class ChooseBorads implements Serializable {
    public String state;
    public String msg;
    public ArrayList<BForumInfo> data;
}
