/*
 * Binds cloud-archive share entries to the same item_my_file_published row as the published list,
 * but keys the status badge on the audit status rather than the listing status. Statuses 0 and 1
 * share one green style and status 3 gets a red one. The badge is made visible on every bind.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.entity.FilePublishedBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xytx.alwzs.R;

import java.util.List;

public class MyFilePublishingAdapter extends BaseQuickAdapter<FilePublishedBean.CloudArchiveShareVosBean, BaseViewHolder> implements LoadMoreModule {

    //审核状态： 0、1审核中  3审核未通过
    public static int UNDER_REVIEW = 1;
    /**
     * These codes are public static and not final, so other code can reassign them, and convert
     * reads their current values on each bind.
     */
    public static int UNDER_REVIEW0 = 0;
    public static int AUDIT_FAIL = 3;

    @Override
    protected void convert(BaseViewHolder helper, FilePublishedBean.CloudArchiveShareVosBean item) {
        helper.setText(R.id.tv_file_name, item.getTitle());
        helper.setText(R.id.tv_game_name, item.getArchiveFile());

        if (item.getLastModifiedTime() != null && item.getLastModifiedTime().length() > 10) {
            helper.setText(R.id.tv_file_time, "发布时间：" + item.getLastModifiedTime().substring(0, 10));
        } else {
            helper.setText(R.id.tv_file_time, "");
        }

        helper.setText(com.torvenix.forum.R.id.tv_content, item.getDescription());

        // The badge is always visible here. For an audit status other than 0, 1 or 3, its text,
        // colour and background are left as the view last had them.
        helper.setVisible(R.id.tv_file_state, true);
        if (item.getAuditStatus() == UNDER_REVIEW || item.getAuditStatus() == UNDER_REVIEW0) {
            helper.setText(R.id.tv_file_state, "审核中");
            helper.setTextColor(R.id.tv_file_state, getContext().getResources().getColor(R.color.color_22A658));
            helper.setBackgroundResource(R.id.tv_file_state, R.drawable.bg_cloud_file_publishing);
        } else if (item.getAuditStatus() == AUDIT_FAIL) {
            helper.setText(R.id.tv_file_state, "审核未通过");
            helper.setTextColor(R.id.tv_file_state, getContext().getResources().getColor(R.color.color_ff3b30));
            helper.setBackgroundResource(R.id.tv_file_state, R.drawable.bg_cloud_file_unpublish);
        }
    }


    public MyFilePublishingAdapter(@Nullable List<FilePublishedBean.CloudArchiveShareVosBean> data) {
        super(R.layout.item_my_file_published, data);
    }
}
