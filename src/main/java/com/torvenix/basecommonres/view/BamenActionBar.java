package com.torvenix.basecommonres.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's action bar (back button, titles, right buttons): the common one of basecommonlib.
 */
public class BamenActionBar extends com.pellanix.basecommonlib.widget.BamenActionBar {

    public BamenActionBar(Context context) {
        super(context);
    }

    public BamenActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BamenActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The middle title in the given colour ("#rrggbb"). */
    public void setMiddleTitleText(String title, String color) {
        setMiddleTitle(title, color);
    }
}
