/*
 * Inflates a guide layout and places it beside a highlight rectangle. getGuideLayout inflates
 * without attaching, lets onLayoutInflated bind views, measures within the overlay's size, then
 * sets FrameLayout margins from gravity and padding; the caller adds the returned view.
 */
package com.pellanix.basecommonlib.widget.newbieGuide.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pellanix.basecommonlib.widget.newbieGuide.guide.core.Controller;

/** A guide layout placed on one side (Gravity TOP/BOTTOM/LEFT/RIGHT) of a highlight, padding px away. */
public class RelativeGuide {

    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layout, int gravity) {
        this(layout, gravity, 0);
    }

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    /** Inflates the guide into overlay beside rect. */
    public View getGuideLayout(ViewGroup overlay, Controller controller, RectF rect) {
        // With attachToRoot false the overlay only supplies layout params for inflation, and
        // adding the view is left to the caller.
        View view = LayoutInflater.from(overlay.getContext()).inflate(layout, overlay, false);
        // The hook runs before measuring, so text or visibility it sets counts toward the measured
        // size.
        onLayoutInflated(view, controller);
        // AT_MOST lets the view wrap its content up to the overlay's size; the measured size is
        // needed to place it above or to the left of rect.
        view.measure(View.MeasureSpec.makeMeasureSpec(overlay.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(overlay.getHeight(), View.MeasureSpec.AT_MOST));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (gravity) {
            case Gravity.TOP:
                lp.leftMargin = (int) rect.left;
                // Example: rect.top 400, measured height 120 and padding 16 give topMargin 264.
                lp.topMargin = (int) (rect.top - view.getMeasuredHeight() - padding);
                break;
            case Gravity.LEFT:
            case Gravity.START:
                lp.leftMargin = (int) (rect.left - view.getMeasuredWidth() - padding);
                lp.topMargin = (int) rect.top;
                break;
            case Gravity.RIGHT:
            case Gravity.END:
                lp.leftMargin = (int) (rect.right + padding);
                lp.topMargin = (int) rect.top;
                break;
            // BOTTOM and any other gravity value put the guide below rect, left-aligned with it.
            default:
                lp.leftMargin = (int) rect.left;
                lp.topMargin = (int) (rect.bottom + padding);
                break;
        }
        view.setLayoutParams(lp);
        return view;
    }

    /** Called when the guide layout is inflated, to bind its views. */
    protected void onLayoutInflated(View view, Controller controller) {
    }
}
