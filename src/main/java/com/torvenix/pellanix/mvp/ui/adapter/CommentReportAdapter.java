/*
 * Shows the images attached to a comment report as rounded thumbnails with a light grey
 * placeholder colour. Tapping one builds a Bundle holding mode 2, the tapped adapter position and
 * the URL list, then starts BmBigImageActivity. The URL list is refilled from the adapter's
 * current data on each tap, so it always lines up with the position that is sent.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.widget.viewbigimage.BmBigImageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.comment.CommentFileListInfo;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论举报图片
 */
public class CommentReportAdapter extends BaseQuickAdapter<CommentFileListInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * URLs for the full-screen viewer, first filled from the constructor's list and rebuilt from
     * the current data on each click, so clicks index the adapter's present items.
     */
    private ArrayList<String> urls = new ArrayList<>();

    /**
     * These constructor entries are used only until the first tap, which replaces them.
     */
    public CommentReportAdapter(@Nullable List<CommentFileListInfo> data) {
        super(R.layout.item_comment_report, data);
        if(data != null && data.size() > 0){
            for (CommentFileListInfo info:data) {
                urls.add(info.getUrl());
            }
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommentFileListInfo item) {
        BmImageLoader.displayRoundImage(getContext(), item.getUrl(),(ImageView) holder.getViewOrNull(R.id.id_comment_img), 4, com.torvenix.forum.R.color.color_f4f4f4);
        holder.getViewOrNull(R.id.id_comment_img).setOnClickListener(v ->{
            Bundle bundle = new Bundle();
            bundle.putInt("selet", 2);
            // The position is read at tap time, so it points at the row's current slot in getData.
            bundle.putInt("code", holder.getAdapterPosition());
            // Clearing the list first keeps it the same length as the data. Without the clear, a
            // second tap on three images would send six URLs.
            urls.clear();
            for (CommentFileListInfo info : getData()) {
                urls.add(info.getUrl());
            }
            bundle.putStringArrayList("imageuri", urls );
            Intent intent = new Intent(getContext(), BmBigImageActivity.class);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        });
    }
}
