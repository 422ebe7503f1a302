/*
 * Glide loaders for picked images and banner pages: two static calls load a content uri at a fixed
 * decode size, and displayImage loads one banner page.
 */
package com.torvenix.pellanix.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torvenix.pellanix.data.model.home.BmHomeBannerData;

/**
 * 图片选择器（Matisse）与轮播图的图片加载
 */
public class ImageUtils {

    /**
     * override(resize, resize) decodes to a square and centerCrop fills it by cutting off the
     * overflow. asBitmap takes a single still frame, even from an animated image.
     */
    public static void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context).asBitmap().load(uri)
                .apply(new RequestOptions().override(resize, resize).placeholder(placeholder).centerCrop())
                .into(imageView);
    }

    /**
     * fitCenter keeps the aspect ratio and fits the whole image inside resizeX by resizeY.
     */
    public static void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri)
                .apply(new RequestOptions().override(resizeX, resizeY).fitCenter())
                .into(imageView);
    }

    /** 轮播图的一页：BmHomeBannerData 取其图片地址，其余按地址加载 */
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path instanceof BmHomeBannerData ? ((BmHomeBannerData) path).getImgUrl() : path).into(imageView);
    }
}
