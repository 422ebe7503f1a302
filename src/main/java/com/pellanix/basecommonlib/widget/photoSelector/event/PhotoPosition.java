package com.pellanix.basecommonlib.widget.photoSelector.event;

/** EventBus event: the picked photo at position was removed. */
public class PhotoPosition {

    public int position;

    public PhotoPosition(int position) {
        this.position = position;
    }
}
