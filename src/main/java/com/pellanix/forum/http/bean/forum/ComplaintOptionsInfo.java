/*
 * A complaint reason (id, text) plus a local selected flag, which stays false until setSelected
 * changes it and is reached only through its accessors.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * A complaint reason.
 */
public class ComplaintOptionsInfo implements Serializable {
    public int id;
    public String option_content;
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
