package com.torvenix.pellanix.mvp.ui.adapter;

import android.os.Bundle;
import android.view.View;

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

/**
 * 0元专区: app rows that open the app's page. The list supports paged loading.
 */
public class ZeroYuanColumnAdapter extends BaseQuickAdapter<AppInfoEntity, BaseViewHolder> implements LoadMoreModule {

    public ZeroYuanColumnAdapter(@Nullable List<AppInfoEntity> data) {
        super(R.layout.item_zero_yuan_column, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppInfoEntity item) {
        if (item == null) {
            return;
        }
        BmAppInfoItemView appInfoItemView = helper.getView(R.id.item_app_info);
        appInfoItemView.setAppIcon(item.getApp(), item.getAppCornerMarks());
        appInfoItemView.setAppName(item.getApp());
        appInfoItemView.setAppContent(item.getApp(), item.getAppKeywords(), item.getAppCount(), item.getTags(), item.getAndroidPackage());
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (item.getApp() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("appId", String.valueOf(item.getApp().getId()));
                    PageJumpUtil.jumpToPage(getContext(), item.getApp().getJumpUrl(), bundle);
                }
            }
        });
    }
}
