/*
 * Shows saved search strings as rows of plain text. setSearchEntities replaces the list and
 * redraws every row. Each bound row forwards taps to the listener with its position, so the
 * listener must be registered before binding for the taps to reach it.
 */
package com.torvenix.pellanix.mvp.ui.adapter.searchpage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.mvp.ui.interfaces.OnItemClickListener;
import com.torvenix.pellanix.mvp.ui.viewholder.LocalHistoryViewHolder;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * Description:本地搜索历史列表
 */
public class LocalHistoryAdapter extends RecyclerView.Adapter<LocalHistoryViewHolder> {
    private Context context;
    private List<String> searchEntities;
    private OnItemClickListener onItemClickListener;

    public LocalHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows.
        return searchEntities == null ? 0 : searchEntities.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSearchEntities(List<String> searchEntities) {
        this.searchEntities = searchEntities;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final LocalHistoryViewHolder holder, final int position) {
        // A null entry leaves the row's text as it was last bound.
        if (searchEntities != null && searchEntities.get(position) != null) {
            holder.getNameTv().setText(searchEntities.get(position));
        }
        //点击搜索记录
        if (onItemClickListener != null) {
            // Only the bind-time position is handed over, so the caller looks up the string in its
            // own copy of the list.
            holder.getClickContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    @Override
    public LocalHistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so no parent supplies layout params to the row's root view.
        View itemView = View.inflate(context, R.layout.item_local_history, null);
        LocalHistoryViewHolder viewHolder = new LocalHistoryViewHolder(itemView);
        return viewHolder;
    }
}
