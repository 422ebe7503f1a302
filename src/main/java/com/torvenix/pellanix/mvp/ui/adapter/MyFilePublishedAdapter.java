/*
 * Binds each cloud-archive share entry to a row of item_my_file_published, showing its title,
 * archive file, publish date, description and a status badge. The adapter takes its list through
 * the constructor and, through LoadMoreModule, can have pages appended to the list it shows. The
 * badge's text, colour and background are chosen in convert from the entry's status.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.entity.FilePublishedBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xytx.alwzs.R;

import java.util.List;

public class MyFilePublishedAdapter extends BaseQuickAdapter<FilePublishedBean.CloudArchiveShareVosBean, BaseViewHolder> implements LoadMoreModule {

    //status 1 已上架          2 已下架

    @Override
    protected void convert(BaseViewHolder helper , FilePublishedBean.CloudArchiveShareVosBean item) {
        helper.setText(R.id.tv_file_name, item.getTitle());
        helper.setText(R.id.tv_game_name, item.getArchiveFile());

        // The date is cut to its first ten characters only when the value is longer than ten, so a
        // 19-character timestamp keeps only its first ten. A null value, or one of ten characters
        // or fewer, clears the field, so a recycled row never keeps another entry's date.
        if (item.getLastModifiedTime() != null && item.getLastModifiedTime().length() > 10) {
            helper.setText(R.id.tv_file_time, "发布时间：" + item.getLastModifiedTime().substring(0, 10));
        } else {
            helper.setText(R.id.tv_file_time, "");
        }

        helper.setText(com.torvenix.forum.R.id.tv_content, item.getDescription());

        // The badge is removed from layout first, so any status other than 1 or 2 shows no badge,
        // even on a reused row.
        helper.setGone(R.id.tv_file_state, true);
        if (item.getStatus() == 1) {
            helper.setGone(R.id.tv_file_state, false);
            helper.setText(R.id.tv_file_state, "已上架");
            helper.setTextColor(R.id.tv_file_state, getContext().getResources().getColor(R.color.color_22A658));
            helper.setBackgroundResource(R.id.tv_file_state, R.drawable.bg_cloud_file_publishing);
        } else if (item.getStatus() == 2) {
            helper.setGone(R.id.tv_file_state, false);
            helper.setText(R.id.tv_file_state, "已下架");
            helper.setTextColor(R.id.tv_file_state, getContext().getResources().getColor(R.color.color_ff3b30));
            helper.setBackgroundResource(R.id.tv_file_state, R.drawable.bg_cloud_file_unpublish);
        }
    }


    public MyFilePublishedAdapter(@Nullable List<FilePublishedBean.CloudArchiveShareVosBean> data) {
        super(R.layout.item_my_file_published, data);
    }
}
