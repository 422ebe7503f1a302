/*
 * Binds a special-topic card with a title, a rounded background image, a description and up to
 * four app slots, all from the first entry of the model's home app list. convert makes the
 * container visible and passes it to showItem, which sets the title and calls initItem. initItem
 * looks up views in the container with findViewById and fills the four slots through
 * setSubItemVisible or setSubItemGone. Tapping the image opens the topic page and tapping a slot
 * opens that app's page; each tap is first logged, reported to the analytics agent and recorded
 * with UserBaseDatas.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class SpecialTopicSingleProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    /**
     * Number of app slots; the slot ids item1 to item4 used below give the same count of four.
     */
    private final int mSubItemCount = 4;

    @Override
    public int getItemViewType() {
        // Type key the multi-type adapter uses to route items to this provider, so it has to be
        // distinct from the keys of the other providers in the same adapter.
        return 625;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_special_single_game_img_container;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final HomeMultipleTypeModel data) {
        // setGone with false makes the container visible, undoing any hiding a recycled holder may
        // carry.
        helper.setGone(R.id.ll_special_topic_single_container, false);
        showItem(helper, data, (LinearLayout) helper.getViewOrNull(R.id.ll_special_topic_single_container));
    }

    private void showItem(BaseViewHolder helper, final HomeMultipleTypeModel data, LinearLayout convertView) {
        // With a null or empty list nothing is rebound, so the views keep whatever the holder
        // showed before.
        if (data.getHomeAppInfoDatas() != null && data.getHomeAppInfoDatas().size() > 0) {
            helper.setText(R.id.tv_special_topic_single_title, data.getHomeAppInfoDatas().get(0).getName());
            initItem(getContext(), convertView, data.getHomeAppInfoDatas().get(0), data.getStatisticsType());
        }
    }

    private void initItem(final Context context, LinearLayout convertView, final BmHomeAppInfoEntity appInfoEntity, final String statisticsType) {
        if (appInfoEntity != null) {
            // Views are looked up in the passed container rather than through the holder, so these
            // ids must sit inside that LinearLayout.
            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_special_topic_single_img);
            BmImageLoader.displayRoundImage(context, appInfoEntity.getBackgroundUrl(), imageView, 10);
            // The lambda captures the entry and the statistics type of this bind; the extras give
            // the topic name as title, its data id, filter, description, background URL and its id
            // as a string.
            imageView.setOnClickListener(v -> {
                BmLogUtils.aTag("SY", statisticsType + "-进入专题详情" + appInfoEntity.getName());
                TCAgent.onEvent(getContext(), statisticsType + "-进入专题详情", appInfoEntity.getName());
                Bundle bundle = new Bundle();
                bundle.putString("title", appInfoEntity.getName());
                bundle.putInt("manage_dataid", appInfoEntity.getDataId());
                bundle.putString("jump_common_list_filter", appInfoEntity.getFilter());
                bundle.putString("tdCodeName", appInfoEntity.getDescribe());
                bundle.putString("imageurl", appInfoEntity.getBackgroundUrl());
                bundle.putString("specialId", String.valueOf(appInfoEntity.getId()));
                PageJumpUtil.jumpToPage(getContext(), appInfoEntity.getJumpUrl(), bundle);
                UserBaseDatas.getInstance().gameInfo(getContext(), "", statisticsType, String.valueOf(appInfoEntity.getId()), appInfoEntity.getName());
            });
            ((TextView) convertView.findViewById(R.id.tv_special_single_desc)).setText(appInfoEntity.getDescribe());
            List<BmAppSubInfoEntity> subList = appInfoEntity.getSubList();
            // Each of the four slots is set on every bind: a subList of 3 binds slots 0 to 2 and
            // hides slot 3, while a subList of 5 shows only its first four entries.
            if (subList != null && subList.size() > 0) {
                int length = subList.size();
                for (int i = 0; i < 4; i++) {
                    if (i < length) {
                        setSubItemVisible(i, subList.get(i).getApp(), subList.get(i).getAppCornerMarks(), convertView, statisticsType);
                    } else {
                        setSubItemGone(i, convertView);
                    }
                }
            } else {
                // A null or empty subList hides all four slots.
                for (int i = 0; i < 4; i++) {
                    setSubItemGone(i, convertView);
                }
            }
        }
    }

    /**
     * Slot index 0 to 3 picks the item1 to item4 views; any other index leaves them null and
     * nothing happens. They are shown before initSubAppItem, which hides them again for a null
     * app.
     */
    private void setSubItemVisible(int gid, AppEntity appEntity, List<AppCornerMarkEntity> list, LinearLayout convertView, String statisticsType) {
        BmRoundCardImageView ivIcon = null;
        TextView tvName = null;
        if (gid == 0) {
            ivIcon = (BmRoundCardImageView) convertView.findViewById(R.id.iv_special_single_item1);
            tvName = (TextView) convertView.findViewById(R.id.tv_special_single_item1);
        } else if (gid == 1) {
            ivIcon = (BmRoundCardImageView) convertView.findViewById(R.id.iv_special_single_item2);
            tvName = (TextView) convertView.findViewById(R.id.tv_special_single_item2);
        } else if (gid == 2) {
            ivIcon = (BmRoundCardImageView) convertView.findViewById(R.id.iv_special_single_item3);
            tvName = (TextView) convertView.findViewById(R.id.tv_special_single_item3);
        } else if (gid == 3) {
            ivIcon = (BmRoundCardImageView) convertView.findViewById(R.id.iv_special_single_item4);
            tvName = (TextView) convertView.findViewById(R.id.tv_special_single_item4);
        }
        if (ivIcon != null && tvName != null) {
            ivIcon.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            initSubAppItem(appEntity, list, ivIcon, tvName, statisticsType);
        }
    }

    /**
     * Hides the icon and name of one slot, using the same index mapping as setSubItemVisible;
     * indexes outside 0 to 3 are ignored.
     */
    private void setSubItemGone(int gid, LinearLayout convertView) {
        BmRoundCardImageView ivIcon = null;
        TextView tvName = null;
        if (gid == 0) {
            ivIcon = (BmRoundCardImageView) convertView.findViewById(R.id.iv_special_single_item1);
            tvName = (TextView) convertView.findViewById(R.id.tv_special_single_item1);
        } else if (gid == 1) {
            ivIcon = (BmRoundCardImageView) convertView.findViewById(R.id.iv_special_single_item2);
            tvName = (TextView) convertView.findViewById(R.id.tv_special_single_item2);
        } else if (gid == 2) {
            ivIcon = (BmRoundCardImageView) convertView.findViewById(R.id.iv_special_single_item3);
            tvName = (TextView) convertView.findViewById(R.id.tv_special_single_item3);
        } else if (gid == 3) {
            ivIcon = (BmRoundCardImageView) convertView.findViewById(R.id.iv_special_single_item4);
            tvName = (TextView) convertView.findViewById(R.id.tv_special_single_item4);
        }
        if (ivIcon != null && tvName != null) {
            ivIcon.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
        }
    }

    /**
     * Binds one app slot. A null app hides the slot. Corner marks are set only when the list has
     * entries.
     */
    private void initSubAppItem(final AppEntity appEntity, List<AppCornerMarkEntity> list, BmRoundCardImageView ivIcon, TextView tvName, final String statisticsType) {
        // Icon and name share one listener, so either tap logs the event and opens the app's page
        // with its id as the appId extra.
        if (appEntity != null) {
            tvName.setText(appEntity.getName());
            ivIcon.setIconImage(appEntity.getIcon());
            if (list != null && list.size() > 0) {
                ivIcon.setTagImage(list);
            }
            View.OnClickListener onListener = v -> {
                BmLogUtils.aTag("SY", statisticsType + "-进入应用详情" + appEntity.getName());
                TCAgent.onEvent(getContext(), statisticsType + "-进入应用详情", appEntity.getName());
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(appEntity.getId()));
                PageJumpUtil.jumpToPage(getContext(), appEntity.getJumpUrl(), bundle);
                UserBaseDatas.getInstance().gameInfo(getContext(), "", statisticsType, String.valueOf(appEntity.getId()), appEntity.getName());
            };
            ivIcon.setOnClickListener(onListener);
            tvName.setOnClickListener(onListener);
        } else {
            ivIcon.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
        }
    }
}
