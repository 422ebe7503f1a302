/*
 * Renders tag labels where at most one position is highlighted. selectIndex holds that position,
 * and setSelectIndex rebinds every row so the highlight moves.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * Description: 标签选中
 */
public class ItemSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first label is highlighted until setSelectIndex is called; a value
     * outside the list highlights no row.
     */
    private int selectIndex = 0;

    public ItemSelectAdapter(@Nullable List<String> data) {
        super(R.layout.item_type_select, data);
    }


    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.tv_type_name, s);
        // Both branches set the indicator and the text colour because holders are recycled. For
        // example, after setSelectIndex(2) only the third row shows view_type_selected and
        // main_color text.
        if (baseViewHolder.getAdapterPosition() == selectIndex) {
            baseViewHolder.setVisible(R.id.view_type_selected, true);
            baseViewHolder.setTextColor(R.id.tv_type_name, getContext().getResources().getColor(R.color.main_color));
        } else {
            baseViewHolder.setVisible(R.id.view_type_selected, false);
            baseViewHolder.setTextColor(R.id.tv_type_name, getContext().getResources().getColor(com.torvenix.forum.R.color.color_505050));
        }
    }
}
