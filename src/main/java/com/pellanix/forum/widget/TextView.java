/*
 * A TextView whose measured height ends at the font bottom of the last visible line plus vertical
 * padding, rather than at the height the framework computes.
 */
package com.pellanix.forum.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.TextViewCompat;

public class TextView extends android.widget.TextView{
    private final String logTag;

    public TextView(Context context) {
        this(context, null);
    }

    public TextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        logTag = "BmTextView";
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is the baseline of the last shown line (the lower of max lines and laid-out
        // lines) plus the absolute font bottom plus top and bottom padding. Example: baseline 40,
        // bottom 5 and padding 6 give 51; the width is unchanged.
        int maxLines = Math.min(TextViewCompat.getMaxLines(this), getLayout().getLineCount());
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        float textHeight = fontMetrics.bottom;
        int measuredWidth = getMeasuredWidth();
        int lineBaseline = getLayout().getLineBaseline(maxLines - 1);
        int bottomPadding = getPaddingBottom() + getPaddingTop();
        int height = lineBaseline + (int) Math.abs(textHeight) + bottomPadding;
        setMeasuredDimension(measuredWidth, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
