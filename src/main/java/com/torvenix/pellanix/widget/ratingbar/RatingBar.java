/*
 * Draws five stars whose size and gaps come from the screen density. Each star is a ten-point path
 * drawn grey, then painted amber over the part clipped to its filled fraction. setStar clamps the
 * score and redraws, and onMeasure asks for five stars, four gaps and the padding.
 */
package com.torvenix.pellanix.widget.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of five stars showing a score: setStar(3.5f) fills three and a half of them.
 */
public class RatingBar extends View {

    protected static final int STAR_COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    protected float starSize;
    protected float starPadding;
    protected float stars;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        starSize = 14 * density;
        starPadding = 3 * density;
        emptyPaint.setColor(0xffdddddd);
        fullPaint.setColor(0xffffb400);
    }

    /** Shows the score, between 0 and 5 stars. */
    public void setStar(float starCount) {
        // Clamped to the range 0 to 5, so -1 shows no stars and 7 shows all five.
        stars = Math.max(0, Math.min(STAR_COUNT, starCount));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 this is 5*28 + 4*6 = 164 px wide and 28 px tall, plus padding; resolveSize
        // lets the parent's spec cap or replace it.
        int w = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * starPadding) + getPaddingLeft() + getPaddingRight();
        int h = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starPadding);
            buildStar(left, getPaddingTop());
            canvas.drawPath(star, emptyPaint);
            // The fraction of star i to fill: with stars = 3.5, stars 0 to 2 get 1, star 3 gets
            // 0.5, and star 4 gets 0 and is skipped.
            float fill = Math.max(0, Math.min(1, stars - i));
            if (fill > 0) {
                canvas.save();
                // Clipping to the left part of the star's box gives a partial fill, and
                // save/restore keeps the clip from reaching the next star.
                canvas.clipRect(left, getPaddingTop(), left + starSize * fill, getPaddingTop() + starSize);
                canvas.drawPath(star, fullPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top) {
        star.reset();
        float r = starSize / 2;
        float cx = left + r;
        float cy = top + r;
        // Ten points, 36 degrees apart, alternating between the outer radius and 0.45 of it,
        // starting straight up at -90 degrees.
        for (int i = 0; i < 10; i++) {
            double a = Math.PI / 5 * i - Math.PI / 2;
            float rad = i % 2 == 0 ? r : r * 0.45f;
            float x = (float) (cx + rad * Math.cos(a));
            float y = (float) (cy + rad * Math.sin(a));
            if (i == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
    }
}
