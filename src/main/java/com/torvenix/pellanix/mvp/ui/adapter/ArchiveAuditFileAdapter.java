/*
 * Binds shared cloud-archive rows for audit: screenshot, title, uploader avatar and nickname,
 * release day, description and an audit toggle. Only TAG_UNDER_REVIEW shows the close label in red
 * along with the check and download actions. Every other status, TAG_WAIT_REVIEW included, shows
 * the open label in blue and hides those actions.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.entity.ArchiveAuditFileBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xytx.alwzs.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ArchiveAuditFileAdapter extends BaseQuickAdapter<ArchiveAuditFileBean.CloudArchiveShareVosBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Compared with item.getAuditStatus() in convert. Both are public and non-final, so
     * reassigning them changes how every later row is bound.
     */
    public static int TAG_WAIT_REVIEW = 0; //待审核
    public static int TAG_UNDER_REVIEW = 1; //审核中

    public ArchiveAuditFileAdapter(@Nullable List<ArchiveAuditFileBean.CloudArchiveShareVosBean> data) {
        super(R.layout.item_archive_audit_file, data);
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(@NotNull BaseViewHolder helper, ArchiveAuditFileBean.CloudArchiveShareVosBean item) {
        if (item == null) {
            return;
        }
        BmImageLoader.displayRoundImage(getContext(), item.getArchiveShareScreenshotsUrl(), (ImageView) helper.getView(R.id.iv_archive_screenshot), 6);
        helper.setText(R.id.tv_file_name, item.getTitle());
        ImageView accountHeadView = helper.getView(R.id.iv_account_head);
        BmGlideUtils.displayCircleImage(getContext(), item.getAvatar(), accountHeadView);
        helper.setText(R.id.tv_account_name, item.getNickname());
        // Zero share days reads as published today. Any other count, e.g. 3, is formatted as
        // "3天前发布".
        if (item.getShareDays() == 0) {
            helper.setText(R.id.tv_release_time, "今日发布");
        } else {
            helper.setText(R.id.tv_release_time, String.format("%d天前发布", item.getShareDays()));
        }
        helper.setText(R.id.tv_file_content, item.getDescription());
        if (item.getAuditStatus() == TAG_UNDER_REVIEW) {
            helper.setText(R.id.tv_start_check, "关闭审核");
            helper.setTextColor(R.id.tv_start_check, Color.parseColor("#FF3B30"));
            helper.setVisible(R.id.tv_check, true);
            helper.setVisible(com.torvenix.forum.R.id.view_split, true);
            helper.setVisible(R.id.tv_file_down, true);

        } else {
            helper.setText(R.id.tv_start_check, "开启审核");
            helper.setTextColor(R.id.tv_start_check, Color.parseColor("#0089FF"));
            helper.setVisible(R.id.tv_check, false);
            helper.setVisible(com.torvenix.forum.R.id.view_split, false);
            helper.setVisible(R.id.tv_file_down, false);
        }

        // The divider is gone only on the item whose data index is the last. With 4 items, only
        // index 3 has no line. getItemPosition finds the item in the data, so equal items resolve
        // to the first match.
        helper.setGone(com.torvenix.forum.R.id.view_line, getItemPosition(item) == (getData().size() - 1) ? true : false);
    }
}
