package com.pellanix.basecommonlib.widget.noviceGuide.support;

import android.view.View;

/** Hears a novice guide show, close and its highlighted view being tapped. */
public interface OnStateChangedListener {
    void onShow();

    void onDismiss();

    void onHighlightViewClick(View view);
}
