/*
 * Binds the home-feed row of shared apps. convert first makes the parent, title and list
 * containers visible. showItem then either hides the list when there are no entries, or fills the
 * title and pairs each BmHomeShareItem child with the entry at the same index, hiding extra
 * children. setData fills each card from separate parts of the entry: app icon, name and click, a
 * download line built from the count and package size, the sharing user, and the share features.
 * Each part is guarded on its own.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.AppCountEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeTitleInfoEntity;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmHomeShareItem;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.text.DecimalFormat;

public class ShareProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public int getItemViewType() {
        // The multi-item adapter uses view type 800 to pick this provider for a model.
        return 800;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_itemh_new_homepage;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {
        // These visible-first calls undo any hiding left by an earlier bind of this recycled view
        // before showItem decides again.
        helper.setGone(R.id.share_parent_layout, false);
        helper.setGone(R.id.ll_home_template_title_container, false);
        helper.setGone(R.id.share_layout, false);
        showItem(helper, data, helper.getAdapterPosition());
    }

    private void showItem(BaseViewHolder helper, HomeMultipleTypeModel data, int position) {
        if (data != null && data.getHomeAppInfoDatas() != null && data.getHomeAppInfoDatas().size() > 0) {
            helper.setGone(R.id.share_layout, false);
            setTitle(helper, data);
            LinearLayout linearLayout = (LinearLayout) helper.getViewOrNull(R.id.share_layout);
            int size = data.getHomeAppInfoDatas().size();
            // The layout's child count caps the cards shown, and children beyond the entry count
            // are hidden.
            for (int index = 0; index < linearLayout.getChildCount(); index++) {
                BmHomeShareItem childAt = (BmHomeShareItem) linearLayout.getChildAt(index);
                if (index < size) {
                    if (childAt != null) {
                        childAt.setVisibility(View.VISIBLE);
                        setData(childAt, data.getHomeAppInfoDatas().get(index),data.getStatisticsType());
                    }
                } else {
                    if (childAt != null) {
                        childAt.setVisibility(View.GONE);
                    }
                }
            }
        }else{
            helper.setGone(R.id.share_layout, true);
        }
    }

    public void setData(BmHomeShareItem shareItem, BmHomeAppInfoEntity bean,String statisticsType) {
        // The click opens the nested app's own jump URL, not the entry's, and passes the app id as
        // a string under "appId".
        if (bean.getApp() != null) {
            shareItem.setShareIcon(bean.getApp().getIcon());
            shareItem.setShareName(bean.getApp().getName());
            shareItem.setOnClickListener(v -> {
                BmLogUtils.aTag("SY",statisticsType + "-" + "进入应用详情");
                TCAgent.onEvent(getContext(), statisticsType + "-进入应用详情", bean.getApp().getName());
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(bean.getApp().getId()));
                PageJumpUtil.jumpToPage(getContext(), bean.getApp().getJumpUrl(), bundle);
                UserBaseDatas.getInstance().gameInfo(getContext(), "", statisticsType, String.valueOf(bean.getApp().getId()), bean.getApp().getName());
            });
        } else {
            // Clearing keeps a recycled card from showing or opening the previous app when this
            // entry has no app.
            shareItem.setShareIcon(null);
            shareItem.setShareName("");
            shareItem.setOnClickListener(null);
        }

        //下载
        AppCountEntity appCount = bean.getAppCount();
        // A zero count is treated like a missing one and falls through to the size-only branch.
        if (appCount != null && bean.getAppCount().getDownloadNum() != 0) {
            int downloads = bean.getAppCount().getDownloadNum();
            // From 10000 up the count is shown in units of ten thousand with one decimal: 12345
            // gives 1.2345, formatted as "1.2万下载", while 9999 stays "9999次下载".
            if (downloads >= 10000) {
                DecimalFormat df = new DecimalFormat("0.0");
                // The size text is empty when the entry has no Android package, so the count still
                // shows.
                String sizeStr = bean.getAndroidPackage() != null ? bean.getAndroidPackage().getSizeStr() : "";
                shareItem.setShareDownloads(sizeStr, df.format(downloads * 1.0 / 10000) + "万下载");
            } else {
                String sizeStr = bean.getAndroidPackage() != null ? bean.getAndroidPackage().getSizeStr() : "";
                shareItem.setShareDownloads(sizeStr, downloads + "次下载");
            }
        } else if (bean.getAndroidPackage() != null) {
            shareItem.setShareDownloads(bean.getAndroidPackage().getSizeStr(), "");
        }

        //用户名和头像
        if (bean.getUserDetail() != null) {
            shareItem.setUserIcon(bean.getUserDetail().getAvatar());
            // The nickname is preferred, and the username is used when the nickname is null or
            // empty.
            shareItem.setUserName(TextUtils.isEmpty(bean.getUserDetail().getNickname()) ? bean.getUserDetail().getUsername() : bean.getUserDetail().getNickname());
        }

        //分享描述
        if(bean.getAppDetail()!=null){
            // The features text is bound only when app detail exists; otherwise the previous text
            // stays.
            shareItem.setShareFeatures(bean.getAppDetail().getFeatures());
        }
    }

    /**
     * Like the title binder of the archive row, but a click also passes the title, the first
     * entry's data id and its filter to the target page.
     */
    private void setTitle(BaseViewHolder helper, HomeMultipleTypeModel data) {
        LinearLayout llTitle = (LinearLayout) helper.getViewOrNull(R.id.ll_home_template_title_container);
        if (data.getTitle() != null && data.getTitle().getData() != null && data.getTitle().getData().size() > 0) {
            llTitle.setVisibility(LinearLayout.VISIBLE);
            String title = data.getTitle().getData().get(0).getLeftTitle();
            if (!TextUtils.isEmpty(title)) {
                helper.setText(R.id.tv_home_template_title, title);
            } else {
                helper.setText(R.id.tv_home_template_title, "");
            }
            llTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL, data id and filter are read from the model when the click happens,
                    // and the title is the one captured at bind time.
                    String url = data.getTitle().getData().get(0).getJumpUrl();
                    int dataId = data.getTitle().getData().get(0).getDataId();
                    String filter = data.getTitle().getData().get(0).getFilter();
                    TCAgent.onEvent(getContext(), data.getStatisticsType() + "-更多", title);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putInt("manage_dataid", dataId);
                    bundle.putString("jump_common_list_filter", filter);
                    PageJumpUtil.jumpToPage(getContext(), url, bundle);
                }
            });
        } else {
            // INVISIBLE keeps the title's space, so the cards below stay in place.
            llTitle.setVisibility(LinearLayout.INVISIBLE);
        }
    }

}
