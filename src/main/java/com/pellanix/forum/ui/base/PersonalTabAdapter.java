/*
 * Pages a list of fragments with titles taken by position from a parallel array.
 */
package com.pellanix.forum.ui.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PersonalTabAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;
    private String[] mTitles;

    public PersonalTabAdapter(FragmentManager fm, List<Fragment> fragments, String[] mTitles) {
        super(fm);
        mFragments = fragments;
        this.mTitles = mTitles;
    }

    /**
     * Creates the list if it is null. No notify is made, so the caller must notify before the
     * pager shows the new page.
     */
    public void add(Fragment fragment) {
        if (isEmpty()) {
            mFragments = new ArrayList<>();
        }
        mFragments.add(fragment);
    }

    public boolean isEmpty() {
        return mFragments == null;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // Needs a non-null list, either passed in the constructor or created by add.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // mTitles needs at least as many entries as there are fragments.
        return mTitles[position];
    }

}
