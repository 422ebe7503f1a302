/*
 * Gives the adapter's load-more footer a custom layout. getRootView inflates custom_load_more, and
 * each of the other methods returns the child for one load state (loading, failed, end, complete),
 * found by id in the footer's view holder, which the library then shows or hides according to the
 * state.
 */
package com.pellanix.basecommonlib.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellanix.basecommonlib.R;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class CustomLoadMoreView extends BaseLoadMoreView {

    @NotNull
    @Override
    public View getRootView(@NotNull ViewGroup viewGroup) {
        // attachToRoot is false because the parent only supplies layout parameters; the
        // RecyclerView adds the footer itself.
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_load_more, viewGroup, false);
    }

    @NotNull
    @Override
    public View getLoadingView(@NotNull BaseViewHolder baseViewHolder) {
        // Each id looked up here has to exist in custom_load_more for the matching state to have a
        // view.
        return baseViewHolder.findView(R.id.load_more_loading_view);
    }

    @NotNull
    @Override
    public View getLoadFailView(@NotNull BaseViewHolder baseViewHolder) {
        return baseViewHolder.findView(R.id.load_more_load_fail_view);
    }

    @NotNull
    @Override
    public View getLoadEndView(@NotNull BaseViewHolder baseViewHolder) {
        return baseViewHolder.findView(R.id.load_more_load_end_view);
    }

    @NotNull
    @Override
    public View getLoadComplete(@NotNull BaseViewHolder baseViewHolder) {
        return baseViewHolder.findView(R.id.load_more_load_complete_view);
    }
}
