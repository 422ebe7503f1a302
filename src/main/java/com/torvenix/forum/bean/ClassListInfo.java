/*
 * Holds one post class of a board as three strings: an id, a name and a choice type. It implements
 * Serializable so it can be put into an Intent or Bundle extra.
 */
package com.torvenix.forum.bean;

import java.io.Serializable;

/**
 * A post class of a board.
 */
public class ClassListInfo implements Serializable {
    private String class_id;
    private String class_name;
    private String choice_type;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getChoice_type() {
        return choice_type;
    }

    public void setChoice_type(String choice_type) {
        this.choice_type = choice_type;
    }
}
