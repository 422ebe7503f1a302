/*
 * Presents one list as three runs of rows: the header views, then every row of the wrapped
 * adapter, then the footer views. getItemViewType and onBindViewHolder split positions by the
 * header count and the inner row count. View types carry a header or footer index back into
 * onCreateViewHolder. An observer keeps the outer positions in step with changes the wrapped
 * adapter reports. Header and footer rows get holders around their stored views and are never
 * bound.
 */
package com.torvenix.pellanix.mvp.ui.adapter.recyclerviewadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter with header views above its rows and footer views below them.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types run upward from the lowest int and footer types from 1000 above it, so the two
     * stay apart while there are fewer than 1000 headers; the wrapped adapter's own types must not
     * fall in either range, or its rows would be taken for headers or footers.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1000;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> inner;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> inner) {
        this.inner = inner;
        // The wrapped adapter's changes are passed on, shifted past the header rows.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                // RecyclerView routes both forms of notifyItemRangeChanged to this three-argument
                // callback, so one override covers them; with 2 headers, a change at inner
                // position 3 is reported at outer position 5.
                notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + headers.size(), toPosition + headers.size());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        int innerCount = inner.getItemCount();
        if (position < headers.size() + innerCount) {
            return inner.getItemViewType(position - headers.size());
        }
        // Example: with 2 headers and 5 inner rows, position 7 gives 7 - 2 - 5 = 0, the first
        // footer, so its type is TYPE_FOOTER itself.
        return TYPE_FOOTER + position - headers.size() - innerCount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            // The header index comes back out of the type, and the holder wraps the stored view
            // itself rather than inflating a new one.
            return new RecyclerView.ViewHolder(headers.get(viewType - TYPE_HEADER)) { };
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            return new RecyclerView.ViewHolder(footers.get(viewType - TYPE_FOOTER)) { };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int innerPosition = position - headers.size();
        if (innerPosition >= 0 && innerPosition < inner.getItemCount()) {
            inner.onBindViewHolder(holder, innerPosition);
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount() + footers.size();
    }
}
