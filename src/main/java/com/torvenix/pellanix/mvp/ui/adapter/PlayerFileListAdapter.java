/*
 * Binds shared cloud-archive files to rows showing a screenshot, title, sharer, date, download
 * count, description and heat. A row gets a "recent" marker when its archive path equals the path
 * held by the adapter. That path is set in the constructor and can later be replaced through the
 * setter.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gf.p.bean.CloudArchiveShareVosBean;
import com.xytx.alwzs.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PlayerFileListAdapter extends BaseQuickAdapter<CloudArchiveShareVosBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * The archive path that marks a row as most recent; it is compared against each item's cloud
     * archive path.
     */
    private String recentFile;

    public PlayerFileListAdapter(@Nullable List<CloudArchiveShareVosBean> data, String recentFile) {
        super(R.layout.item_player_file, data);
        this.recentFile = recentFile;
    }

    /**
     * Only the stored value changes here. Rows already on screen keep their marker until they are
     * rebound or the caller notifies a change.
     */
    public void setRecentFile(String recentFile) {
        this.recentFile = recentFile;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, CloudArchiveShareVosBean item) {
        if (item == null) {
            return;
        }
        BmImageLoader.displayRoundImage(getContext(), item.getArchiveShareScreenshotsUrl(), (ImageView) baseViewHolder.getView(R.id.iv_archive_screenshot), 6);
        baseViewHolder.setText(R.id.tv_file_name, item.getTitle());

        ImageView imageView = baseViewHolder.getView(R.id.iv_account_head);
        BmGlideUtils.displayCircleImage(getContext(), item.getAvatar(), imageView);

        baseViewHolder.setText(R.id.tv_account_name, item.getNickname());
        String shareDate = item.getShareDate();

        // With zero downloads the line shows only the share date. With 12 downloads it shows the
        // date, " · " and "12次下载".
        if (item.getDownloadNum() <= 0) {
            baseViewHolder.setText(R.id.tv_release_time, shareDate);
        } else {
            String content = String.format("%s · %s", shareDate, String.format("%d次下载", item.getDownloadNum()));
            baseViewHolder.setText(R.id.tv_release_time, content);
        }

        // TextUtils.equals is null-tolerant, so when both the stored path and the item's path are
        // null the marker is shown.
        if (TextUtils.equals(recentFile, item.getNewCloudArchivePath())) {
            baseViewHolder.setGone(R.id.tv_recent_down, false);
        } else {
            baseViewHolder.setGone(R.id.tv_recent_down, true);
        }

        baseViewHolder.setText(R.id.tv_file_content, item.getDescription());

        // The heat view is switched between visible and invisible rather than gone, so it keeps
        // its space in the layout; a heat of 40 reads "40℃".
        if (item.getArchiveHeat() > 0) {
            baseViewHolder.setText(R.id.tv_cloud_file_hot, String.format("%d℃", item.getArchiveHeat()));
            baseViewHolder.setVisible(R.id.tv_cloud_file_hot, true);
        } else {
            baseViewHolder.setVisible(R.id.tv_cloud_file_hot, false);
        }

    }

}
