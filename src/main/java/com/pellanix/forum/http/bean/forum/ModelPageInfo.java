package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One block of a page: its list of model data.
 */
public class ModelPageInfo implements Serializable {
    public String model_type;
    public ArrayList<TopicInfo> model_data_list;
}
