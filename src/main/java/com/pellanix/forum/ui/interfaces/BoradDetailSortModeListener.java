/*
 * Callback for a chosen board detail sort: timeType, isBadSsce and its sortTitle.
 */
package com.pellanix.forum.ui.interfaces;


public interface BoradDetailSortModeListener {
    void onSortSelect(String timeType, String isBadSsce, String sortTitle);
}
