/*
 * Binds a home-feed row of topic banners held in a fixed set of BmHomeSepcialView children.
 * convert walks the layout's children by index, showing and filling one per entity and hiding the
 * rest. setSpecialData sets each banner's image and a click that logs analytics and opens the
 * topic page.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmHomeSepcialView;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.Objects;

public class SpecialTopicMultipleImgProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    public SpecialTopicMultipleImgProvider() {
    }

    @Override
    public int getItemViewType() {
        // Key that keeps this row type apart from the 615 type of
        // SpecialTopicMultipleImgGameProvider.
        return 617;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_home_special_item;
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {
        LinearLayout llContainer = helper.getViewOrNull(R.id.special_layout);
        // A null model or list leaves the children as they were from any earlier bind.
        if ((Objects.nonNull(data)) && Objects.nonNull(data.getHomeAppInfoDatas())) {
            int entitySize = data.getHomeAppInfoDatas().size();
            for (int i = 0; i < llContainer.getChildCount(); i++) {
                // The cast assumes every child is a BmHomeSepcialView. Example: 4 children and 2
                // entities give 2 shown and 2 GONE, and entities past the child count are not
                // shown.
                BmHomeSepcialView child = (BmHomeSepcialView) llContainer.getChildAt(i);
                if (i < entitySize) {
                    if (Objects.nonNull(child)) {
                        child.setVisibility(View.VISIBLE);
                        setSpecialData(child, data.getHomeAppInfoDatas().get(i), data.getStatisticsType());
                    }
                } else {
                    if (Objects.nonNull(child)) {
                        child.setVisibility(View.GONE);
                    }
                }
            }
        }


    }

    /**
     * The click listener is replaced on each bind. It sends the same Bundle keys as
     * SpecialTopicMultipleImgGameProvider.initItem, so the target page gets the same extras from
     * either row.
     */
    private void setSpecialData(BmHomeSepcialView specialView, BmHomeAppInfoEntity bmHomeAppInfoEntity, final String statisticsType) {
        specialView.setOnClickListener(v -> {
            BmLogUtils.aTag("SY", statisticsType + "-进入专题详情" + bmHomeAppInfoEntity.getName());
            TCAgent.onEvent(getContext(), statisticsType + "-进入专题详情", bmHomeAppInfoEntity.getName());
            Bundle bundle = new Bundle();
            bundle.putString("title", bmHomeAppInfoEntity.getName());
            bundle.putInt("manage_dataid", bmHomeAppInfoEntity.getDataId());
            bundle.putString("jump_common_list_filter", bmHomeAppInfoEntity.getFilter());
            bundle.putString("tdCodeName", bmHomeAppInfoEntity.getDescribe());
            bundle.putString("imageurl", bmHomeAppInfoEntity.getBackgroundUrl());
            bundle.putString("specialId", String.valueOf(bmHomeAppInfoEntity.getId()));
            PageJumpUtil.jumpToPage(getContext(), bmHomeAppInfoEntity.getJumpUrl(), bundle);
            // Only the UserBaseDatas report depends on statisticsType being non-null. The log
            // line, the TCAgent event and the jump above it run regardless.
            if (statisticsType != null) {
                UserBaseDatas.getInstance().gameInfo(getContext(), "", statisticsType, String.valueOf(bmHomeAppInfoEntity.getId()), bmHomeAppInfoEntity.getName());
            }

        });
        specialView.setSepecialImg(bmHomeAppInfoEntity.getBackgroundUrl());
    }
}
