/*
 * Builds the whole preview in code: a black ViewPager is the dialog's only content. Its adapter
 * makes one ImageView per url when the pager asks, loads the picture into it, and removes it when
 * the pager lets that page go.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of a comment's pictures: the bundle holds "urls" (the pictures) and "position" (the one shown
 * first); swiping moves between them and a tap closes the preview.
 */
public class ImagePreviewDialog extends Dialog {

    public ImagePreviewDialog(Context context, Bundle bundle) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Android needs window features requested before any content is set, so this must stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        List<String> urls = bundle.getStringArrayList("urls");
        // Without "urls" the pager gets an empty list and shows no pages.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        ViewPager viewPager = new ViewPager(context);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new ImagePagerAdapter(urls));
        setContentView(viewPager);
        // Called after the adapter is set, since the pager needs the page count; ViewPager clamps
        // an out-of-range position to the first or last page.
        viewPager.setCurrentItem(bundle.getInt("position", 0));
    }

    private class ImagePagerAdapter extends PagerAdapter {
        private final List<String> urls;

        ImagePagerAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page's ImageView itself as its key, so a page matches
            // only its own view.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A tap anywhere on a picture closes the whole dialog, not just that page.
            imageView.setOnClickListener(v -> dismiss());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            BmImageLoader.displayImage(container.getContext(), urls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes exactly the view instantiateItem added, so pages the pager drops leave the
            // container.
            container.removeView((View) object);
        }
    }
}
