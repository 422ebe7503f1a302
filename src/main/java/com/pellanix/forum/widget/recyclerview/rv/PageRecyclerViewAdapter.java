package com.pellanix.forum.widget.recyclerview.rv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over {@link #list()} with one or more item layouts, an optional header row
 * (setHeader) and a footer row (the paging footer that PageHelper puts in). Subclasses make the
 * holder for a layout (getViewHolder, given the inflated layout and its id) and bind an item
 * (bindView); with several layouts getLayoutIndex picks the layout of an item.
 */
public abstract class PageRecyclerViewAdapter<T, H extends PageViewHolder> extends RecyclerView.Adapter<PageViewHolder> {
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;

    private final int[] layouts;
    private final int[] spans;
    private final List<T> list = new ArrayList<>();
    private PageViewHolder header;
    private View footer;
    private Runnable onFooterShown;

    public PageRecyclerViewAdapter(int layoutId) {
        this(new int[]{layoutId}, new int[]{0});
    }

    /**
     * @param layouts the item layouts, indexed by getLayoutIndex
     * @param spans   the grid span of each layout; 0 takes the whole row
     */
    public PageRecyclerViewAdapter(int[] layouts, int[] spans) {
        this.layouts = layouts;
        this.spans = spans;
    }

    public List<T> list() {
        return list;
    }

    public void setHeader(PageViewHolder header) {
        this.header = header;
        notifyDataSetChanged();
    }

    /** The paging footer; onShown runs when the footer row is bound (the list was scrolled to its end). */
    public void setFooter(View footer, Runnable onShown) {
        this.footer = footer;
        this.onFooterShown = onShown;
        notifyDataSetChanged();
    }

    /** Index into the layouts given to the constructor; 0 for a single layout. */
    public int getLayoutIndex(T t) {
        return 0;
    }

    protected abstract H getViewHolder(View itemView, int layoutId);

    protected abstract void bindView(H holder, T item, int position, int layoutIndex);

    protected void onItemClick(View view, T item, int position) {
    }

    private int headerCount() {
        return header == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return headerCount() + list.size() + (footer == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (header != null && position == 0) return TYPE_HEADER;
        if (footer != null && position == getItemCount() - 1) return TYPE_FOOTER;
        return getLayoutIndex(list.get(position - headerCount()));
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) return header;
        if (viewType == TYPE_FOOTER) {
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new PageViewHolder(footer);
        }
        int layoutId = layouts[viewType];
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return getViewHolder(itemView, layoutId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) return;
        if (type == TYPE_FOOTER) {
            if (onFooterShown != null) holder.itemView.post(onFooterShown);
            return;
        }
        final int index = position - headerCount();
        final T item = list.get(index);
        holder.itemView.setOnClickListener(v -> onItemClick(v, item, index));
        bindView((H) holder, item, index, type);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type < 0 || type >= spans.length || spans[type] <= 0) {
                        return type < 0 || layouts.length > 1 ? grid.getSpanCount() : 1;
                    }
                    return spans[type];
                }
            });
        }
    }
}
