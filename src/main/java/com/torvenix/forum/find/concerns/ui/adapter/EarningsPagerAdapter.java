/*
 * Serves a replaceable list of fragments to a ViewPager. setFragmentList swaps the list and
 * notifies the pager, and getItem and getCount read straight from it.
 */
package com.torvenix.forum.find.concerns.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the earnings screens; the fragments are handed over with setFragmentList.
 */
public class EarningsPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();

    public EarningsPagerAdapter(FragmentManager fm) {
        // With this behaviour, off-screen pages stop at STARTED, so only the visible page reaches
        // onResume.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragmentList(List<Fragment> fragments) {
        // The caller's list object is kept, not copied. Later changes to that list reach the pager
        // only after another notifyDataSetChanged.
        mFragments = fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
