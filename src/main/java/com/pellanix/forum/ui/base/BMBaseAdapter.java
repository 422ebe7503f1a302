/*
 * Holds a typed item list for a RecyclerView and lets callers append to it or replace it,
 * notifying the view after each non-empty change. The item count always follows the list size.
 * Subclasses must supply row creation and binding, because the defaults here return null and bind
 * nothing. Subclasses can also read itemClickListener to report clicks.
 */
package com.pellanix.forum.ui.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BMBaseAdapter<T> extends RecyclerView.Adapter {
    protected List< T > dataSet = new ArrayList<>();

    public List<T> getDataSet() {
        return dataSet;
    }

    protected onRecyclerViewItemClickListener itemClickListener = null;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
    /**
     * Null or empty input is ignored, so no notify call is made for it.
     */
    public void appendData(List data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        dataSet.addAll(data);
        notifyDataSetChanged();
    }

    public void updateData(List data) {
        // A null or empty argument leaves the list cleared without any notify call, because
        // appendData returns early.
        dataSet.clear();
        appendData(data);
    }

    public void setOnItemClickListener( onRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface onRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }



}
