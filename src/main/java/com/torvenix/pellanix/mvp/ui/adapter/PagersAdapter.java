/*
 * Serves a fixed list of fragments and their tab titles to a view pager. The page count is stored
 * separately from the lists.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;

import java.util.List;

public class PagersAdapter extends FragmentPagerAdapter {
	private List<BamenFragment> mFragmentList;
	private List<String> mTitleList;
	/**
	 * Each lookup indexes both lists by position, so this count must not exceed the size of either
	 * list.
	 */
	private int mCount = 0;
	public PagersAdapter(FragmentManager fm,List<BamenFragment> list,List<String> titleList) {
		super(fm);
		mFragmentList = list;
		mTitleList=titleList;
		setCount(list.size());
	}

	@Override
	public int getCount() {
		return mCount;
	}

	@Override
	public Fragment getItem(int position) {
			return mFragmentList.get(position);
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return mTitleList.get(position);
	}

	/**
	 * Zero or a negative count is ignored and the previous count stays. Only a positive count is
	 * stored, and it triggers a refresh.
	 */
	public void setCount(int count){
		if (count>0) {
			mCount=count;
			notifyDataSetChanged();
		}
	}

}
