package com.torvenix.pellanix.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.pellanix.basecommonlib.widget.FlowLineLayout;

/**
 * Lays its children (keyword and tag labels) out left to right, starting a new line where the next
 * one does not fit. Children's margins are kept.
 */
public class FlowLayout extends FlowLineLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
