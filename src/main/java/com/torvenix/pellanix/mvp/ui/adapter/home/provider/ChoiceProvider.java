/*
 * Binds a one-app showcase card from the first entry of the model's app list: icon with corner
 * marks, name, banner, comment count, HTML recommendation and score. Sections with no entries
 * collapse their parent layout. onClick reads the same first entry to send analytics and open that
 * app's detail page.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.DensityUtil;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

/**
 * description 游动易选
 */
public class ChoiceProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    @Override
    public int getItemViewType() {
        // View type key that routes sections to this provider; it must not clash with the other
        // providers' keys.
        return 1000;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_home_choice_item;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HomeMultipleTypeModel item) {

        // A null model or empty list hides parentLayout. Otherwise the layout is made visible
        // before the first entry is checked, so a null entry leaves a visible card with its
        // previous content.
        if (item == null || item.getHomeAppInfoDatas() == null || item.getHomeAppInfoDatas().size() <= 0) {
            holder.setGone(R.id.parentLayout,true);
            return;
        } else {
            BmHomeAppInfoEntity data = item.getHomeAppInfoDatas().get(0);
            holder.setGone(R.id.parentLayout,false);
            if (data == null) {
                return;
            }
            BmRoundCardImageView imgItemIcon = holder.getViewOrNull(R.id.iv_item_icon);
            if (!TextUtils.isEmpty(data.getIcon())) {
                // Corner radius is 4dp converted to pixels; with no icon url the default_icon
                // drawable is shown with the same radius.
                imgItemIcon.setCardCornerRadius(data.getIcon(), DensityUtil.dip2px(getContext(), 4.0F));
            } else {
                imgItemIcon.setCardCornerRadius(R.drawable.default_icon, DensityUtil.dip2px(getContext(), 4.0F));
            }

            imgItemIcon.setTagImage(data.getAppCornerMarks());
            //应用名称
            if (!TextUtils.isEmpty(data.getAppName())) {
                holder.setText(R.id.tv_item_appName,data.getAppName());
            }
            if (!TextUtils.isEmpty(data.getImgUrl())) {
                // The banner is loaded with radius 10 only when a url is present; otherwise the
                // image view keeps what it showed.
                BmImageLoader.displayRoundImage(getContext(),data.getImgUrl(), (ImageView) holder.getViewOrNull(R.id.iv_item_banner),10);
            }
            if (!TextUtils.isEmpty(String.valueOf(data.getCommentCount()))) {
                holder.setText(R.id.tv_item_comment,String.valueOf(data.getCommentCount()));

            }
            // The recommendation is parsed as HTML; the description view is hidden when the text
            // is empty, so no stale text shows.
            if (!TextUtils.isEmpty(data.getRecommend())) {
                holder.setText(R.id.tv_item_desc, Html.fromHtml(data.getRecommend()));
                holder.setGone(R.id.tv_item_desc,false);
            } else {
               holder.setGone(R.id.tv_item_desc,true);
            }

            if (!TextUtils.isEmpty(String.valueOf(data.getTotalScore()))) {
                holder.setText(R.id.tv_item_score,String.valueOf(data.getTotalScore()));
            }
        }
    }

    /**
     * Called by the library for clicks on this item. Uses the first entry like convert: logs under
     * the SY tag, sends an analytics event, opens the jump url with appId as a string, and reports
     * gameInfo.
     */
    @Override
    public void onClick(BaseViewHolder helper, View view, HomeMultipleTypeModel data, int position) {
        if (data == null) {
            return;
        }
        BmHomeAppInfoEntity item = data.getHomeAppInfoDatas().get(0);
        if (item != null) {
            BmLogUtils.aTag("SY", data.getStatisticsType() + "-进入应用详情" + item.getName());
            TCAgent.onEvent(getContext(), data.getStatisticsType() + "-进入应用详情", item.getName());
            Bundle bundle = new Bundle();
            bundle.putString("appId", String.valueOf(item.getId()));
            PageJumpUtil.jumpToPage(getContext(),item.getJumpUrl(),bundle);
            UserBaseDatas.getInstance().gameInfo(getContext(),"",data.getStatisticsType(), String.valueOf(item.getId()),item.getName());
        }
    }
}
