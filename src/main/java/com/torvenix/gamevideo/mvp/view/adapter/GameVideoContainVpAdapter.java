/*
 * Feeds a list of BaseGameVideoFragment pages to a ViewPager through FragmentPagerAdapter; a null
 * list counts as zero pages.
 */
package com.torvenix.gamevideo.mvp.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torvenix.gamevideo.mvp.view.fragment.base.BaseGameVideoFragment;

import java.util.List;

//viewPager 适配
public class GameVideoContainVpAdapter extends FragmentPagerAdapter {

    private List<BaseGameVideoFragment> mFragments;

    public GameVideoContainVpAdapter(FragmentManager fm, List<BaseGameVideoFragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position must lie within the list, since get throws otherwise.
        return mFragments == null ? null : mFragments.get(position);
    }

}
