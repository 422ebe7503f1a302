/*
 * Shows the images attached to a comment as rounded thumbnails. Tapping one opens
 * ImagePreviewDialog at that index with the full URL list. setImages keeps the image entries and a
 * parallel list of their URLs, both indexed by adapter position.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.download.CommentImgs;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.mvp.ui.dialog.ImagePreviewDialog;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

public class MyCommentAdapter extends RecyclerView.Adapter{
    Context context;
    /**
     * Null until setImages is called; until then getItemCount returns 0.
     */
    List<CommentImgs> images ;
    /**
     * Holds the URL of each entry in images, in the same order, so a thumbnail's position is also
     * its index here.
     */
    ArrayList<String> imageUrls ;

    public MyCommentAdapter(Context context) {
        this.context = context;
        imageUrls = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent, viewType);
    }

    public void setImages(List<CommentImgs> images){
        this.images = images;
        // The URL list is cleared first, so calling this more than once keeps the
        // preview indexes matching the images.
        imageUrls.clear();
        // A null or empty list leaves the URL list empty and the adapter with no items.
        if(images !=null && images.size() > 0){
            for(CommentImgs commentImgs : images){
                imageUrls.add(commentImgs.getUrl());
            }
        }
        notifyDataSetChanged();
    }

    public CommentImgViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the RecyclerView supplies no parent for the root's layout
        // params.
        return new CommentImgViewHolder( View.inflate(context, R.layout.item_mycomment_img, null));
    }

    public void bindImage(CommentImgViewHolder holder , final int position) {
        // Loads the rounded thumbnail with a color placeholder. The click handler captures the
        // bound position as the preview's starting index.
        BmImageLoader.displayRoundImage(context,images.get(position).getUrl(),holder.imageView,4,R.color.color_f4f4f4);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("position",position);
                // The preview receives every URL under "urls" and the tapped index under
                // "position".
                bundle.putStringArrayList("urls",imageUrls);
                new ImagePreviewDialog(context,bundle).show();
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CommentImgViewHolder.
        bindImage((CommentImgViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    static class CommentImgViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        public CommentImgViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.id_comment_img);
        }
    }
}
