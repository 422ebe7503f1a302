/*
 * Pages a fragment list supplied through setFragments. Until that call the pager reports zero
 * pages and getItem returns null.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MainTabAdapter extends FragmentPagerAdapter {


    private List<Fragment> mFragments;

    public MainTabAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public int getCount() {
        return mFragments != null?mFragments.size():0;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments != null?mFragments.get(position): null;
    }


    /**
     * 设置Fragment集合，并刷新views
     * @param fragments
     */
    public void setFragments(List<Fragment> fragments){
        // notifyDataSetChanged makes the pager query getCount again after the list reference is
        // replaced.
        this.mFragments = fragments;
        notifyDataSetChanged();
    }

}
