package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Board groups of the community page.
 */
public class BoradBean implements Serializable {
    public String state;
    public String msg;
    public ArrayList<BoradItem> show_modelData_list;
}
