package com.torvenix.pellanix.widget.CustomMagicIndicator;

import android.content.Context;

import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab title of the home page whose colours the page switches between black and white as its header
 * changes; the colour blends between the normal and selected one while paging.
 */
public class BmSimplePagerTitleView extends ColorTransitionPagerTitleView {

    public BmSimplePagerTitleView(Context context) {
        super(context);
    }
}
