/*
 * Binds one home-feed card for a special topic: a background image, a description line and up to
 * four app slots. All of it comes from the first entry of the model's home app list. convert does
 * the binding and hides the whole card when that list is null or empty. For each slot index it
 * calls either setAppItemVisible, which resolves the icon and name views and hands them to
 * initAppItem, or setAppItemGone. A tap on the background or on a slot logs the event, reports it
 * to the analytics agent, opens the page at the entry's jump URL with a Bundle of extras, and
 * records the item with UserBaseDatas.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.AppEntity;
import com.torvenix.pellanix.data.appdetails.BmAppSubInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;

public class SpecialTopicSingleBannerProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    /**
     * Number of app slots in the layout; the slot ids item1 to item4 resolved below give the same
     * count of four.
     */
    private final int mItemCount = 4;

    @Override
    public int getItemViewType() {
        // Type key the multi-type adapter uses to route items to this provider, so it has to
        // differ from every other provider's key in the same adapter.
        return 614;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_special_single_game_img_banner_container;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final HomeMultipleTypeModel data) {
        // Only the first entry of the list is shown; a null or empty list falls through to hiding
        // the whole item view at the end.
        if (data.getHomeAppInfoDatas() != null && data.getHomeAppInfoDatas().size() > 0) {
            // Set back to VISIBLE on every bind because a recycled holder may have been hidden by
            // an earlier bind that had no data.
            helper.itemView.setVisibility(View.VISIBLE);
            ImageView imageView = (ImageView) helper.getViewOrNull(R.id.iv_special_single_bg);
            final BmHomeAppInfoEntity appInfoEntity = data.getHomeAppInfoDatas().get(0);
            if (appInfoEntity != null) {
                // The listener is bound only for a non-null entry; it captures that entry and the
                // model, so a later tap reads the values of this bind.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BmLogUtils.aTag("SY", data.getStatisticsType() + "-进入专题详情" + appInfoEntity.getName());
                        TCAgent.onEvent(SpecialTopicSingleBannerProvider.this.getContext(), data.getStatisticsType() + "-进入专题详情", appInfoEntity.getName());
                        // The extras carry the topic name as title, its data id, filter,
                        // description, background URL and its id as a string, for the page that
                        // jumpToPage opens.
                        Bundle bundle = new Bundle();
                        bundle.putString("title", appInfoEntity.getName());
                        bundle.putInt("manage_dataid", appInfoEntity.getDataId());
                        bundle.putString("jump_common_list_filter", appInfoEntity.getFilter());
                        bundle.putString("tdCodeName", appInfoEntity.getDescribe());
                        bundle.putString("imageurl", appInfoEntity.getBackgroundUrl());
                        bundle.putString("specialId", String.valueOf(appInfoEntity.getId()));
                        PageJumpUtil.jumpToPage(SpecialTopicSingleBannerProvider.this.getContext(), appInfoEntity.getJumpUrl(), bundle);
                        UserBaseDatas.getInstance().gameInfo(SpecialTopicSingleBannerProvider.this.getContext(), "", data.getStatisticsType(), String.valueOf(appInfoEntity.getId()), appInfoEntity.getName());
                    }
                });
            }
            BmImageLoader.displayImage(getContext(), data.getHomeAppInfoDatas().get(0).getBackgroundUrl(), imageView);
            helper.setText(R.id.tv_special_single_desc, data.getHomeAppInfoDatas().get(0).getDescribe());
            List<BmAppSubInfoEntity> subList = data.getHomeAppInfoDatas().get(0).getSubList();
            if (subList != null && subList.size() > 0) {
                int length = subList.size();
                // Walks all four slots so each one is set on every bind: with a subList of 2,
                // slots 0 and 1 are bound and slots 2 and 3 hidden; with 6 entries, only the first
                // four are shown.
                for (int i = 0; i < 4; i++) {
                    if (i < length) {
                        setAppItemVisible(i, subList.get(i).getApp(), subList.get(i).getAppCornerMarks(), helper, data.getStatisticsType());
                    } else {
                        setAppItemGone(i, helper);
                    }
                }
                // Returning here skips the loop below, which hides all four slots when the subList
                // is null or empty.
                return;
            }
            for (int i = 0; i < 4; i++) {
                setAppItemGone(i, helper);
            }
            return;
        }
        // Reached only when the home app list is null or empty.
        helper.itemView.setVisibility(View.GONE);
    }

    /**
     * Binds one app slot. With a null app, the slot is hidden.
     */
    private void initAppItem(final AppEntity appEntity, List<AppCornerMarkEntity> list, BmRoundCardImageView ivIcon, TextView tvName, final String statisticsType) {
        // Corner marks are set only for a non-empty list, and the same listener goes on both icon
        // and name, so either tap opens the app's page with its id as the appId extra.
        if (appEntity != null) {
            tvName.setText(appEntity.getName());
            ivIcon.setIconImage(appEntity.getIcon());
            if (list != null && list.size() > 0) {
                ivIcon.setTagImage(list);
            }
            View.OnClickListener onListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BmLogUtils.aTag("SY", statisticsType + "-进入应用详情" + appEntity.getName());
                    TCAgent.onEvent(SpecialTopicSingleBannerProvider.this.getContext(), statisticsType + "-进入应用详情", appEntity.getName());
                    Bundle bundle = new Bundle();
                    bundle.putString("appId", String.valueOf(appEntity.getId()));
                    PageJumpUtil.jumpToPage(SpecialTopicSingleBannerProvider.this.getContext(), appEntity.getJumpUrl(), bundle);
                    UserBaseDatas.getInstance().gameInfo(SpecialTopicSingleBannerProvider.this.getContext(), "", statisticsType, String.valueOf(appEntity.getId()), appEntity.getName());
                }
            };
            ivIcon.setOnClickListener(onListener);
            tvName.setOnClickListener(onListener);
        } else {
            ivIcon.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
        }
    }

    /**
     * Maps slot index 0 to 3 onto the item1 to item4 views; any other index leaves both views null
     * and the call does nothing. Both views are made visible before initAppItem, which hides them
     * again if the app is null.
     */
    private void setAppItemVisible(int gid, AppEntity appEntity, List<AppCornerMarkEntity> list, BaseViewHolder helper, String statisticsType) {
        BmRoundCardImageView ivIcon = null;
        TextView tvName = null;
        if (gid == 0) {
            ivIcon = (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_special_single_item1);
            tvName = (TextView) helper.getViewOrNull(R.id.tv_special_single_item1);
        } else if (gid == 1) {
            ivIcon = (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_special_single_item2);
            tvName = (TextView) helper.getViewOrNull(R.id.tv_special_single_item2);
        } else if (gid == 2) {
            ivIcon = (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_special_single_item3);
            tvName = (TextView) helper.getViewOrNull(R.id.tv_special_single_item3);
        } else if (gid == 3) {
            ivIcon = (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_special_single_item4);
            tvName = (TextView) helper.getViewOrNull(R.id.tv_special_single_item4);
        }
        if (ivIcon != null && tvName != null) {
            ivIcon.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            initAppItem(appEntity, list, ivIcon, tvName, statisticsType);
        }
    }

    /**
     * Uses the same index mapping as setAppItemVisible but hides the icon and name; an index
     * outside 0 to 3 is ignored.
     */
    private void setAppItemGone(int gid, BaseViewHolder helper) {
        BmRoundCardImageView ivIcon = null;
        TextView tvName = null;
        if (gid == 0) {
            ivIcon = (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_special_single_item1);
            tvName = (TextView) helper.getViewOrNull(R.id.tv_special_single_item1);
        } else if (gid == 1) {
            ivIcon = (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_special_single_item2);
            tvName = (TextView) helper.getViewOrNull(R.id.tv_special_single_item2);
        } else if (gid == 2) {
            ivIcon = (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_special_single_item3);
            tvName = (TextView) helper.getViewOrNull(R.id.tv_special_single_item3);
        } else if (gid == 3) {
            ivIcon = (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_special_single_item4);
            tvName = (TextView) helper.getViewOrNull(R.id.tv_special_single_item4);
        }
        if (ivIcon != null && tvName != null) {
            ivIcon.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
        }
    }
}
