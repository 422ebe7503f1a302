/*
 * Replaces a run of text with a rounded coloured patch and the same text drawn on top of it.
 * getSize reserves the width and draw paints the patch and the text inside it; both measure the
 * text with the paint the layout passes in, so the two agree.
 */
package com.torvenix.gamevideo.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Draws its text in textColor on a round-cornered patch of bgColor (the game name before a video title).
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {
    private final int bgColor;
    private final int textColor;
    private final float radius;
    private final float padding;

    public RoundBackgroundColorSpan(Context context, int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        float density = context.getResources().getDisplayMetrics().density;
        // Radius and padding are in dp, turned into pixels once here.
        this.radius = 3 * density;
        this.padding = 4 * density;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Three paddings against two in draw: the third is a gap after the patch. At density 2,
        // text 40 px gives 64 px, a 56 px patch and 8 px of space.
        return (int) (paint.measureText(text, start, end) + padding * 3);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int color = paint.getColor();
        float width = paint.measureText(text, start, end);
        // The paint is shared with the rest of the text, so its colour is saved first and restored
        // at the end.
        paint.setColor(bgColor);
        // The patch spans the whole line height, from top to bottom.
        canvas.drawRoundRect(new RectF(x, top, x + width + padding * 2, bottom), radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        paint.setColor(color);
    }
}
