package com.torvenix.pellanix.mvp.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a row of the vertical app lists; the row view itself (an app item view) is bound through
 * itemView.
 */
public class BmHomepageVViewHolder extends RecyclerView.ViewHolder {

    public BmHomepageVViewHolder(View itemView) {
        super(itemView);
    }
}
