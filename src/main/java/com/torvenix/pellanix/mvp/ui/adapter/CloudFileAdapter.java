/*
 * Binds each shared cloud archive record into an item_cloud_file row for a paged list that can
 * load more. Three pieces of adapter state shape every row. The path of the most recently
 * downloaded archive toggles a "recent" badge. The mod-installed flag picks the download button's
 * background. A highlighted archive id tints the row background. setModInstall redraws all rows at
 * once, but setRecentFile and setHighlightArchiveId take effect only when rows are next bound, so
 * callers must refresh the list themselves after calling them.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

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

public class CloudFileAdapter extends BaseQuickAdapter<CloudArchiveShareVosBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Shared by every row to choose the download button style; it stays false until setModInstall
     * is called.
     */
    private boolean isModInstall;

    /**
     * Compared with each item's getNewCloudArchivePath through TextUtils.equals, so a null here
     * matches an item whose path is also null and shows the badge.
     */
    private String recentFile;

    /**
     * Compared with the item id's string form; while this is null, no row is highlighted.
     */
    private String mHighlightArchiveId ;

    public CloudFileAdapter(@Nullable List<CloudArchiveShareVosBean> archiveShareVos, String recentFile) {
        super(R.layout.item_cloud_file, archiveShareVos);
        this.recentFile = recentFile;
    }


    public String getHighlightArchiveId() {
        return mHighlightArchiveId;
    }

    /**
     * Unlike setModInstall, this does not notify the adapter, so rows already on screen keep their
     * old background until they are rebound.
     */
    public void setHighlightArchiveId(String mHighlightArchiveId) {
        this.mHighlightArchiveId = mHighlightArchiveId;
    }

    public void setModInstall(boolean modInstall) {
        isModInstall = modInstall;
        notifyDataSetChanged();
    }

    /**
     * This does not notify the adapter either; the recent badge updates only on the next bind.
     */
    public void setRecentFile(String recentFile) {
        this.recentFile = recentFile;
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudArchiveShareVosBean item) {
        // 防空报错
        if (item == null) return;
        ImageView ivScreenshot = (ImageView) helper.getView(R.id.iv_archive_screenshot);
        BmImageLoader.displayRoundImage(getContext(), item.getArchiveShareScreenshotsUrl(), ivScreenshot, 6);

        helper.setText(R.id.tv_file_name, item.getTitle());

        ImageView imageView = (ImageView) helper.getView(R.id.iv_account_head);
        BmGlideUtils.displayCircleImage(getContext(),item.getAvatar(), imageView);

        helper.setText(R.id.tv_account_name, item.getNickname());
        String date = item.getShareDate();

        // 下载次数大于0时附加显示下载次数
        if(item.getDownloadNum() <= 0){
            helper.setText(R.id.tv_release_time, date);
        }else{
            // A positive count is appended to the date, so a count of 12 gives "<date> · 12次下载".
            int downloadNum = item.getDownloadNum();
            String downloadTime = String.format("%d次下载", downloadNum);
            helper.setText(R.id.tv_release_time, String.format("%s · %s",date,downloadTime));
        }

        String cloudArchiveVerCode = item.getNewCloudArchivePath();
        // 与最近下载的存档相同时显示标记，否则隐藏
        if (TextUtils.equals(recentFile, cloudArchiveVerCode)) {
            // Both branches set visibility because a recycled row may still show the badge from an
            // earlier item.
            helper.setGone(R.id.tv_recent_down, false);
        } else {
            helper.setGone(R.id.tv_recent_down, true);
        }

        if (isModInstall) { // 已安装
            helper.setBackgroundResource(R.id.tv_file_down, com.torvenix.forum.R.drawable.bm_selector_button_newblue);
        } else { // 未安装
            helper.setBackgroundResource(R.id.tv_file_down, com.torvenix.forum.R.drawable.bm_button_blue_white);
        }
        helper.setText(R.id.tv_file_content, item.getDescription());

        // 存档热度为正数时显示
        if (item.getArchiveHeat() > 0) {
            // A heat of 37, for example, is shown as "37℃".
            helper.setText(R.id.tv_cloud_file_hot, String.format("%d℃", item.getArchiveHeat()));
            helper.setVisible(R.id.tv_cloud_file_hot, true);
        } else {
            helper.setVisible(R.id.tv_cloud_file_hot, false);
        }
        // Each branch sets one of the two backgrounds, so a recycled row never keeps a highlight
        // from the item it showed before.
        if (TextUtils.equals(String.valueOf(item.getId()), getHighlightArchiveId())) {
            helper.setBackgroundResource(R.id.cl_root_container,com.torvenix.forum.R.drawable.bm_shape_bg_color_fff3ea_r12);
        } else {
            helper.setBackgroundResource(R.id.cl_root_container,com.torvenix.forum.R.drawable.bm_shape_bg_color_white_r12);
        }
    }
}
