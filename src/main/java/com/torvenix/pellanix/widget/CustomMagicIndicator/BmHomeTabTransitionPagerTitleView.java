package com.torvenix.pellanix.widget.CustomMagicIndicator;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Tab title of the home tabs: the chosen tab's title is bold and a fifth larger than the others.
 */
public class BmHomeTabTransitionPagerTitleView extends BmSimplePagerTitleView {

    private static final float SELECTED_SCALE = 1.2f;

    public BmHomeTabTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        getPaint().setFakeBoldText(true);
        setTypeface(Typeface.DEFAULT_BOLD);
        setScaleX(SELECTED_SCALE);
        setScaleY(SELECTED_SCALE);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        setTypeface(Typeface.DEFAULT);
        setScaleX(1f);
        setScaleY(1f);
    }
}
