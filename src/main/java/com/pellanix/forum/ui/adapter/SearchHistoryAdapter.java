/*
 * Shows stored search entries, each as a row with the search text and a "×" button. A tap on the
 * text is passed to the OnHistoryListener to run the search again. The button deletes the entry
 * through the greenDAO table, removes it from the adapter's list and redraws. When that leaves the
 * list empty, the listener is told so the caller can hide the history block.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerViewAdapter;
import com.pellanix.forum.widget.recyclerview.rv.PageViewHolder;
import com.pellanix.greendaolib.bean.BBSSearchTable;
import com.pellanix.greendaolib.db.BBSSearchTableDao;

/**
 * The stored forum searches: a tap searches the entry again, "×" deletes it from the table (and
 * the last deletion hides the history block).
 */
public class SearchHistoryAdapter extends PageRecyclerViewAdapter<BBSSearchTable, PageViewHolder> {

    /**
     * Set with setOnHistoryListener; until then, taps on the text and the last deletion notify
     * nobody.
     */
    public interface OnHistoryListener {
        void onHistoryItemSearch(String inputKey);

        void onHistoryShowHide();
    }

    private final Context mContext;
    private final BBSSearchTableDao mSearchDao;
    private OnHistoryListener mListener;

    public SearchHistoryAdapter(Context context, BBSSearchTableDao searchDao) {
        // The base class receives a stock layout id, while getViewHolder builds its own row in
        // code.
        super(android.R.layout.simple_list_item_1);
        mContext = context;
        mSearchDao = searchDao;
    }

    public void setOnHistoryListener(OnHistoryListener listener) {
        mListener = listener;
    }

    @Override
    protected PageViewHolder getViewHolder(View itemView, int layoutId) {
        LinearLayout row = new LinearLayout(mContext);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView key = new TextView(mContext);
        key.setTextColor(Color.parseColor("#323232"));
        // Width 0 with weight 1 makes the text take the row's free width, which pushes the "×" to
        // the right end.
        row.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView delete = new TextView(mContext);
        delete.setText("×");
        delete.setTextColor(Color.parseColor("#909090"));
        delete.setPadding(pad, 0, 0, 0);
        row.addView(delete);
        return new PageViewHolder(row);
    }

    @Override
    protected void bindView(PageViewHolder holder, BBSSearchTable item, int position, int layoutIndex) {
        LinearLayout row = (LinearLayout) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(item.getInputKey());
        row.getChildAt(0).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onHistoryItemSearch(item.getInputKey());
            }
        });
        row.getChildAt(1).setOnClickListener(v -> {
            // The entry is removed from the database first and then from the in-memory list, so
            // both stay in step; item is the entry that was bound when this listener was set.
            mSearchDao.delete(item);
            list().remove(item);
            notifyDataSetChanged();
            if (list().isEmpty() && mListener != null) {
                mListener.onHistoryShowHide();
            }
        });
    }
}
