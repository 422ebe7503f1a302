/*
 * Pages through a fixed list of game-video fragments given at construction; a null list gives zero
 * pages.
 */
package com.torvenix.gamevideo.mvp.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torvenix.gamevideo.mvp.view.fragment.base.BaseGameVideoFragment;

import java.util.List;

public class GVIssueVpAdapter extends FragmentPagerAdapter {
    private List<BaseGameVideoFragment> mFragments;
    public GVIssueVpAdapter(FragmentManager fm, List<BaseGameVideoFragment>list) {
        super(fm);
        mFragments=list;
    }
    @Override
    public int getCount() {
        return mFragments==null?0:mFragments.size();
    }
    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions below getCount, so the null result can only come up
        // when the list is null and the count is zero.
        return mFragments==null?null:mFragments.get(position);
    }
}
