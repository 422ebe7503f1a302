package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Post detail answer: blocks of the page.
 */
public class ModelInfo implements Serializable {
    public String state;
    public String msg;
    public ArrayList<ModelPageInfo> show_modelData_list;
}
