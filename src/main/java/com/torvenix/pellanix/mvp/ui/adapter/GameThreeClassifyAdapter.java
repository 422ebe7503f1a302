/*
 * Binds category entries into a single text cell whose look follows the entry's flag. A flagged
 * entry gets main_color text on a white background, and others get color_909090 text on
 * color_f8f9fb, so the caller marks the selection by setting flags and refreshing.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.home.BmIndicatorChildEntity;
import com.xytx.alwzs.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GameThreeClassifyAdapter extends BaseQuickAdapter<BmIndicatorChildEntity, BaseViewHolder> {



    public GameThreeClassifyAdapter(@Nullable List<BmIndicatorChildEntity> data) {
        super(R.layout.item_game_three_classify, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, BmIndicatorChildEntity item) {
        helper.setText(R.id.tv_type_name, item.getName());
        // Both colors are resolved on every bind, so a cell's look changes as soon as its entry's
        // flag changes and the row is redrawn.
        helper.setTextColor(R.id.tv_type_name, item.isFlag() ? getContext().getResources().getColor(R.color.main_color) : getContext().getResources().getColor(R.color.color_909090));
        helper.setBackgroundColor(R.id.tv_type_name, item.isFlag() ? getContext().getResources().getColor(com.torvenix.forum.R.color.white) : getContext().getResources().getColor(com.torvenix.forum.R.color.color_f8f9fb));
    }


}
