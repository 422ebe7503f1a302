package com.pellanix.basecommonlib.widget.newbieGuide.guide.model;

import android.graphics.RectF;
import android.view.View;

/** A highlighted area of a guide page. */
public interface HighLight {

    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    /** The area in the coordinates of the given guide overlay. */
    RectF getRectF(View overlay);

    Shape getShape();

    /** Corner radius of a ROUND_RECTANGLE, in px. */
    int getRound();

    HighlightOptions getOptions();
}
