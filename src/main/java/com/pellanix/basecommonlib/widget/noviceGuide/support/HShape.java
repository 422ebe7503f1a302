package com.pellanix.basecommonlib.widget.noviceGuide.support;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Shape of a highlight area of a novice guide. */
@IntDef({HShape.CIRCLE, HShape.OVAL, HShape.RECTANGLE, HShape.ROUND_RECTANGLE})
@Retention(RetentionPolicy.SOURCE)
public @interface HShape {
    int CIRCLE = 0;
    int OVAL = 1;
    int RECTANGLE = 2;
    int ROUND_RECTANGLE = 3;
}
