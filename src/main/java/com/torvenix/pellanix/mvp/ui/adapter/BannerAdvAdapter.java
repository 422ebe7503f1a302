/*
 * Feeds a youth Banner from home app entities: onCreateHolder inflates a layout whose root is cast
 * to ImageView, and onBindView loads each entity's image URL into that view.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.xytx.alwzs.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class BannerAdvAdapter extends BannerAdapter<BmHomeAppInfoEntity,BannerAdvAdapter.ImageHolder> {

    public BannerAdvAdapter(List<BmHomeAppInfoEntity> datas) {
        super(datas);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ImageHolder holder, BmHomeAppInfoEntity data, int position, int size) {
        BmImageLoader.displayImage(holder.itemView.getContext(),data.getImgUrl(),holder.imageView);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.bm_item_banner_adv_img);
        return new ImageHolder(imageView);
    }


   /**
    * Keeps the item view itself as imageView. The cast in the constructor holds because
    * onCreateHolder only passes the ImageView it inflated.
    */
   public static class ImageHolder extends RecyclerView.ViewHolder{
        public ImageView imageView;
        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView;
        }
    }
}
