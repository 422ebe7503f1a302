/*
 * Supplies a grid's image list, creates each cell's ImageView and handles taps. By default a tap
 * starts BmBigImageActivity with one address per image and the tapped index. Subclasses can
 * override generateImageView or onImageItemClick to change how cells look or what a tap does.
 */
package com.pellanix.basecommonlib.widget.assninegridview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.pellanix.basecommonlib.widget.viewbigimage.BmBigImageActivity;

import java.util.ArrayList;
import java.util.List;

/** The images of a nine-grid and what a tap on one does (by default: the full-screen viewer). */
public class AssNineGridViewAdapter {

    protected Context context;
    private List<AssImageInfo> imageInfo;

    public AssNineGridViewAdapter(Context context, List<AssImageInfo> imageInfo) {
        this.context = context;
        // A null list becomes an empty one, so getImageInfo returns a list unless setImageInfoList
        // is later given null; AssNineGridView treats null like empty.
        this.imageInfo = imageInfo == null ? new ArrayList<>() : imageInfo;
    }

    public List<AssImageInfo> getImageInfo() {
        return imageInfo;
    }

    public void setImageInfoList(List<AssImageInfo> imageInfo) {
        this.imageInfo = imageInfo;
    }

    public ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // Center-crop fills the square cells without stretching and cuts off whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public void onImageItemClick(Context context, AssNineGridView nineGrid, int index, List<AssImageInfo> images) {
        ArrayList<String> urls = new ArrayList<>();
        for (AssImageInfo info : images) {
            // Falls back to the thumbnail when no big address is set, keeping exactly one URL per
            // image so the tapped index still points at the right entry.
            urls.add(info.getBigImageUrl() != null ? info.getBigImageUrl() : info.getThumbnailUrl());
        }
        Bundle bundle = new Bundle();
        // The extras are "selet" fixed at 2, "code" the tapped index and "imageuri" the address
        // list.
        bundle.putInt("selet", 2);
        bundle.putInt("code", index);
        bundle.putStringArrayList("imageuri", urls);
        Intent intent = new Intent(context, BmBigImageActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
