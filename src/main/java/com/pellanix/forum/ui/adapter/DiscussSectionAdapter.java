/*
 * Displays board items in a paged list, where each row is a ForumBoradLayout that fills itself
 * from its BoradItem.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pellanix.forum.http.bean.forum.BoradItem;
import com.pellanix.forum.ui.section.ForumBoradLayout;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerViewAdapter;
import com.pellanix.forum.widget.recyclerview.rv.PageViewHolder;
import com.xytx.alwzs.R;

public class DiscussSectionAdapter extends PageRecyclerViewAdapter<BoradItem, PageViewHolder> {
    private final Context context;
    LayoutInflater mInflater;

    public DiscussSectionAdapter(Context context) {
        super(R.layout.dz_layout_board);
        this.context = context;
    }

    @Override
    protected PageViewHolder getViewHolder(View view, int viewType) {
        // The view argument is ignored, and each holder wraps a new ForumBoradLayout built from
        // the context.
        ForumBoradLayout boradLayout = new ForumBoradLayout(context);
        return new PageViewHolder(boradLayout);
    }

    @Override
    protected void bindView(PageViewHolder holder, BoradItem item, int position, int viewType) {
        View view = holder.itemView;
        // The type check skips binding when the holder's itemView is not a ForumBoradLayout, which
        // leaves that row unchanged.
        if (view instanceof ForumBoradLayout) {
            ForumBoradLayout boradLayout = (ForumBoradLayout) view;
            boradLayout.setAdapterData(item);
        }
    }
}
