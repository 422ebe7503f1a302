/*
 * Serves a fixed list of fragments to a FragmentPagerAdapter, with page titles taken from a
 * parallel list. getCount uses the fragment list's size, while getItem and getPageTitle index both
 * lists by the same position, so the title list must be at least as long as the fragment list and
 * kept in the same order.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * describe 首页用于切换fragment的pager适配器
 */
public class BmHomeTabPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private List<String> mTitleList;

    public BmHomeTabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> mTitleList) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.mTitleList = mTitleList;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }
}
