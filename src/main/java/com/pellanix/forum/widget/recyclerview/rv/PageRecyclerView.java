/*
 * Keeps RecyclerView's three constructors, so the list can be built in code or inflated from a
 * layout, with or without a default style, and then set up by init.
 */
package com.pellanix.forum.widget.recyclerview.rv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The forum's list view: init sets its layout manager and adapter in one call.
 */
public class PageRecyclerView extends RecyclerView {

    public PageRecyclerView(@NonNull Context context) {
        super(context);
    }

    public PageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The layout manager goes in before the adapter, so a PageRecyclerViewAdapter's
     * onAttachedToRecyclerView, which runs inside setAdapter, already finds a GridLayoutManager
     * and can install its span lookup.
     */
    public void init(LayoutManager layoutManager, boolean hasFixedSize, Adapter<?> adapter) {
        setLayoutManager(layoutManager);
        setHasFixedSize(hasFixedSize);
        setAdapter(adapter);
    }
}
