/*
 * Lists dropdown options as plain strings and colors the option at one fixed position with
 * main_color, and every other option with color_333333.
 */
package com.melvoto.mvp.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.melvoto.R;
import com.pellanix.basecommonlib.adapter.commadapter.CommonAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.ViewHolder;

import java.util.List;

/**
 * 下拉选项适配器，选中项（index）高亮
 **/
public class HomePopupAdapter extends CommonAdapter<String> {

    /**
     * Position of the highlighted option, fixed at construction. A value outside the list range,
     * such as -1, highlights nothing.
     */
    private final int index;

    public HomePopupAdapter(Context context, List<String> datas, int index) {
        super(context, R.layout.adapter_popup_list, datas);
        this.index = index;
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        holder.setText(R.id.tv_text, s);
        // Both branches set a color on every bind, so a reused row view never keeps the highlight.
        holder.setTextColor(R.id.tv_text, ContextCompat.getColor(holder.getContext(),
                position == index ? R.color.main_color : R.color.color_333333));
    }
}
