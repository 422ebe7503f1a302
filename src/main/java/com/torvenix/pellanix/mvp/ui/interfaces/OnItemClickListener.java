package com.torvenix.pellanix.mvp.ui.interfaces;

import android.view.View;

/**
 * Clicks and long clicks on a row of a RecyclerView adapter, with the row's position.
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
