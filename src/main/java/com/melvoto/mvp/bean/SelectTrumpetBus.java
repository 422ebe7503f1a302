/*
 * Event carrying the chosen child account id and its name; both public fields are set in the
 * constructor.
 */
package com.melvoto.mvp.bean;

/**
 * 选好小号后发出的事件
 */
public class SelectTrumpetBus {
    public int childUserId;
    public String name;

    public SelectTrumpetBus(int childUserId, String name) {
        this.childUserId = childUserId;
        this.name = name;
    }
}
