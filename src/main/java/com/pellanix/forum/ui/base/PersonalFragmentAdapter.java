/*
 * Pages a replaceable fragment list in a ViewPager. Fragments still in the list are hidden and
 * shown rather than destroyed, so they keep their views across page changes.
 */
package com.pellanix.forum.ui.base;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class PersonalFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList;
    private FragmentManager fm;

    public PersonalFragmentAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null when no list is set or the position is past its end.
        if (fragmentList == null || position >= fragmentList.size()) {
            return null;
        }
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A fragment no longer in the list is removed; the others are only hidden.
        if (fragmentList == null || !fragmentList.contains(object)) {
            // Fragments dropped from the list, or any fragment when there is no list, get the
            // normal destroy.
            super.destroyItem(container, position, object);
            return;
        }
        try {
            // commitAllowingStateLoss lets this run after state is saved, and any exception is
            // ignored.
            fm.beginTransaction().hide((Fragment) object).commitAllowingStateLoss();
        } catch (Exception e) {

        }
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Compared by identity, so only the exact fragment from the current list is kept.
        if (fragment != getItem(position)) {
            // A fragment cached from an earlier list gives way to this list's one.
            super.destroyItem(container, position, fragment);
            fragment = (Fragment) super.instantiateItem(container, position);
        }
        try {
            // Undoes the hide applied in destroyItem when a kept fragment returns.
            fm.beginTransaction().show(fragment).commitAllowingStateLoss();
        } catch (Exception e) {

        }
        return fragment;
    }

    /**
     * Notifying makes the pager call getItemPosition for each fragment; those missing from the new
     * list get POSITION_NONE and are destroyed.
     */
    public void setFragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return fragmentList != null && fragmentList.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

}
