/*
 * Binds category names into a selectable list where each entry's flag marks it as selected. A
 * selected row gets main_color text on white with the indicator shown; an unselected one gets
 * color_909090 text on white_fafafa with the indicator hidden.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.home.BmIndicatorChildEntity;
import com.xytx.alwzs.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GameClassifyListAdapter extends BaseQuickAdapter<BmIndicatorChildEntity, BaseViewHolder> {

    public GameClassifyListAdapter(@Nullable List<BmIndicatorChildEntity> data) {
        super(R.layout.item_game_type, data);
    }

    /**
     * Text color, background and indicator are set on every bind in both states, so recycled rows
     * never keep a previous selection's look.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, BmIndicatorChildEntity bmIndicatorChildEntity) {
        baseViewHolder.setText(R.id.tv_type_name, bmIndicatorChildEntity.getName());
        baseViewHolder.setTextColor(R.id.tv_type_name, bmIndicatorChildEntity.isFlag() ? getContext().getResources().getColor(R.color.main_color)
                : getContext().getResources().getColor(R.color.color_909090));
        baseViewHolder.setBackgroundColor(R.id.tv_type_name, bmIndicatorChildEntity.isFlag() ? getContext().getResources().getColor(com.torvenix.forum.R.color.white) :
                getContext().getResources().getColor(com.torvenix.forum.R.color.white_fafafa));
        baseViewHolder.setGone(R.id.view_type_selected, !bmIndicatorChildEntity.isFlag());
    }
}
