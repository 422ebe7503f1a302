/*
 * One entry: a time string and an int amount, while the total in GVShortVideoReturnBean is a
 * string.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;

public class GVShortVideoReturnItem implements Serializable {
    private String create_time_str;
    private int dou_num;

    public String getCreate_time_str() {
        return create_time_str;
    }

    public int getDou_num() {
        return dou_num;
    }
}
