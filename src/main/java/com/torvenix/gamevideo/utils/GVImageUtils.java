package com.torvenix.gamevideo.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads the images of the video screens through Glide.
 */
public class GVImageUtils {

    /**
     * A round image (head or head frame), with the placeholder while it loads or when it fails.
     */
    public static void cashCouponImg(Context context, ImageView imageView, int placeholder, String url) {
        if (imageView == null) {
            return;
        }
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * A video cover, cropped to the view.
     */
    public static void displayImageVideo(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    /**
     * An image (a url or a local path) with a placeholder; 0 means none.
     */
    public static void showImage(Context context, ImageView imageView, String url, int placeholder) {
        if (imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * An icon with corners rounded by 9 pixels.
     */
    public static void showImageBy_9(Context context, ImageView imageView, String url, int placeholder) {
        if (imageView == null) {
            return;
        }
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(9)).placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * An icon cropped to the view and rounded, with a placeholder.
     */
    public static void showImageNewDefaultImg(Context context, ImageView imageView, String url, int placeholder) {
        if (imageView == null) {
            return;
        }
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(UIUtil.dip2px(context, 8)))
                .placeholder(placeholder).error(placeholder)
                .into(imageView);
    }

    /**
     * A cover or icon with rounded corners.
     */
    public static void showYiGuoQiImage(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(UIUtil.dip2px(context, 4)))
                .into(imageView);
    }
}
