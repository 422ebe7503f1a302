package com.torvenix.pellanix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The rating input of a comment: five stars, a tap or drag on the row picks how many (whole stars),
 * read back with getStarStep(). Starts at five stars.
 */
public class RatingBar extends com.torvenix.pellanix.widget.ratingbar.RatingBar {

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setStar(STAR_COUNT);
    }

    /** The number of stars picked. */
    public float getStarStep() {
        return stars;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            setStar((float) Math.ceil(x / (starSize + starPadding)));
            if (stars < 1) {
                setStar(1);
            }
        }
        return super.onTouchEvent(event) || true;
    }
}
