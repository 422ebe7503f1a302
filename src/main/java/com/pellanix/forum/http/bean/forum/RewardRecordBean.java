package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Rewards given to a post or by a user.
 */
public class RewardRecordBean implements Serializable {
    public String state;
    public String msg;
    public ArrayList<RewardRecordinfos> data;
    public int size;
    public String total_size;
}
