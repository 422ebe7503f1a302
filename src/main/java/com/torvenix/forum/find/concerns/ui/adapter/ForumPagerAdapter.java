/*
 * Serves a fixed list of fragments as pager pages, with an optional list of titles matched to them
 * by index. Only the page on screen is moved to the resumed state.
 */
package com.torvenix.forum.find.concerns.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with their titles.
 */
public class ForumPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public ForumPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // With this behavior, off-screen fragments stop at STARTED, so only the visible page
        // receives onResume.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives an empty pager.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A null or shorter title list leaves later pages untitled. For example, three fragments
        // with two titles give page 2 a null title.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }
}
