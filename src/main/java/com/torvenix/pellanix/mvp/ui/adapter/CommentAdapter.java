/*
 * Shows comment images as rounded thumbnails with a light grey placeholder colour. Tapping a
 * thumbnail opens BmBigImageActivity with mode 2, the tapped position and the URL list. The URL
 * list is built once in the constructor and is not changed afterwards, so the viewer's positions
 * index the list that was passed at construction. CommentReplyAdapter creates one of these per
 * reply and hands the same list to both the constructor and setNewData, which keeps the two in
 * step.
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

public class CommentAdapter extends BaseQuickAdapter<CommentFileListInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Holds the URLs in constructor order; a null or empty list leaves it empty.
     */
    private ArrayList<String> urls = new ArrayList<>();

    public CommentAdapter(@Nullable List<CommentFileListInfo> data) {
        super(R.layout.item_comment_img, data);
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
            // The position is read when the tap happens, not when the row is bound, so it reflects
            // where the row sits at that moment.
            bundle.putInt("code", holder.getAdapterPosition());
            bundle.putStringArrayList("imageuri", urls );
            Intent intent = new Intent(getContext(), BmBigImageActivity.class);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        });
    }

}
