package com.torvenix.gamevideo.weiget;

import android.content.Context;
import android.util.AttributeSet;

import com.pellanix.basecommonlib.widget.FlowLineLayout;

/**
 * Lays its children out in rows, left to right, starting a new row when one is full.
 */
public class GVFlowLineNewLinLayout extends FlowLineLayout {

    public GVFlowLineNewLinLayout(Context context) {
        super(context);
    }

    public GVFlowLineNewLinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
