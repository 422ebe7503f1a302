/*
 * Binds a home-feed row of image tiles. convert pairs each ImageView child of the row container
 * with the app info entry at the same index, showing a tile per entry and hiding the leftover
 * children. initSubItem loads each tile's rounded icon and sets a click handler that logs an event
 * and, when the entry has a jump URL, opens that page with the entry's fields in a Bundle.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

public class MenuHoriWithImgProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    /**
     * The multi-item adapter uses view type 207 to pick this provider for a model.
     */
    @Override public int getItemViewType() {
        return 207;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_menu_hori_img;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {
        LinearLayout linearLayout = (LinearLayout) helper.getViewOrNull(R.id.ll_container);
        // When the model or its list is null nothing is touched, so the recycled row keeps the
        // visibility and listeners from its previous bind.
        if (data != null && data.getHomeAppInfoDatas() != null) {
            int size = data.getHomeAppInfoDatas().size();
            // The layout fixes the tile count, not the data: with 3 children and 5 entries only
            // entries 0 to 2 show, and with 3 children and 2 entries the third child is hidden.
            for (int index = 0; index < linearLayout.getChildCount(); index++) {
                ImageView childAt = (ImageView) linearLayout.getChildAt(index);
                if (index < size) {
                    if (childAt != null) {
                        childAt.setVisibility(View.VISIBLE);
                        initSubItem(childAt, data.getHomeAppInfoDatas().get(index), data.getStatisticsType());
                    }
                } else {
                    if (childAt != null) {
                        childAt.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void initSubItem(ImageView iv, BmHomeAppInfoEntity item, String statisticsType) {
        // The listener is replaced on every bind, so a recycled tile always acts on the entry it
        // currently shows.
        iv.setOnClickListener(v -> {
            TCAgent.onEvent(getContext(), "menu2-" + item.getName());
            // Entries without a jump URL still log the click but open nothing.
            if (item.getJumpUrl() != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("jumpType", item.getJumpType());
                bundle.putString("name", item.getName());
                bundle.putString("title", item.getName());
                bundle.putInt("manage_dataid", item.getDataId());
                bundle.putString("jump_common_list_filter", item.getFilter());
                PageJumpUtil.jumpToPage(getContext(), item.getJumpUrl(),bundle);
            }
        });
        // The icon is loaded with rounded corners of radius 5.
        BmImageLoader.displayRoundImage(getContext(),
                item.getIcon(),iv, 5);
    }
}
