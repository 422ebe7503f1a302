/*
 * Sets the text colour from the scroll fractions. onEnter moves it from the normal colour at 0 to
 * the selected colour at 1, and onLeave moves it back.
 */
package com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

import com.pellanix.basecommonlib.widget.magicindicator.buildins.ArgbEvaluatorHolder;

/**
 * 两种颜色过渡的指示器标题: the text colour blends from the normal to the selected colour as the page enters.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        int color = ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor);
        setTextColor(color);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        int color = ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor);
        setTextColor(color);
    }

    /**
     * Left empty so that the parent's jump to the selected or normal colour does not override the
     * blended colour.
     */
    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }
}
