/*
 * Binds app entries to rows of a load-more list and opens each app's jump target when the row is
 * tapped. Every bind fills the shared app info view with the icon, name and content, then decides
 * the corner badge. The badge and the view's name and content margins are switched on first, and
 * switched off again when the entry has no icon URL, so a recycled row does not keep the previous
 * entry's badge state.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmAppInfoItemView;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OneYuanTagAdapter extends BaseQuickAdapter<AppInfoEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Every row inflates the same layout, and the list may start out null.
     */
    public OneYuanTagAdapter(@Nullable List<AppInfoEntity> data) {
        super(R.layout.item_one_yuan_tag, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppInfoEntity item) {
        // A null entry leaves the recycled row exactly as it was last bound.
        if (item == null) {
            return;
        }
        BmAppInfoItemView bmAppInfoItemView = helper.getView(R.id.item_app_info);
        bmAppInfoItemView.setAppIcon(item.getApp(), item.getAppCornerMarks());
        bmAppInfoItemView.setAppName(item.getApp());
        bmAppInfoItemView.setAppContent(item.getApp(), item.getAppKeywords(), item.getAppCount(), item.getTags(), item.getAndroidPackage());
        //角标
        helper.setVisible(R.id.iv_ic_one_yuan_tag, true);
        bmAppInfoItemView.setViewNameMarginVisible(true);
        bmAppInfoItemView.setViewContentMarginVisible(true);
        // The badge image loads from the entry's own icon URL, not from the app's icon.
        if (!TextUtils.isEmpty(item.getIcon())) {
            BmImageLoader.displayImage(getContext(), item.getIcon(), (ImageView) helper.getView(R.id.iv_ic_one_yuan_tag));
        } else {
            // Without a badge URL, the badge and both margins are turned back off, undoing the
            // defaults set just above.
            helper.setVisible(R.id.iv_ic_one_yuan_tag, false);
            bmAppInfoItemView.setViewNameMarginVisible(false);
            bmAppInfoItemView.setViewContentMarginVisible(false);
        }
        //跳转应用详情
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v1) {
                //跳转详情
                if (item.getApp() != null) {
                    // The app id is passed as a string under "appId" to whatever page the jump URL
                    // resolves to. A tap on an entry with no app does nothing.
                    Bundle bundle = new Bundle();
                    bundle.putString("appId", String.valueOf(item.getApp().getId()));
                    PageJumpUtil.jumpToPage(getContext(), item.getApp().getJumpUrl(), bundle);
                }

            }
        });
    }
}
