package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * Answer of giving a reward.
 */
public class Rewardinfo implements Serializable {
    public String state;
    public String msg;
}
