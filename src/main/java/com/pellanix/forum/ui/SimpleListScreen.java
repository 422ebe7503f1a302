/*
 * Builds, in code, a vertical white page with a title, a grey status line and a RecyclerView of
 * text rows, and exposes these views to the activities that use it. setRows replaces the rows and
 * the click handler together and refreshes the list. The adapter reads the private rows list, so
 * rows change only through setRows.
 */
package com.pellanix.forum.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The page of the forum's small list screens: a title, a status line and a list of text rows.
 */
final class SimpleListScreen {
    /**
     * Receives the index of the tapped row among the current rows.
     */
    interface OnRowClick {
        void onRowClick(int position);
    }

    /**
     * Package-private, so callers can set the title and status text directly and pass root to
     * setContentView.
     */
    final LinearLayout root;
    final TextView title;
    final TextView status;
    final RecyclerView list;
    private final List<CharSequence> rows = new ArrayList<>();
    private OnRowClick onRowClick;

    SimpleListScreen(Context context, String titleText) {
        // Padding of 14 dp in pixels, shared by the title, the status line and each row.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        title = new TextView(context);
        title.setText(titleText);
        title.setTextSize(18);
        title.setTextColor(Color.parseColor("#323232"));
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);
        status = new TextView(context);
        status.setTextColor(Color.parseColor("#909090"));
        status.setPadding(pad, 0, pad, 0);
        root.addView(status);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                tv.setTextColor(Color.parseColor("#323232"));
                tv.setPadding(pad, pad, pad, pad);
                tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(rows.get(position));
                holder.itemView.setOnClickListener(v -> {
                    if (onRowClick != null) {
                        // Both the position and the handler are read when the click happens rather
                        // than at bind time, so the click follows the latest setRows call.
                        onRowClick.onRowClick(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    void setRows(List<? extends CharSequence> newRows, OnRowClick click) {
        // The new rows are copied into the private list, so later changes to the caller's list do
        // not show until setRows runs again. A null click leaves the rows inert.
        rows.clear();
        rows.addAll(newRows);
        onRowClick = click;
        list.getAdapter().notifyDataSetChanged();
    }
}
