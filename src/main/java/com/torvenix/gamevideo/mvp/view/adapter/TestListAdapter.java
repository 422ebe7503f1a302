/*
 * Shows one adapter_test_item row per string in the list; binding sets nothing, so each row shows
 * the layout as inflated, and a null list gives no rows.
 */
package com.torvenix.gamevideo.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.gamevideo.R;

import java.util.ArrayList;

public class TestListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<String> stringList;

    /**
     * The raw ArrayList is stored as a list of strings without a check.
     */
    public TestListAdapter(Context mContext, ArrayList stringList) {
        this.stringList = stringList;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return stringList == null ? 0 : stringList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_test_item, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }
}
