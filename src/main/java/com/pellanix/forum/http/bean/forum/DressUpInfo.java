package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * A head frame or title a user owns or may buy.
 */
public class DressUpInfo implements Serializable {
    public int id;
    public String bamen_id;
    public String head_name;
    public String t_name;
    public String img_url;
    public String url;
    public String is_use;
    public String source;
    public String source_details;
}
