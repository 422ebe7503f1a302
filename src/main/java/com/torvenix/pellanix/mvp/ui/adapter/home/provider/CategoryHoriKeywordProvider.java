/*
 * Binds a home-page row with an optional title bar and a horizontal strip of app slots, where each
 * slot can also show a keyword for its app. convert shows the title bar only when a first title
 * entry exists, and wires it to jump with that entry's URL, data id and filter. It then walks the
 * children of parentLayout, makes child i visible when app entry i exists, and hides the rest.
 * initAppItemH fills one slot from the same index: it shows the row keyword when it has text,
 * otherwise keeps its space, and wires a tap that logs, jumps and reports.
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

/**
 * 首页模板：带关键字的横向应用列表
 */
public class CategoryHoriKeywordProvider extends BaseItemProvider<HomeMultipleTypeModel> {


    @Override
    public int getItemViewType() {
        // Type key the multi-type adapter compares with each item's view type to route that item
        // to this provider.
        return 305;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_category_hori_keywords;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper,final HomeMultipleTypeModel data) {
        //标题和“更多”
        LinearLayout llTitle = (LinearLayout) helper.getViewOrNull(R.id.parentLayout);
        LinearLayout llHomeTemplateTitleContainer = (LinearLayout) helper.getViewOrNull(R.id.ll_home_template_title_container);
        // A null model returns here, leaving the recycled views as the previous binding set them.
        if (data == null){
            return;
        }
        // Only the first title entry is used; a null or empty list hides the title bar.
        if (data.getTitle() != null && data.getTitle().getData() != null && data.getTitle().getData().size() > 0) {
            llHomeTemplateTitleContainer.setVisibility(View.VISIBLE);
            final String titleStr =data.getTitle().getData().get(0).getLeftTitle();
            if (!TextUtils.isEmpty(titleStr)){
                helper.setText(R.id.tv_home_template_title, titleStr);
            }else {
                // The explicit empty text clears a title left over from a recycled row.
                helper.setText(R.id.tv_home_template_title, "");
            }
            llHomeTemplateTitleContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // URL, data id and filter are read at tap time, so they follow what the model
                    // holds then.
                    final String jumpUrl = data.getTitle().getData().get(0).getJumpUrl();
                    int dataid = data.getTitle().getData().get(0).getDataId();
                    String filter = data.getTitle().getData().get(0).getFilter();
                    // The event name is the statistics type plus -更多, labelled with the title;
                    // type home and title Hot give home-更多 labelled Hot.
                    TCAgent.onEvent(getContext(), data.getStatisticsType() +"-更多", titleStr);
                    //跳转
                    Bundle bundle = new Bundle();
                    bundle.putString("title", titleStr);
                    bundle.putInt("manage_dataid", dataid);
                    bundle.putString("jump_common_list_filter", filter);
                    PageJumpUtil.jumpToPage(getContext(),jumpUrl,bundle);
                }
            });
        }else {
            llHomeTemplateTitleContainer.setVisibility(View.GONE);
        }


        //应用列表
        if (data.getHomeAppInfoDatas() != null){
            int count = data.getHomeAppInfoDatas().size();
            // Example: with 4 children and 2 entries, children 0 and 1 are shown and bound and
            // children 2 and 3 are hidden.
            for(int i = 0; i< llTitle.getChildCount();i++){
                View childAt = llTitle.getChildAt(i);
                //显示数量内的应用
                if (i < count){
                    if (childAt != null){
                        childAt.setVisibility(View.VISIBLE);
                        // Passes the container and the index, and initAppItemH looks up the child
                        // and the entry by that same index.
                        initAppItemH(llTitle,data,i);
                    }

                }else {
                    if (childAt != null){
                        childAt.setVisibility(View.GONE);
                    }
                }
            }
        }

    }


    /**
     * 水平方向的
     */
    private void initAppItemH(LinearLayout llTitle, HomeMultipleTypeModel data, int showIndex){
        // showIndex must be valid for both the container's children and the app list; convert only
        // calls this when i < count.
        final View view = llTitle.getChildAt(showIndex);


        final BmHomeAppInfoEntity bmHomeAppInfoEntity = data.getHomeAppInfoDatas().get(showIndex);
        final AppEntity app = data.getHomeAppInfoDatas().get(showIndex).getApp();

        //app游戏图片，关键字
        BmRoundCardImageView roundCardImageView = (BmRoundCardImageView) view.findViewById(R.id.iv_category_hori_keywords_app_icon);
        TextView appName = (TextView) view.findViewById(R.id.tv_category_hori_keywords_app_name);
        TextView appKeywords = (TextView) view.findViewById(R.id.tv_category_hori_keywords_app_keywords);

        // Both the entry and its app are needed. If either is null the slot is hidden and its
        // click listener is cleared.
        if (app != null && bmHomeAppInfoEntity != null){

            // Each sub-view is null-checked, so a slot layout missing one of them still binds the
            // others.
            if (roundCardImageView != null) {
                roundCardImageView.setIconImage(app.getIcon());
                roundCardImageView.setTagImage(bmHomeAppInfoEntity.getAppCornerMarks());
            }

            if (appName!= null && !TextUtils.isEmpty(app.getName())){
                appName.setText(app.getName());
            }else if (appName != null){
                appName.setText("");
            }

            if (appKeywords != null){//关键字
                // The keyword comes from getRowKeyword().getWord(); a null keyword object or an
                // empty word takes the INVISIBLE branch.
                if (bmHomeAppInfoEntity.getRowKeyword() != null && !TextUtils.isEmpty(bmHomeAppInfoEntity.getRowKeyword().getWord())){
                    appKeywords.setVisibility(View.VISIBLE);
                    appKeywords.setText(bmHomeAppInfoEntity.getRowKeyword().getWord());
                }else {
                    // INVISIBLE rather than GONE keeps the space the keyword would take up.
                    appKeywords.setVisibility(View.INVISIBLE);
                }

            }

            //应用点击
            view.setOnClickListener(v -> {
                BmLogUtils.aTag("SY",data.getStatisticsType()+"-进入应用详情"+app.getName());
                TCAgent.onEvent(getContext(),data.getStatisticsType()+"-进入应用详情", app.getName());
                Bundle bundle = new Bundle();
                bundle.putString("appId",String.valueOf(app.getId()));
                PageJumpUtil.jumpToPage(getContext(),app.getJumpUrl(),bundle);
                UserBaseDatas.getInstance().gameInfo(getContext(), "",data.getStatisticsType(), String.valueOf(app.getId()),app.getName());

            });
        } else {
            view.setOnClickListener(null);
            // INVISIBLE keeps the slot's space in the strip, unlike the GONE that convert uses for
            // slots past the entry count. The next bind of this slot with entries present makes it
            // visible again in convert.
            view.setVisibility(View.INVISIBLE);
        }
    }


}
