/*
 * A swipe-refresh layout that colors its progress spinner with main_color during construction.
 * setColor is a hook that subclasses override to also set the spinner's position.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.xytx.alwzs.R;

public class BmSwipeRefreshLayout extends SwipeRefreshLayout {
    public BmSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public BmSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs inside the constructor, so a subclass override executes before that subclass's own
        // field initializers.
        setColor();
    }

    protected void setColor() {
        getResources().getColor(R.color.main_color);
        setColorSchemeColors(getResources().getColor(R.color.main_color));
    }

    @Override
    public boolean canChildScrollUp() {
        return super.canChildScrollUp();
    }
}
