/*
 * Event carrying a game id and name for filtering goods by that game.
 */
package com.melvoto.mvp.bean;

/**
 * 按游戏筛选商品的事件
 */
public class SearchBus {
    public int id;
    public String name;

    public SearchBus(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
