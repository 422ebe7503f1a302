package com.torvenix.pellanix.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * The games the user collected: icon, name and summary; a download's progress or failure redraws
 * the row of its game.
 */
public class MyCollectAdapter extends BaseQuickAdapter<AppInfoEntity, BaseViewHolder> implements LoadMoreModule {

    public MyCollectAdapter(@Nullable List<AppInfoEntity> data) {
        super(R.layout.item_my_collect, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppInfoEntity item) {
        if (item == null || item.getApp() == null) return;
        BmImageLoader.displayImage(getContext(), item.getApp().getIcon(), (ImageView) helper.getView(R.id.iv_app_icon), R.drawable.default_icon);
        helper.setText(R.id.tv_app_name, item.getApp().getName());
        helper.setText(R.id.tv_app_summary, item.getApp().getSummary());
    }

    public void updateProgress(AppInfo appInfo) {
        redraw(appInfo);
    }

    public void showException(AppInfo appInfo) {
        redraw(appInfo);
    }

    private void redraw(AppInfo appInfo) {
        if (appInfo == null) return;
        List<AppInfoEntity> data = getData();
        for (int i = 0; i < data.size(); i++) {
            AppInfoEntity entity = data.get(i);
            if (entity != null && entity.getApp() != null && entity.getApp().getId() == appInfo.getAppid()) {
                notifyItemChanged(i + getHeaderLayoutCount());
            }
        }
    }
}
