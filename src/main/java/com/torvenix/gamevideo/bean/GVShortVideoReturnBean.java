/*
 * A string total all_dou_num plus a list of GVShortVideoReturnItem entries; only the list has a
 * setter, so the total stays as received.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;
import java.util.List;

public class GVShortVideoReturnBean implements Serializable {
    private String all_dou_num;
    private List<GVShortVideoReturnItem> list;

    public String getAll_dou_num() {
        return all_dou_num;
    }

    public List<GVShortVideoReturnItem> getList() {
        return list;
    }

    public void setList(List<GVShortVideoReturnItem> list) {
        this.list = list;
    }
}
