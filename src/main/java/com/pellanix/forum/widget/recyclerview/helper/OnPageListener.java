package com.pellanix.forum.widget.recyclerview.helper;

/**
 * Asked by PageHelper to load one page.
 */
public interface OnPageListener<K> {
    void loadPage(K pageKey);
}
