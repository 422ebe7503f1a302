/*
 * Read-only tag of id and text; no constructor or setter assigns either field.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;

public class CommonlyTags implements Serializable {
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
