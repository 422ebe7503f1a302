/*
 * Binds a horizontal row of app entries for one home list item. When the model has no entries, the
 * whole parentLayout is hidden. Otherwise the layout's children are walked from index 1: child i
 * shows data entry i-1, and children past the data are hidden. initAppItemH fills one child's
 * icon, corner tag and name. It also sets a click that logs the tap, records an analytics event,
 * opens the entry's jump URL with its app id and then reports the visit.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.utils.BmLogUtils;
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

import java.util.List;

/**
 * 尝鲜区模板
 */
public class H5ExperienceProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    @Override
    public int getItemViewType() {
        // The multi-type adapter uses this key to pick this provider for a model, so it must
        // differ from the keys the other providers return, such as 1800, 202 and 201.
        return 1600;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_category_hori_h5_experience;
    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel item) {

        LinearLayout linearLayout=helper.getViewOrNull(R.id.parentLayout);
        // Visibility is decided before the loop. A null model or an empty list hides the section
        // and returns, so the loop below never sees a null model or list.
        if (item != null && item.getHomeAppInfoDatas() != null && item.getHomeAppInfoDatas().size() > 0) {
            helper.setGone(R.id.parentLayout, false);
        } else {
            helper.setGone(R.id.parentLayout, true);
            return;
        }

        List<BmHomeAppInfoEntity> homeAppInfoDatas = item.getHomeAppInfoDatas();
        int size = homeAppInfoDatas.size();
        // 第一个子控件不是应用条目，从下标1开始绑定
        for (int i = 1; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            // Example: five children and two entries bind children 1 and 2 to entries 0 and 1, and
            // hide children 3 and 4.
            if (i - 1 < size) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    initAppItemH(view, item, i - 1);
                }
            } else {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * 水平列表
     */

    private void initAppItemH(View view, HomeMultipleTypeModel item, int pos) {
        BmRoundCardImageView imageView = view.findViewById(R.id.iv_category_hori_app_icon);
        TextView textView = view.findViewById(R.id.tv_category_hori_app_name);
        if(imageView==null){
            return;
        }

        if(textView==null){
            return;
        }

        BmHomeAppInfoEntity bmHomeAppInfoEntity=item.getHomeAppInfoDatas().get(pos);

        AppEntity appEntity = item.getHomeAppInfoDatas().get(pos).getApp();

        // A missing entry or app resets the icon, name and click, so a recycled view keeps no data
        // from an earlier bind.
        if (appEntity == null || bmHomeAppInfoEntity == null) {
            imageView.setIconImage(R.drawable.default_icon);
            textView.setText("");
            view.setOnClickListener(null);
            return;
        }

        if (!TextUtils.isEmpty(appEntity.getIcon())) {
            imageView.setIconImage(appEntity.getIcon());
        }else{
            imageView.setIconImage(R.drawable.default_icon);
        }

        // The corner marks are set only once the entry is known to be non-null, after the icon is
        // chosen.
        imageView.setTagImage(bmHomeAppInfoEntity.getAppCornerMarks());


        if (!TextUtils.isEmpty(appEntity.getName())) {
            textView.setText(appEntity.getName());
        } else {
            textView.setText("");
        }

        // The lambda captures item and appEntity, so a tap uses the data bound at this time. The
        // jump passes the app id as a string plus a fixed h5_game_page value, and the visit report
        // is sent after the jump call.
        view.setOnClickListener(v -> {
            BmLogUtils.aTag("SY", item.getStatisticsType() + "-进入应用详情" + appEntity.getName());
            TCAgent.onEvent(getContext(), item.getStatisticsType() + "-进入应用详情", appEntity.getName());

            Bundle bundle = new Bundle();
            bundle.putString("appId", String.valueOf(appEntity.getId()));
            bundle.putString("h5_game_page","h5_game_page");

            PageJumpUtil.jumpToPage(getContext(), appEntity.getJumpUrl(), bundle);
            //上报数据
            UserBaseDatas.getInstance().gameInfo(getContext(), "", item.getStatisticsType(), appEntity.getId()+"", appEntity.getName());

        });
    }

}
