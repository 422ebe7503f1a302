/*
 * Callback for a chosen comment sort order and its label.
 */
package com.pellanix.forum.ui.interfaces;


public interface CommentSortModeListener {
    void onSortSelect(String asc_desc_state, String sortLabel);
}
