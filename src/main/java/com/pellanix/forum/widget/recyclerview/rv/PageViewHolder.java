package com.pellanix.forum.widget.recyclerview.rv;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of every row of a PageRecyclerViewAdapter (items, header and footer).
 */
public class PageViewHolder extends RecyclerView.ViewHolder {

    public PageViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
