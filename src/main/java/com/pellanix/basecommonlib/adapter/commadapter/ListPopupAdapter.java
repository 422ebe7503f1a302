/*
 * Shows each ReportReasonEntity's content in the platform's one-line list item layout, colouring
 * the row at selectedPosition differently from the others.
 */
package com.pellanix.basecommonlib.adapter.commadapter;

import android.content.Context;
import android.graphics.Color;

import com.pellanix.basecommonlib.entity.ReportReasonEntity;

import java.util.List;

/** List of report reasons of a drop-down; the selected one is drawn in the accent colour. */
public class ListPopupAdapter extends CommonAdapter<ReportReasonEntity> {

    private final int selectedPosition;

    public ListPopupAdapter(Context context, List<ReportReasonEntity> datas, int selectedPosition) {
        super(context, android.R.layout.simple_list_item_1, datas);
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(ViewHolder holder, ReportReasonEntity item, int position) {
        holder.setText(android.R.id.text1, item.getContent());
        // selectedPosition is fixed at construction, so a new selection needs a new adapter. A
        // value outside the list, such as -1, colours no row.
        holder.setTextColor(android.R.id.text1, position == selectedPosition ? Color.parseColor("#5CB4FF") : Color.parseColor("#333333"));
    }
}
