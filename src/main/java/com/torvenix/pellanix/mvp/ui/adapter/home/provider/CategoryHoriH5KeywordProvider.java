/*
 * Binds a titled horizontal row of H5 app items. convert fills the header through setTitle, binds
 * as many entries as parentLayout has children, and hides the leftover children. initAppItemH
 * looks up the icon, name and play views inside each child. Tapping the child opens the app detail
 * page marked with h5_game_page, and tapping play opens the H5 package's play URL in a web view.
 * When title data exists, the header opens a list page with the title, data id and filter.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.entity.AppPackageHEntity;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.AppEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

public class CategoryHoriH5KeywordProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    /**
     * The multi-type adapter routes models whose item type equals this value to this provider, so
     * it must differ from every other provider's value.
     */
    @Override
    public int getItemViewType() {
        return 323;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_category_hori_h5_keyword;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, HomeMultipleTypeModel data) {
        LinearLayout parentLayout = baseViewHolder.getViewOrNull(R.id.parentLayout);
        LinearLayout titleParent = baseViewHolder.getViewOrNull(R.id.ll_home_template_title_container);
        TextView titleTv = baseViewHolder.getViewOrNull(R.id.tv_home_template_title);
        //首页模板标题
        if (data == null) return;
        setTitle(titleParent, titleTv, data);
        if (data.getHomeAppInfoDatas() == null) return;
        int size = data.getHomeAppInfoDatas().size();
        // Driven by the child count: with 3 children and 5 entries, only entries 0 to 2 are shown.
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            View childAt = parentLayout.getChildAt(i);
            if (i < size) {
                if (childAt != null) {
                    childAt.setVisibility(View.VISIBLE);
                    /* 初始化数据 */
                    initAppItemH(childAt, data, data.getHomeAppInfoDatas().get(i));
                }
            } else {
                if (childAt != null) {
                    childAt.setVisibility(View.GONE);
                }
            }
        }

    }

    private void initAppItemH(View parentView, final HomeMultipleTypeModel data, BmHomeAppInfoEntity entity) {
        // Each child must contain these three ids; they are looked up again on every bind.
        BmRoundCardImageView ivAppIcon = parentView.findViewById(R.id.iv_category_hori_app_icon);
        TextView tvAppName = parentView.findViewById(R.id.tv_category_hori_app_name);
        TextView play = parentView.findViewById(R.id.tv_item_play);

        // With a null entry the child keeps whatever it was bound to before.
        if (entity == null) {
            return;
        }
        AppPackageHEntity appPackageH5 = entity.getAppPackageH5();
        // The corner mark is applied before the app check, so it is set even when the entry has no
        // app.
        ivAppIcon.setTagImage(entity.getAppCornerMarks());
        AppEntity appEntity = entity.getApp();
        if (appEntity != null) {
            if (!TextUtils.isEmpty(appEntity.getIcon())) {
                ivAppIcon.setIconImage(appEntity.getIcon());
            } else {
                ivAppIcon.setIconImage(R.drawable.default_icon);
            }
            if (!TextUtils.isEmpty(appEntity.getName())) {
                tvAppName.setText(appEntity.getName());
            } else {
                tvAppName.setText("");
            }
            // The click bundle carries the app id and an h5_game_page marker alongside the jump
            // URL.
            parentView.setOnClickListener(v -> {
                //统计应用详情入口
                BmLogUtils.aTag("SY",data.getStatisticsType() + "-进入应用详情" + appEntity.getName());
                TCAgent.onEvent(getContext(), data.getStatisticsType() + "-进入应用详情", appEntity.getName());
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(appEntity.getId()));
                bundle.putString("h5_game_page", "h5_game_page");
                PageJumpUtil.jumpToPage(getContext(), appEntity.getJumpUrl(), bundle);
                UserBaseDatas.getInstance().gameInfo(getContext(),"",data.getStatisticsType(), String.valueOf(appEntity.getId()), appEntity.getName());

            });

            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The play URL is read from the H5 package at click time; with no package or
                    // an empty URL the tap does nothing.
                    if (!ObjectUtils.isEmpty(appPackageH5) && !TextUtils.isEmpty(appPackageH5.getPlaySwitchDownloadUrl())) {
                        PageJumpUtil.goToPlayingWebView(getContext(), appPackageH5.getPlaySwitchDownloadUrl(), appEntity.getId());
                    }
                }
            });
        } else {
            // Resetting every field and listener keeps a recycled child from showing or opening
            // the app it held before.
            ivAppIcon.setIconImage(R.drawable.default_icon);
            tvAppName.setText("");
            parentView.setOnClickListener(null);
            play.setOnClickListener(null);
        }

    }
    /**
     * 设置标题
     */
    private void setTitle(LinearLayout titleParent, TextView titleTv, HomeMultipleTypeModel data) {
        // Only the first title entry is used; with no title data the header is hidden.
        if (data.getTitle() != null && data.getTitle().getData() != null && data.getTitle().getData().size() > 0) {
            titleParent.setVisibility(View.VISIBLE);
            String titleStr = data.getTitle().getData().get(0).getLeftTitle();
            if (!TextUtils.isEmpty(titleStr)) {
                titleTv.setText(titleStr);
            } else {
                titleTv.setText("");
            }
            titleParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The jump URL, data id and filter are read from the first title entry at
                    // click time, while the title text was captured at bind time.
                    String jumpUrl = data.getTitle().getData().get(0).getJumpUrl();
                    int dataId = data.getTitle().getData().get(0).getDataId();
                    String filter = data.getTitle().getData().get(0).getFilter();
                    TCAgent.onEvent(getContext(), data.getStatisticsType() + "-更多", titleStr);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", titleStr);
                    bundle.putInt("manage_dataid", dataId);
                    bundle.putString("jump_common_list_filter", filter);
                    PageJumpUtil.jumpToPage(getContext(), jumpUrl, bundle);
                }
            });
        } else {
            titleParent.setVisibility(View.GONE);
        }


    }

}
