/*
 * Adds the underline and anti-alias flags to the text paint at construction, keeping any flags
 * already set.
 */
package com.pellanix.basecommonlib.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text with a line under it. */
public class TextViewButtomLine extends AppCompatTextView {

    public TextViewButtomLine(Context context) {
        this(context, null);
    }

    public TextViewButtomLine(Context context, AttributeSet attrs) {
        // Passes the platform text view style, so instances inflated from XML keep standard
        // styling.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextViewButtomLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPaint().setFlags(getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
