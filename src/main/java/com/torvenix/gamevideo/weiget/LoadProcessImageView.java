/*
 * Draws on top of the image once the image itself is drawn: with the veil on, a dark band runs
 * from the top down to the share of the height not yet uploaded, and the percentage is written at
 * the centre. setProgress and setShowMengceng only store values and ask for a redraw; onDraw reads
 * both.
 */
package com.torvenix.gamevideo.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A cover image that shows an upload's progress: while the veil is on, the part not yet uploaded is darkened
 * from the top and the percentage is written in the middle.
 */
public class LoadProcessImageView extends AppCompatImageView {
    private final Paint veilPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private boolean showMengceng;

    public LoadProcessImageView(Context context) {
        this(context, null);
    }

    public LoadProcessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        veilPaint.setColor(Color.parseColor("#99000000"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the text follow the user's font size setting.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so -5 is shown as 0 and 120 as 100.
        this.progress = Math.max(0, Math.min(100, progress));
        // postInvalidate may be called from a thread other than the UI thread, such as an upload
        // callback.
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setShowMengceng(boolean showMengceng) {
        this.showMengceng = showMengceng;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showMengceng) {
            return;
        }
        // Height 200 at progress 30 gives 200 * 70 / 100 = 140, so the top 140 px are darkened; at
        // 100 nothing is.
        float veilBottom = getHeight() * (100 - progress) / 100f;
        canvas.drawRect(0, 0, getWidth(), veilBottom, veilPaint);
        // The centre is the text baseline, so the text sits slightly above the middle.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f, textPaint);
    }
}
