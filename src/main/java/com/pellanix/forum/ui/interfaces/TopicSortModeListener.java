/*
 * Callback for a chosen topic sort: b_host, asc_desc and commentday.
 */
package com.pellanix.forum.ui.interfaces;


public interface TopicSortModeListener {
    void onSortSelect(String b_host, String asc_desc, String commentday);
}
