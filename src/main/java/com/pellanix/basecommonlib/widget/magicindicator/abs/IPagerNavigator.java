package com.pellanix.basecommonlib.widget.magicindicator.abs;

/**
 * 抽象的ViewPager导航器: the part of a MagicIndicator that draws the tabs and follows the pager.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the navigator is added to a MagicIndicator. */
    void onAttachToMagicIndicator();

    /** Called when the navigator is removed from a MagicIndicator. */
    void onDetachFromMagicIndicator();

    /** Rebuilds the navigator from its data. */
    void notifyDataSetChanged();
}
