/*
 * Builds its layout in code: a ViewPager over the URL list on a black frame, with a page counter
 * near the bottom. Each page is a new ImageView loaded through Glide and removed again when the
 * pager destroys it, and the page listener keeps the counter in step. The start index from the
 * extras is clamped into the list before it is shown.
 */
package com.pellanix.basecommonlib.widget.viewbigimage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen viewer of images: extras "imageuri" (the list), "code" (the index shown first) and
 * "selet". A tap closes it; the index is shown as "n/total".
 */
public class BmBigImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras fall back to an empty bundle, which gives an empty list and index 0.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        ArrayList<String> images = extras.getStringArrayList("imageuri");
        final ArrayList<String> urls = images == null ? new ArrayList<>() : images;
        // Clamped to the range 0 to size-1; e.g. code 7 with 5 images shows the fifth image, and
        // an empty list gives 0.
        int current = Math.max(0, Math.min(extras.getInt("code", 0), Math.max(0, urls.size() - 1)));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView index = new TextView(this);
        index.setTextColor(Color.WHITE);
        index.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 40 dp converted to pixels for the screen's density.
        lp.bottomMargin = (int) (40 * getResources().getDisplayMetrics().density);
        root.addView(index, lp);
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the ImageView itself, as returned from
                // instantiateItem.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // A tap on any image closes the viewer.
                imageView.setOnClickListener(v -> finish());
                Glide.with(BmBigImageActivity.this).load(urls.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view that instantiateItem added, so the pager keeps only its live
                // pages.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shown 1-based: page 0 of 5 reads 1/5.
                index.setText((position + 1) + "/" + urls.size());
            }
        });
        pager.setCurrentItem(current);
        // Setting the pager to the page it is already on does not call onPageSelected, so the
        // counter is set here directly; an empty list shows no counter.
        index.setText(urls.isEmpty() ? "" : (current + 1) + "/" + urls.size());
    }
}
