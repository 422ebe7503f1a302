/*
 * Makes a pager tab title grow and shrink as the pager scrolls. Colour changes come from
 * ColorTransitionPagerTitleView through the super calls in onLeave and onEnter, and this class
 * adds a matching scale. Titles scale between mMinScale and 1. Selecting a title makes its text
 * bold and deselecting makes it normal, and both use a size of 20.
 */
package com.torvenix.forum.find.ui.magicIndicator;

import android.content.Context;
import android.graphics.Typeface;

import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 自定义带有切换动画的指示器标题，在{@link ColorTransitionPagerTitleView}的基础上使用了缩放切换动画
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Smallest scale, which a title reaches when it has fully left. setMinScale only changes the
     * result of later onLeave and onEnter calls, not the current scale.
     */
    private float mMinScale = 0.8f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Goes from 1 down to mMinScale. With the default 0.8 and leavePercent 0.5, the scale is 1
        // + (0.8 - 1) * 0.5 = 0.9.
        setScaleX(1f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1f + (mMinScale - 1.0f) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Goes from mMinScale up to 1. With 0.8 and enterPercent 0.5, the scale is 0.8 + 0.2 * 0.5
        // = 0.9, so the leaving and entering titles are the same size halfway through a swipe.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        //这里需要 根据你的字体 判断
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // This does not call super, so selection changes only the typeface and the size. The size
        // is the same as in onDeselected, so the size does not change on selection.
        setTextSize(20);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        //这里需要 根据你的字体 判断
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        setTextSize(20);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
