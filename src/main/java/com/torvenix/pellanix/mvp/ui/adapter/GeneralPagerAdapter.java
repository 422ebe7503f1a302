/*
 * Serves a ViewPager from a list of ready-made views. Each page is the view itself: it is added to
 * the container when shown, removed when destroyed, and matched back by identity.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *           功能描述：以视图列表为数据源的页面适配器
 */
public class GeneralPagerAdapter extends PagerAdapter {
    /**
     * Created lazily by addView or replaced by setDataSource, which keeps the caller's list rather
     * than a copy, so later addView calls also grow that list.
     */
    private List<View> mListViews;
    public void addView(View v) {
        if (mListViews == null) {
            mListViews = new ArrayList<View>();
        }
        mListViews.add(v);
        notifyDataSetChanged();
    }

    public void clear() {
        if (mListViews != null) {
            mListViews.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A list that was never set counts as zero pages.
        return (mListViews == null ? 0 : mListViews.size());
    }

    public View getView(int index) {
        return mListViews.get(index);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inserted at index 0 of the container and returned as the page key, which
        // isViewFromObject compares by reference.
        container.addView(mListViews.get(position), 0);
        return mListViews.get(position);
    }

    public void setDataSource(List<View> mListViews) {
        this.mListViews = mListViews;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
