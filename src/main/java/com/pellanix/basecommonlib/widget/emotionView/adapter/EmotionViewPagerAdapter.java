/*
 * Serves pre-built GridView pages to a ViewPager. Each page's key object is the grid view itself,
 * added to the container when the page is instantiated and removed when it is destroyed.
 */
package com.pellanix.basecommonlib.widget.emotionView.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** Pages of the emotion keyboard, one grid each. */
public class EmotionViewPagerAdapter extends PagerAdapter {

    private final List<GridView> gridViews;

    public EmotionViewPagerAdapter(Context context, List<GridView> gridViews) {
        this.gridViews = gridViews;
    }

    @Override
    public int getCount() {
        return gridViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough because instantiateItem returns the very view it added.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The same grid instance is added each time, so destroyItem has to remove it first; an
        // Android view can have only one parent.
        container.addView(gridViews.get(position));
        return gridViews.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
