package com.pellanix.basecommonlib.interfaces;

/** An image shown by a PatternListView. */
public interface PatternEntity {
    String getImage_url();

    String getPatterColor();
}
