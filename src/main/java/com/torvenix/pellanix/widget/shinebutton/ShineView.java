package com.torvenix.pellanix.widget.shinebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The ring that flashes around a ShineButton when it is liked: drawn at the button's centre, grows
 * with the ShineAnimator's value and fades as it grows.
 */
public class ShineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value = 1f;
    private int centerX;
    private int centerY;
    private int radius;

    public ShineView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(0xffff7a00);
    }

    void show(int x, int y, int radius, ShineAnimator animator) {
        this.centerX = x;
        this.centerY = y;
        this.radius = radius;
        animator.addUpdateListener(a -> {
            value = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.startAnim(this, x, y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAlpha((int) Math.max(0, 255 * (1.5f - value) * 2));
        canvas.drawCircle(centerX, centerY, radius * value, paint);
    }
}
