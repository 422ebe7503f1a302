package com.torvenix.pellanix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The little scroll bar under a menu row wider than the screen: a 28dp track with a thumb of
 * setSlideWidth pixels, moved setmProgress pixels from the track's left end.
 */
public class HorizontalMenuView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float trackWidth;
    private final float barHeight;
    private float slideWidth;
    private float progress;

    public HorizontalMenuView(Context context) {
        this(context, null);
    }

    public HorizontalMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        trackWidth = 28 * density;
        barHeight = 3 * density;
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        thumbPaint.setColor(Color.parseColor("#FF6600"));
    }

    public void setSlideWidth(float slideWidth) {
        this.slideWidth = slideWidth;
        invalidate();
    }

    public void setmProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (barHeight + getPaddingTop() + getPaddingBottom() + 0.5f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = (getWidth() - trackWidth) / 2f;
        float top = (getHeight() - barHeight) / 2f;
        float radius = barHeight / 2f;
        rect.set(left, top, left + trackWidth, top + barHeight);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float start = left + Math.max(0, Math.min(progress, trackWidth - slideWidth));
        rect.set(start, top, start + slideWidth, top + barHeight);
        canvas.drawRoundRect(rect, radius, radius, thumbPaint);
    }
}
