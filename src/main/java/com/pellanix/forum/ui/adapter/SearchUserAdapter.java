/*
 * Shows users found by the forum search as rows built in code. onCreateViewHolder makes a row
 * holding an image view and then a text view. onBindViewHolder takes the item from BMBaseAdapter's
 * getDataSet() and finds those two children by index. It fills in the circular head image and the
 * nick, and sets a tap that opens ForumUserActivity with the user's id under the extra byUserId.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.forum.http.bean.forum.SearchUserData;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;

/**
 * Users found by the forum search: head and nick; a tap opens the user's page.
 */
public class SearchUserAdapter extends BMBaseAdapter<SearchUserData> {
    private final Context mContext;

    public SearchUserAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(mContext);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp turned into pixels by the screen density; at density 3 this gives 36 px on every
        // side.
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The head is a square four times the padding, which is 48 dp, or 144 px at density 3.
        int size = pad * 4;
        row.addView(new ImageView(mContext), new LinearLayout.LayoutParams(size, size));
        TextView nick = new TextView(mContext);
        nick.setTextColor(Color.parseColor("#323232"));
        nick.setPadding(pad, 0, 0, 0);
        row.addView(nick);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row as its
        // itemView.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchUserData item = getDataSet().get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        // Child 0 is the ImageView and child 1 the TextView, in the order onCreateViewHolder added
        // them. Reordering the children there breaks these casts.
        BmImageLoader.displayCircleImage(mContext, item.new_head_url, (ImageView) row.getChildAt(0));
        ((TextView) row.getChildAt(1)).setText(item.user_nick);
        // Each bind replaces the row's listener, so a recycled row opens the user it now shows.
        row.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ForumUserActivity.class).putExtra("byUserId", item.id)));
    }
}
