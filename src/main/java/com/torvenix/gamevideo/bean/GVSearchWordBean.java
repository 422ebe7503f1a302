/*
 * A single search word, read-only through its getter.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;

public class GVSearchWordBean implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
