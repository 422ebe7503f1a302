/*
 * Holds a title's bounds and its content bounds as public pixel fields, plus derived size helpers.
 */
package com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.model;

/**
 * 保存指示器标题的坐标: the bounds of a title and of its content.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int height() {
        return mBottom - mTop;
    }

    public int horizontalCenter() {
        // Integer division drops the half pixel: left 100 and width 81 give 140.
        return mLeft + width() / 2;
    }
}
