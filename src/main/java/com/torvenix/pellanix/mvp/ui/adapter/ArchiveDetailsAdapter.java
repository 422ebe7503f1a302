/*
 * Binds shared-archive detail rows: screenshot, title, an optional heat badge, sharer avatar and
 * nickname, share date and description, with a divider under every row but the last.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.archive.CloudArchiveSharesEntity;
import com.torvenix.pellanix.util.HotUtils;
import com.xytx.alwzs.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ArchiveDetailsAdapter extends BaseQuickAdapter<CloudArchiveSharesEntity, BaseViewHolder> {

    public ArchiveDetailsAdapter(@Nullable List<CloudArchiveSharesEntity> data) {
        super(R.layout.item_archive_details, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CloudArchiveSharesEntity item) {
        BmImageLoader.displayRoundImage(getContext(), item.getArchiveShareScreenshotsUrl(), (ImageView) helper.getView(R.id.iv_archive_screenshot), 6);

        helper.setText(R.id.tv_archive_title, item.getTitle());

        // Heat above 0 shows e.g. "37℃", and HotUtils picks the icon and color from the value.
        // Zero or below hides the badge, so recycled views never keep an old heat.
        if (item.getArchiveHeat() > 0) {
            helper.setText(R.id.tv_archive_hot, item.getArchiveHeat() + "℃");
            helper.setGone(R.id.tv_archive_hot, false);
            HotUtils.setIconAndColorByHeatValue(getContext(), item.getArchiveHeat(), (TextView) helper.getView(R.id.tv_archive_hot));
        }else {
            helper.setGone(R.id.tv_archive_hot, true);
        }
        BmImageLoader.displayCircleImage(getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.iv_account_head));
        helper.setText(R.id.tv_account_name, item.getNickname());
        helper.setText(R.id.tv_release_time, item.getShareDate());
        helper.setText(R.id.tv_archive_content, item.getDescription());
        // The divider is hidden only on the last data item. With 3 items, index 2 has none.
        helper.setGone(R.id.iv_line, getItemPosition(item)== (getData().size() -1)?true:false);
    }
}
