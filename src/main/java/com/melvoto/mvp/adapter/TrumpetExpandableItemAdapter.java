/*
 * Builds a two-level tree list: TrumpetOneEntity nodes render through TrumpetFirstProvider, and
 * every other node renders through the nested second-level provider. getItemType maps each node to
 * view type 1 or 2, and the base node adapter picks the provider registered under that number.
 * Each provider's reported type must therefore match what getItemType returns.
 */
package com.melvoto.mvp.adapter;

import com.melvoto.R;
import com.melvoto.mvp.bean.TrumpetOneEntity;
import com.melvoto.mvp.bean.TrumpetTwoEntity;
import com.melvoto.weiget.TrumpetFirstProvider;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 我的小号：游戏（第一级）下展开它的小号（第二级）
 **/
public class TrumpetExpandableItemAdapter extends BaseNodeAdapter implements LoadMoreModule {

    /**
     * The click listener goes only to the first-level provider. Second-level rows get no listener
     * from this adapter.
     */
    public TrumpetExpandableItemAdapter(TrumpetFirstProvider.TreeProviderClickListener listener) {
        super();
        // Registered as full-span, so a first-level row takes a whole line when a grid layout
        // manager is used.
        addFullSpanNodeProvider(new TrumpetFirstProvider(listener));
        addNodeProvider(new TrumpetSecondProvider());
    }

    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        // Any node that is not a TrumpetOneEntity falls to type 2 and is later cast to
        // TrumpetTwoEntity. A node of some third type would throw ClassCastException in convert.
        BaseNode node = data.get(position);
        if (node instanceof TrumpetOneEntity) {
            return 1;
        }
        return 2;
    }

    /**
     * 第二级：一个小号
     */
    static class TrumpetSecondProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            // Must equal the 2 that getItemType returns for non-first-level nodes, or those rows
            // find no provider.
            return 2;
        }

        @Override
        public int getLayoutId() {
            return R.layout.adapter_two_mytrumpet;
        }

        @Override
        public void convert(@NotNull BaseViewHolder helper, BaseNode item) {
            TrumpetTwoEntity entity = (TrumpetTwoEntity) item;
            // Total recharge is printed through String.valueOf with no formatting. The flag picks
            // between the current-sub-account label and the prompt to make it current.
            helper.setText(R.id.tv_trumpet_name, entity.getName())
                    .setText(R.id.tv_role_name, entity.getRoleName())
                    .setText(R.id.tv_total_recharge, String.valueOf(entity.getTotalRecharge()))
                    .setText(R.id.bind_number, entity.isFlag() ? "当前小号" : "设为当前小号");
        }
    }
}
