/*
 * Binds the home-feed row of shared save archives. convert hides the archive container when there
 * are no entries. Otherwise it fills the section title through setTitle and pairs each
 * BmPlayerArchiveItem child of the container with the entry at the same index, hiding children
 * past the entry count. setData binds each card in two independent halves: game icon, name and
 * click come from the entry's app info, and the archive fields come from its share object. A card
 * click logs events and opens the entry's jump URL with the app id, name, share id and package
 * name.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeTitleInfoEntity;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmPlayerArchiveItem;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import org.jetbrains.annotations.NotNull;

/**
 * @description : 存档
 */
public class PlayerArchiveProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    @Override
    public int getItemViewType() {
        // The multi-item adapter uses view type 1900 to pick this provider for a model.
        return 1900;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_player_archive;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, HomeMultipleTypeModel data) {
        // An empty list is treated like a null one: the container is hidden and setTitle is not
        // run on that path.
        if (data != null && data.getHomeAppInfoDatas() != null && data.getHomeAppInfoDatas().size() > 0) {
            helper.setGone(R.id.archive_layout, false);
            setTitle(helper, data);
            LinearLayout linearLayout = (LinearLayout) helper.getViewOrNull(R.id.archive_layout);
            int size = data.getHomeAppInfoDatas().size();
            // The layout's child count bounds how many cards show; for example, 4 children and 2
            // entries leave the last two cards gone.
            for (int index = 0; index < linearLayout.getChildCount(); index++) {
                BmPlayerArchiveItem childAt = (BmPlayerArchiveItem) linearLayout.getChildAt(index);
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
            helper.setGone(R.id.archive_layout, true);
        }
    }

    /**
     * The icon, name and click are bound only when both the app info and its app are non-empty;
     * otherwise they are cleared.
     * The archive fields below are bound separately, based only on the share object.
     */
    public void setData(BmPlayerArchiveItem archiveItem, BmHomeAppInfoEntity data,String statisticsType) {
        // Both the app info and its nested app must be non-empty, because the click and the labels
        // read fields from the nested app.
        if (ObjectUtils.isNotEmpty(data.getAppInfo()) && ObjectUtils.isNotEmpty(data.getAppInfo().getApp())) {
            archiveItem.setGameIcon(data.getAppInfo().getApp().getIcon());
            archiveItem.setGameName(data.getAppInfo().getApp().getName());
            archiveItem.setOnClickListener(v -> {
                // The event and the gameInfo record below both use statisticsType as a prefix or
                // category, so clicks are attributed to this feed section.
                TCAgent.onEvent(getContext(), statisticsType + "-进入存档详情", data.getAppInfo().getApp().getName());
                Bundle bundle = new Bundle();
                bundle.putInt("tag_app_id", data.getAppInfo().getApp().getId());
                bundle.putString("tag_app_name", String.valueOf(data.getAppInfo().getApp().getName()));
                // The share id is sent twice, once as a string and once as a long, and both keys
                // are set only when the share object exists.
                if(data.getArchiveShareVo()!=null){
                    bundle.putString("tag_highlight_archive_id",String.valueOf(data.getArchiveShareVo().getShareId()));
                    bundle.putLong("shareArchiveId",data.getArchiveShareVo().getShareId());//存档分享id
                }

                // The package name is added only when the app info carries an Android package.
                if (ObjectUtils.isNotEmpty(data.getAppInfo().getAndroidPackage())) {
                    bundle.putString("packageName", data.getAppInfo().getAndroidPackage().getPackageName());
                }
                // The page jump happens before the gameInfo record is sent.
                PageJumpUtil.jumpToPage(getContext(),data.getJumpUrl(),bundle);
                UserBaseDatas.getInstance().gameInfo(getContext(), "", statisticsType, String.valueOf(data.getAppInfo().getApp().getId()), data.getAppInfo().getApp().getName());
            });
        } else {
            // Clearing icon, name and listener keeps a recycled card from showing or opening the
            // previous game.
            archiveItem.setGameIcon(null);
            archiveItem.setGameName("");
            archiveItem.setOnClickListener(null);
        }

        // There is no else branch, so with an empty share object the archive fields keep whatever
        // a previous bind set on this card.
        if (ObjectUtils.isNotEmpty(data.getArchiveShareVo())) {
            archiveItem.setCloudArchiveName(data.getArchiveShareVo().getTitle());
            archiveItem.setDegreeOfHeat(data.getArchiveShareVo().getArchiveHeat());
            archiveItem.setArchiveInstructions(data.getArchiveShareVo().getDescription());
            archiveItem.setUserName(data.getArchiveShareVo().getNickname());
            archiveItem.setFileTime(data.getArchiveShareVo().getShareDate());
            archiveItem.setUserIcon(data.getArchiveShareVo().getAvatar());
            archiveItem.setArchiveScreenshot(data.getArchiveShareVo().getArchiveShareScreenshotsUrl());
        }
    }

    /**
     * Only the first title entry is used. Its leftTitle is shown, with an empty string when it is
     * null or empty, and a click opens its jump URL with no extras.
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
            // The title text is captured at bind time for the event, while the URL is read from
            // the model when the click happens.
            llTitle.setOnClickListener(v -> {
                String url = data.getTitle().getData().get(0).getJumpUrl();
                TCAgent.onEvent(getContext(), data.getStatisticsType() + "-更多", title);
                PageJumpUtil.jumpToPage(getContext(),url,null);
            });
        } else {
            // INVISIBLE rather than GONE keeps the title's space in the row.
            llTitle.setVisibility(LinearLayout.INVISIBLE);
        }
    }
}
