package com.melvoto.mvp.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages are hidden, not removed, when they leave the pager, and are shown again when they return.
 * A page whose fragment is no longer in the list is removed, so a new list shows its own pages.
 */
public class SectionsPagerAdapter extends FragmentStatePagerAdapter {
    private List<? extends Fragment> fragmentList;
    private FragmentManager fm;

    public SectionsPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    /**
     * For a fragment still in the list super is not called, so the fragment stays added. Any
     * exception from the transaction is swallowed.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (this.fragmentList == null || !this.fragmentList.contains(object)) {
            super.destroyItem(container, position, object);
            return;
        }
        try {
            fm.beginTransaction().hide((Fragment) object).commitAllowingStateLoss();
        } catch (Exception e) {
        }

    }

    /**
     * A null list means zero pages.
     */
    public int getCount() {
        return this.fragmentList == null ? 0 : this.fragmentList.size();
    }

    /**
     * Returns null when the list is unset or the position is out of range.
     */
    public Fragment getItem(int position) {
        return this.fragmentList != null && position < this.fragmentList.size() ? (Fragment) this.fragmentList.get(position) : null;
    }

    /**
     * The given list is kept as passed, and the pager is told to refresh.
     */
    public void setFragmentList(List<? extends Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        this.notifyDataSetChanged();
    }

    /**
     * A page whose fragment left the list is dropped, so the pager builds it again from the list.
     */
    @Override
    public int getItemPosition(Object object) {
        return this.fragmentList != null && this.fragmentList.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    /**
     * commitAllowingStateLoss lets this run even after the host state was saved.
     */
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (fragment != getItem(position)) {
            // A fragment cached from an earlier list gives way to this list's one.
            super.destroyItem(container, position, fragment);
            fragment = (Fragment) super.instantiateItem(container, position);
        }

        try {
            //重新显示在destroyItem中被隐藏的fragment
            fm.beginTransaction().show(fragment).commitAllowingStateLoss();
        } catch (Exception e) {
        }
        return fragment;
    }
}
