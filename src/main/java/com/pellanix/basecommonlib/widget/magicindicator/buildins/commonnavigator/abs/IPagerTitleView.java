package com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * 抽象的指示器标题: a tab title that is told when it is selected, entered and left.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** @param leavePercent 离开的百分比, 0.0f - 1.0f */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** @param enterPercent 进入的百分比, 0.0f - 1.0f */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
