package com.torvenix.pellanix.mvp.ui.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xytx.alwzs.R;

public class AutoTipsViewHolder extends RecyclerView.ViewHolder {
    private TextView nameTv;
    private RelativeLayout clickContainer;

    public AutoTipsViewHolder(View itemView) {
        super(itemView);
        nameTv = (TextView) itemView.findViewById(R.id.id_tv_item_hotSearch_name);
        // This id comes from com.torvenix.forum.R, not the app's R. The inflated layout must contain a
        // RelativeLayout with that id, or getClickContainer returns null.
        clickContainer = (RelativeLayout) itemView.findViewById(com.torvenix.forum.R.id.id_ll_item_hotSearch_clickContainer);
    }

    public RelativeLayout getClickContainer() {
        return clickContainer;
    }

    public TextView getNameTv() {
        return nameTv;
    }
}
