package com.torvenix.gamevideo.bean;

import java.io.Serializable;

/**
 * The game picked in the game search, handed back to the release screen.
 */
public class GVSearchBus implements Serializable {
    private String id;
    private String name;

    public GVSearchBus(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
