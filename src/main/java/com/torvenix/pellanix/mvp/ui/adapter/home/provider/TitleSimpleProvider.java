/*
 * Binds a home-feed title row of view type 513 whose left title text comes from entry 0 of the
 * model's app-info list. A tap on the row, through the provider's onClick, logs it and sends an
 * analytics event keyed by the statistics type. It then opens the entry's jumpUrl with title,
 * dataId and filter in a bundle. Both paths treat a null model, a null or empty list, or a null
 * entry as nothing to show or do.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

public class TitleSimpleProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    @Override
    public int getItemViewType() {
        return 513;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_title_with_jump_type;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {
        // All three parts are made visible on every bind, even when showItem finds no entry and
        // keeps the old text.
        helper.setGone(R.id.view_title_with_jump_type,false);
        helper.setGone(R.id.tv_title_with_jump_type_name,false);
        helper.setGone(R.id.view_title_with_jump_type_more,false);
        showItem(helper,data);
    }

    private void showItem(BaseViewHolder helper, HomeMultipleTypeModel data) {
        if (data != null && data.getHomeAppInfoDatas() != null && data.getHomeAppInfoDatas().size() > 0) {
            BmHomeAppInfoEntity item = data.getHomeAppInfoDatas().get(0);
            if (item != null){
                helper.setText(R.id.tv_title_with_jump_type_name,item.getLeftTitle());
            }
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, HomeMultipleTypeModel data, int position) {
        BmHomeAppInfoEntity item = null;
        if (data != null && data.getHomeAppInfoDatas() != null && data.getHomeAppInfoDatas().size() > 0) {
             item = data.getHomeAppInfoDatas().get(0);
        }
        if (item != null) {
            BmLogUtils.aTag("SY", data.getStatisticsType() + "-更多" + item.getLeftTitle());
            TCAgent.onEvent(getContext(), data.getStatisticsType() + "-更多" , item.getLeftTitle());
            Bundle bundle = new Bundle();
            bundle.putString("title", item.getLeftTitle());
            bundle.putInt("manage_dataid", item.getDataId());
            bundle.putString("jump_common_list_filter", item.getFilter());
            PageJumpUtil.jumpToPage(getContext(), item.getJumpUrl(), bundle);
        }
    }
}
