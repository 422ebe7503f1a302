/*
 * Fills a horizontal row with at most three equally wide image views, one for each of the first
 * entries in the list. Each view loads its entry's address and reports that address to the
 * listener when tapped. setImages rebuilds the row every time, so it can be called again with new
 * data.
 */
package com.pellanix.basecommonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.interfaces.PatternEntity;

import java.util.List;

/** A row of up to three image thumbnails; a tap hands the image's address to the listener. */
public class PatternListView extends LinearLayout {

    private static final int MAX_IMAGES = 3;

    private onClickPatternClickGetImgResultlistener listener;

    public PatternListView(Context context) {
        this(context, null);
    }

    public PatternListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setOnClickResultlistener(onClickPatternClickGetImgResultlistener listener) {
        this.listener = listener;
    }

    public void setImages(Context context, List<? extends PatternEntity> images) {
        removeAllViews();
        // A null list leaves the row empty, because the old thumbnails are already removed.
        if (images == null) return;
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        // Entries after the third are ignored. Two entries give two thumbnails sharing the width.
        int count = Math.min(images.size(), MAX_IMAGES);
        for (int i = 0; i < count; i++) {
            // The address is captured separately for each view, so each tap reports its own image.
            final String url = images.get(i).getImage_url();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
            // A width of 0 with weight 1 splits the row evenly. The height is fixed at 100dp, and
            // a 4dp left margin separates every thumbnail but the first.
            LayoutParams lp = new LayoutParams(0, (int) (100 * getResources().getDisplayMetrics().density), 1f);
            if (i > 0) lp.leftMargin = gap;
            imageView.setOnClickListener(v -> {
                // The listener field is read at tap time, so a listener set after setImages still
                // receives the taps.
                if (listener != null) listener.onClickImg(url);
            });
            addView(imageView, lp);
            BmImageLoader.displayRoundImage(context, url, imageView);
        }
    }

    public interface onClickPatternClickGetImgResultlistener {
        void onClickImg(String imgUrl);
    }
}
