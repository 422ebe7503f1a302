/*
 * Shows top posts as rows with one title each, using a single row layout handed to the paging base
 * adapter. bindView puts the post name on the row, and a tap opens TopicActivity for that post.
 * The context given to the constructor is the one used to start the activity.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerViewAdapter;
import com.pellanix.forum.widget.recyclerview.rv.PageViewHolder;
import com.xytx.alwzs.R;

public class TopPostAdapter extends PageRecyclerViewAdapter<TopicInfo, PageViewHolder> {
    public TopPostAdapter(Context context) {
        super(R.layout.dz_borad_top_title);
        this.context = context;
    }

    private final Context context;

    @Override
    protected PageViewHolder getViewHolder(View itemView, int viewType) {
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    protected void bindView(PageViewHolder holder, TopicInfo topicInfo, int position, int viewType) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.title.setText(topicInfo.post_name);
        // The listener captures topicInfo from this bind, so a recycled row opens the post it
        // currently shows. The id is passed under the "topicId" key.
        viewHolder.item_layout.setOnClickListener(v -> {
            Intent topicIntent = new Intent(context, TopicActivity.class);
            Bundle datab = new Bundle();
            datab.putString("topicId", topicInfo.id);
            topicIntent.putExtras(datab);
            context.startActivity(topicIntent);
        });
    }

    LayoutInflater mInflater;
    public class ItemViewHolder extends PageViewHolder {
        @BindView(R.id.item_layout)
        LinearLayout item_layout;
        @BindView(R.id.tvForumName)
        TextView title;
        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fields are filled here from their view ids, so the row layout must contain both
            // views or binding throws.
            ButterKnife.bind(this, itemView);
        }
    }
}
