/*
 * Gives the area of one view as a rectangle in a guide overlay's coordinates, widened by padding
 * on each side, and returns the shape, corner radius and options it was built with.
 */
package com.pellanix.basecommonlib.widget.newbieGuide.guide.model;

import android.graphics.RectF;
import android.view.View;

/** Highlight around a view, grown by padding on each side. */
public class HighlightView implements HighLight {

    private final View view;
    private final Shape shape;
    private final int round;
    private final int padding;
    private final HighlightOptions options;

    public HighlightView(View view, Shape shape, int round, int padding, HighlightOptions options) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
        this.options = options;
    }

    @Override
    public RectF getRectF(View overlay) {
        int[] target = new int[2];
        int[] origin = new int[2];
        view.getLocationOnScreen(target);
        overlay.getLocationOnScreen(origin);
        // Subtracting the overlay's screen position gives overlay-local coordinates; e.g. view at
        // (100, 300), overlay at (0, 75) and padding 10 give left 90 and top 215.
        float left = target[0] - origin[0];
        float top = target[1] - origin[1];
        return new RectF(left - padding, top - padding, left + view.getWidth() + padding, top + view.getHeight() + padding);
    }

    @Override
    public Shape getShape() {
        return shape;
    }

    @Override
    public int getRound() {
        return round;
    }

    @Override
    public HighlightOptions getOptions() {
        return options;
    }
}
