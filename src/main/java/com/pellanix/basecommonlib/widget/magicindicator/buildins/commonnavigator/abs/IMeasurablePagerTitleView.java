package com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * 可测量内容区域的指示器标题: gives the bounds of its content (the text), for indicators that wrap it.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
