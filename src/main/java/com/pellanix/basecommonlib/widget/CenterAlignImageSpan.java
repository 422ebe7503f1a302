/*
 * Draws an image span's drawable so that its vertical middle meets the middle of the text's
 * ascent-to-descent band instead of resting on the baseline. Only draw is changed.
 */
package com.pellanix.basecommonlib.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/** ImageSpan drawn centred on the text line. */
public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The band's middle is the average of y+descent and y+ascent, where ascent is negative.
        // Subtracting half the drawable's bottom bound centres the image on it. For example,
        // y=100, ascent=-40, descent=10 and bottom=20 give 85-10=75.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
