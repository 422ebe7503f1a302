/*
 * Binds a home-feed title row of view type 501 from entry 0 of the model's app-info list. The
 * left, middle and right titles go into a BmHomepageTitleView. Tapping the right title logs the
 * tap, sends an analytics event named after the model's statistics type, and opens the entry's
 * jumpUrl with its title, dataId and filter in a bundle.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.ui.view.BmHomepageTitleView;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

public class TitleBgEnlargeProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    @Override
    public int getItemViewType() {
        return 501;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_title_item;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {
        // The title view is made visible on every bind, even when showItem then finds no data and
        // leaves its old text.
        helper.setGone(R.id.id_iv_homepageVertical_titleview,false);
        showItem(helper,data);
    }

    private void showItem(BaseViewHolder helper, HomeMultipleTypeModel data) {
        BmHomepageTitleView titleView = helper.getViewOrNull(R.id.id_iv_homepageVertical_titleview);
        // Only entry 0 is used. A null model, a null or empty list, or a null entry leaves the
        // view unchanged, and any earlier click listener stays in place.
        if (data != null && data.getHomeAppInfoDatas() != null && data.getHomeAppInfoDatas().size() > 0) {
            BmHomeAppInfoEntity item = data.getHomeAppInfoDatas().get(0);
            if (null != titleView && item != null) {
                titleView.setText(item.getLeftTitle(),item.getMiddleTitle(),item.getRightTitle());
                titleView.setRightTitleClickListener(v -> {
                    BmLogUtils.aTag("SY", data.getStatisticsType() + "-更多" + item.getLeftTitle());
                    TCAgent.onEvent(getContext(), data.getStatisticsType() + "-更多", item.getLeftTitle());
                    Bundle bundle = new Bundle();
                    bundle.putString("title", item.getLeftTitle());
                    bundle.putInt("manage_dataid", item.getDataId());
                    bundle.putString("jump_common_list_filter", item.getFilter());
                    PageJumpUtil.jumpToPage(getContext(), item.getJumpUrl(), bundle);
                });
            }
        }
    }
}
