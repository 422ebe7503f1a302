/*
 * Holds one piece of notice text; content stays null until set.
 */
package com.melvoto.mvp.bean;

/**
 * 一条须知文案
 */
public class NotesBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
