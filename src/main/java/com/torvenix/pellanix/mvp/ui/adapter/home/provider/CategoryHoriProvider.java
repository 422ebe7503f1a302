/*
 * Binds a home-page row made of an optional title bar and a horizontal strip of app slots. convert
 * shows the title bar when a first title entry exists and wires it to jump with that entry's URL,
 * data id and filter. It then pairs child i of parentLayout with app entry i and hides children
 * beyond the entry count. initAppItemH fills one slot with icon, name and corner marks and wires a
 * tap that logs an event, jumps through PageJumpUtil with the app id, and reports through
 * UserBaseDatas.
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
 * 首页模板：横向应用列表
 */
public class CategoryHoriProvider extends BaseItemProvider<HomeMultipleTypeModel> {


    @Override
    public int getItemViewType() {
        // Type key the multi-type adapter compares with each item's view type to route that item
        // to this provider.
        return 306;
    }

    @Override
    public int getLayoutId() {
        // CategoryHoriH5Provider uses the same layout, so both rely on the same view ids.
        return R.layout.bm_item_category_hori;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final HomeMultipleTypeModel data) {
        // The holder is recycled, so each branch below must reset what an earlier row left on
        // these views.
        LinearLayout llAppOne = (LinearLayout) helper.getViewOrNull(R.id.parentLayout);
        LinearLayout ll_category_hori_title = (LinearLayout) helper.getViewOrNull(R.id.ll_home_template_title_container); //标题容器
        // A null model returns here, leaving the views as the previous binding set them.
        if (data == null){
            return;
        }
        // Only the first title entry is used; a null or empty list hides the title bar.
        if (data.getTitle() != null && data.getTitle().getData() != null && data.getTitle().getData().size() > 0) {
            ll_category_hori_title.setVisibility(View.VISIBLE);
            final String titleStr = data.getTitle().getData().get(0).getLeftTitle();
            if (!TextUtils.isEmpty(titleStr)){//标题文本
                helper.setText(R.id.tv_home_template_title, titleStr);
            }else {
                // The explicit empty text clears a title left over from a recycled row.
                helper.setText(R.id.tv_home_template_title, "");
            }
            //更多
            ll_category_hori_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // URL, data id and filter are read at tap time, so they follow what the model
                    // holds then.
                    final String jumpUrl = data.getTitle().getData().get(0).getJumpUrl();
                    int dataid = data.getTitle().getData().get(0).getDataId();
                    String filter = data.getTitle().getData().get(0).getFilter();
                    //埋点
                    TCAgent.onEvent(getContext(),data.getStatisticsType()+"-更多", titleStr);

                    // The keys title, manage_dataid and jump_common_list_filter match the other
                    // providers' title taps.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", titleStr);
                    bundle.putInt("manage_dataid", dataid);
                    bundle.putString("jump_common_list_filter", filter);
                    PageJumpUtil.jumpToPage(getContext(),jumpUrl,bundle);
                }
            });
        }else {
            ll_category_hori_title.setVisibility(View.GONE);
        }

        // A null app list skips the loop and leaves slot visibility unchanged; an empty one hides
        // every slot.
        if (data.getHomeAppInfoDatas() != null){

            int count = data.getHomeAppInfoDatas().size();
            // Example: with 5 slots and 2 entries, slots 0 and 1 are bound and slots 2 to 4 are
            // hidden.
            for(int i = 0; i< llAppOne.getChildCount();i++){
                View childAt = llAppOne.getChildAt(i);
                if (i < count){
                    if (childAt != null){
                        childAt.setVisibility(View.VISIBLE);
                        initAppItemH(childAt,data,data.getHomeAppInfoDatas().get(i));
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
     * Fills one slot from one entry; a null entry returns before touching the views.
     */
    private void initAppItemH(View view,HomeMultipleTypeModel data, BmHomeAppInfoEntity bmHomeAppInfoEntity){
        BmRoundCardImageView roundCardImageView = (BmRoundCardImageView) view.findViewById(R.id.iv_category_hori_app_icon);
        TextView appName = (TextView) view.findViewById(R.id.tv_category_hori_app_name);

        if (bmHomeAppInfoEntity == null) {
            return;
        }

        AppEntity app = bmHomeAppInfoEntity.getApp();
        if (app != null){
            // An empty icon URL falls back to the bundled default_icon.
            if (!TextUtils.isEmpty(app.getIcon())){
                roundCardImageView.setIconImage(app.getIcon());
            }else {
                roundCardImageView.setIconImage(R.drawable.default_icon);
            }
            // Corner marks are passed through unchanged, whatever the list holds.
            roundCardImageView.setTagImage(bmHomeAppInfoEntity.getAppCornerMarks());
            if (!TextUtils.isEmpty(app.getName())){
                appName.setText(app.getName());
            }else {
                appName.setText("");
            }

            //应用点击
            view.setOnClickListener(v -> {
                BmLogUtils.aTag("SY",data.getStatisticsType()+"-进入应用详情"+app.getName());
                TCAgent.onEvent(getContext(),data.getStatisticsType()+"-进入应用详情", app.getName());
                Bundle bundle = new Bundle();
                // Only appId is sent, as a string.
                bundle.putString("appId",String.valueOf(app.getId()));
                PageJumpUtil.jumpToPage(getContext(),app.getJumpUrl(),bundle);
                UserBaseDatas.getInstance().gameInfo(getContext(), "",data.getStatisticsType(), String.valueOf(app.getId()),app.getName());

            });
        }else {
            // Resetting the icon, name and listener keeps a recycled slot from showing or opening
            // the previous row's app.
            roundCardImageView.setIconImage(R.drawable.default_icon);
            appName.setText("");
            view.setOnClickListener(null);
        }
    }
}
