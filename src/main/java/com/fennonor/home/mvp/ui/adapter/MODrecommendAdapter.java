/*
 * Binds each recommended MOD game entry to one row of the given layout, setting the app name and
 * loading the app icon through BmGlideUtils; CommonAdapter calls convert once for each bound
 * position.
 */
package com.fennonor.home.mvp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.adapter.commadapter.CommonAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.ViewHolder;
import com.fennonor.home.mvp.model.entity.AdvAndModEntity;

import java.util.List;

/**
 * Horizontal list of the recommended MOD games on the sandbox home: icon and name of each game.
 */
public class MODrecommendAdapter extends CommonAdapter<AdvAndModEntity> {

    public MODrecommendAdapter(Context context, int layoutId, List<AdvAndModEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AdvAndModEntity item, int position) {
        // Entries with no item or no app are skipped before getApp() is dereferenced, so the row
        // is left as it was.
        if (item == null || item.getApp() == null) {
            return;
        }
        holder.setText(com.torvenix.forum.R.id.item_app_name, item.getApp().getName());
        ImageView icon = holder.getView(com.torvenix.forum.R.id.item_app_icon);
        BmGlideUtils.displayImage(mContext, item.getApp().getIcon(), icon);
    }
}
