// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout, not served): hands on to the served
// version 2 kernel (io.github.scwang90:refresh-layout-kernel, com.scwang.smart.refresh.layout).
package com.scwang.smartrefresh.layout.constant;

/**
 * Each constant copies its flags from the version 2 kernel's constant of the same name, rather
 * than setting them itself as the 1.1 enum does.
 */
public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, PullDownCanceled, PullUpCanceled, ReleaseToRefresh, ReleaseToLoad,
    ReleaseToTwoLevel, TwoLevelReleased, RefreshReleased, LoadReleased, Refreshing, Loading, TwoLevel,
    RefreshFinish, LoadFinish, TwoLevelFinish;

    public final boolean isHeader;
    public final boolean isFooter;
    public final boolean isTwoLevel;
    public final boolean isDragging;
    public final boolean isOpening;
    public final boolean isFinishing;
    public final boolean isReleaseToOpening;

    RefreshState() {
        com.scwang.smart.refresh.layout.constant.RefreshState state =
                com.scwang.smart.refresh.layout.constant.RefreshState.valueOf(name());
        isHeader = state.isHeader;
        isFooter = state.isFooter;
        isTwoLevel = state.isTwoLevel;
        isDragging = state.isDragging;
        isOpening = state.isOpening;
        isFinishing = state.isFinishing;
        isReleaseToOpening = state.isReleaseToOpening;
    }

    /**
     * This method is absent from SmartRefreshLayout 1.1; it maps a version 2 state to the 1.1
     * constant of the same name, and null to null.
     */
    public static RefreshState from(com.scwang.smart.refresh.layout.constant.RefreshState state) {
        return state == null ? null : valueOf(state.name());
    }
}
