/*
 * Draws the first level of a node tree, one row per game showing its name and child count, and
 * expands or collapses that row on tap. The listener is told only when a tap opens a row, with
 * isRefresh false and the row's adapter position, so the caller can load that game's children.
 */
package com.melvoto.weiget;

import android.view.View;

import com.melvoto.R;
import com.melvoto.mvp.bean.TrumpetOneEntity;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

/**
 * 我的小号第一级（游戏）：点开时展开，并通知去取该游戏下的小号。
 */
public class TrumpetFirstProvider extends BaseNodeProvider {

    private final TreeProviderClickListener listener;

    public TrumpetFirstProvider(TreeProviderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        // Rows whose item type is 1 are drawn and clicked through this provider.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_one_mytrumpet;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode item) {
        // The item is cast without a check, so only TrumpetOneEntity nodes may carry this type.
        TrumpetOneEntity entity = (TrumpetOneEntity) item;
        helper.setText(R.id.tv_game_name, entity.getGameName())
                .setText(R.id.tv_trumpet_count, String.valueOf(entity.getNumberOfChildUser()));
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        TrumpetOneEntity entity = (TrumpetOneEntity) data;
        // The flag is read before expandOrCollapse flips it, so expand is true exactly when this
        // tap opens the row.
        boolean expand = !entity.isExpanded();
        getAdapter().expandOrCollapse(position);
        if (expand && listener != null) {
            listener.itemClick(false, position);
        }
    }

    public interface TreeProviderClickListener {
        void itemClick(boolean isRefresh, int gamePostion);
    }
}
