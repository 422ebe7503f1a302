package com.torvenix.forum.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;

/**
 * Image views of the forum's pages.
 */
public class ImageUtils {

    /** A small image view showing a user's title image, for a row of titles. */
    public static ImageView generateTitleView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        int height = WindowUtil.dip2px(context, 16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        params.leftMargin = WindowUtil.dip2px(context, 4);
        imageView.setLayoutParams(params);
        imageView.setAdjustViewBounds(true);
        BmImageLoader.displayImage(context, url, imageView);
        return imageView;
    }
}
