/*
 * Wraps a list of GVUserBHInfo entries so they can travel as the user_behaviour field of
 * VideoHomeDataRequest.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;
import java.util.List;

public class GVUserBehaviour implements Serializable {
    private List<GVUserBHInfo> list;

    public List<GVUserBHInfo> getList() {
        return list;
    }

    public void setList(List<GVUserBHInfo> list) {
        this.list = list;
    }
}
