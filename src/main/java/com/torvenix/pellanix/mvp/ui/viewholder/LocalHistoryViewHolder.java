/*
 * A RecyclerView holder for a local search-history row. It looks up the name text and the
 * LinearLayout click container once, in the constructor, and returns them through getters. An
 * adapter can then bind text and attach click handling without searching the item view again.
 */
package com.torvenix.pellanix.mvp.ui.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xytx.alwzs.R;

public class LocalHistoryViewHolder extends RecyclerView.ViewHolder {
    private TextView nameTv;
    private LinearLayout clickContainer;

    public LocalHistoryViewHolder(View itemView) {
        super(itemView);
        nameTv = (TextView) itemView.findViewById(R.id.id_tv_item_localHistory_name);
        clickContainer = (LinearLayout) itemView.findViewById(R.id.id_ll_item_localHistory_clickContainer);
    }

    public LinearLayout getClickContainer() {
        return clickContainer;
    }

    public TextView getNameTv() {
        return nameTv;
    }
}
