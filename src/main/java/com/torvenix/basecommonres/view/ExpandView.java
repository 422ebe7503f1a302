package com.torvenix.basecommonres.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A grid of text items, three a row, shown in full; packUpItems folds it to its first two rows.
 * Each tap reports the tapped cell, the row it sits in and its position in the item list.
 */
public class ExpandView extends LinearLayout {

    private static final int COLUMNS = 3;
    private static final int FOLDED_ROWS = 2;

    public interface OnItemClickListener {
        void onItemClick(View itemView, ViewGroup group, int position);
    }

    private OnItemClickListener onItemClickListener;

    public ExpandView(Context context) {
        this(context, null);
    }

    public ExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setTextItems(List<String> items) {
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView cell = new TextView(getContext());
            cell.setText(items.get(i));
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.parseColor("#333333"));
            cell.setPadding(0, 24, 0, 24);
            final int position = i;
            final LinearLayout group = row;
            cell.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, group, position);
                }
            });
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** Folds the grid to its first rows. */
    public void packUpItems() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i < FOLDED_ROWS ? VISIBLE : GONE);
        }
    }
}
