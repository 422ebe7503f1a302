package com.melvoto.weiget.sticky;

/**
 * 吸顶头部的显示变化
 */
public interface OnStickyChangeListener {
    /**
     * 吸顶头部要显示，并随下一个头部上推 topMargin（不大于 0）
     */
    void onScrollable(int topMargin);

    /**
     * 吸顶头部不需要显示
     */
    void onInVisible();
}
