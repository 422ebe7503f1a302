/*
 * Draws each MyReplyItem as three stacked text lines: the reply text, the post name and the
 * formatted time. Rows are built in code, and each row gets its click listener once, when it is
 * created. onBindViewHolder therefore stores the bound position in the row's tag for that listener
 * to read.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.forum.http.bean.forum.MyReplyItem;
import com.pellanix.forum.ui.base.BMBaseAdapter;

/**
 * A user's replies: what was replied, to which post, and when. A tap reports the row's position
 * to the item click listener.
 */
public class PersonalOfferAdapter extends BMBaseAdapter<MyReplyItem> {
    private final Context mContext;

    public PersonalOfferAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Child 0 is the reply in dark text; children 1 and 2 are the post name and time in grey,
        // matching the indexes used when binding.
        for (int i = 0; i < 3; i++) {
            TextView tv = new TextView(mContext);
            tv.setTextColor(Color.parseColor(i == 0 ? "#323232" : "#909090"));
            row.addView(tv);
        }
        row.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, (Integer) v.getTag());
            }
        });
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null reply becomes an empty line; otherwise its HTML markup is rendered through
        // Html.fromHtml.
        MyReplyItem item = getDataSet().get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        // Rebinding a recycled row overwrites the tag, so a click reports the position of the item
        // shown now.
        row.setTag(position);
        ((TextView) row.getChildAt(0)).setText(item.comment_user_content == null ? "" : Html.fromHtml(item.comment_user_content));
        ((TextView) row.getChildAt(1)).setText(item.post_name);
        ((TextView) row.getChildAt(2)).setText(DateUtils.getTimeFormatText(item.create_time));
    }
}
