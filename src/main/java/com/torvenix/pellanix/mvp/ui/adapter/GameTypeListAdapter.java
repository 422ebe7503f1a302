/*
 * Lists game type names and marks one row as selected with an indicator view and the main text
 * color on white. The other rows use the unselected colors.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.home.BmIndicatorChildEntity;
import com.xytx.alwzs.R;

import java.util.List;

public class GameTypeListAdapter extends BaseQuickAdapter<BmIndicatorChildEntity, BaseViewHolder> {

    /**
     * Compared against each holder's adapter position. It starts at 0, so the first row is
     * selected until setSelectedPosition is called.
     */
    private int selectedPosition = 0;

    public GameTypeListAdapter(@Nullable List<BmIndicatorChildEntity> data) {
        super(R.layout.item_game_type, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BmIndicatorChildEntity bmIndicatorChildEntity) {
        bindItem(baseViewHolder, bmIndicatorChildEntity);
    }

    protected void bindItem(final BaseViewHolder holder, final BmIndicatorChildEntity currentItem) {
        holder.setText(R.id.tv_type_name, currentItem.getName());
        if (holder.getAdapterPosition() == selectedPosition) {
            holder.setVisible(R.id.view_type_selected, true);
            holder.setTextColor(R.id.tv_type_name, getContext().getResources().getColor(R.color.main_color));
            holder.setBackgroundColor(R.id.tv_type_name, getContext().getResources().getColor(R.color.white));
        } else {
            holder.setVisible(R.id.view_type_selected, false);
            holder.setTextColor(R.id.tv_type_name, getContext().getResources().getColor(R.color.color_909090));
            holder.setBackgroundColor(R.id.tv_type_name, getContext().getResources().getColor(R.color.color_fafafa));
        }
    }

    /**
     * Refreshes every row, so both the old and the new selection rebind with their new styles. The
     * value is not range-checked; a position outside the list leaves no row marked.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


}
