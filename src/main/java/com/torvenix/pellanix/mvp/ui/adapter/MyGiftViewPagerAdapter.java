package com.torvenix.pellanix.mvp.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Keeps every fragment of the list in the FragmentManager: pages are hidden and shown rather than
 * destroyed and recreated. A fragment that leaves the list is removed.
 */
public class MyGiftViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList;
    private FragmentManager fm;

    public MyGiftViewPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    /**
     * A fragment still in the list is hidden instead of calling super, so it is neither removed nor
     * has its state saved. Failures such as a commit after state is saved are ignored.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (fragmentList == null || !fragmentList.contains(object)) {
            super.destroyItem(container, position, object);
            return;
        }
        try {
            fm.beginTransaction().hide(fragmentList.get(position)).commit();
        } catch (Exception e) {

        }
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null past the end of the list, or when no list has been set.
        return (fragmentList != null && position < fragmentList.size()) ? fragmentList.get(position) : null;
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return fragmentList != null && fragmentList.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }


    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        // Shows the page again in case an earlier destroyItem hid it.
        Fragment f = (Fragment) super.instantiateItem(container, position);
        if (f != getItem(position)) {
            // A fragment cached from an earlier list gives way to this list's one.
            super.destroyItem(container, position, f);
            f = (Fragment) super.instantiateItem(container, position);
        }
        try {
            fm.beginTransaction().show(f).commit();
        } catch (Exception e) {

        }
        return f;
    }
}
