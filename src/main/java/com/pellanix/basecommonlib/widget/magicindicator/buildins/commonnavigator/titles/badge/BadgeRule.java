package com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * 角标的定位规则: an anchor and an offset in pixels from it.
 */
public class BadgeRule {
    private final BadgeAnchor mAnchor;
    private final int mOffset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        mAnchor = anchor;
        mOffset = offset;
    }

    public BadgeAnchor getAnchor() {
        return mAnchor;
    }

    public int getOffset() {
        return mOffset;
    }
}
