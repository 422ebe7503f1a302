package com.torvenix.pellanix.widget.CustomMagicIndicator;

import android.content.Context;

import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab title of the detail pages: the colour blends like its parent's, and the title of the chosen tab
 * grows a little (16sp against 14sp).
 */
public class BmAppDetailTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    public BmAppDetailTransitionPagerTitleView(Context context) {
        super(context);
        setTextSize(14);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTextSize(16);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTextSize(14);
    }
}
