/*
 * Cuts long text and appends a clickable "全文" link in blue without underline. The work is done on
 * the TextView passed in, which need not be this view. setMaxLine only forwards to setMaxLines.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A comment's text cut to a length: what goes past it ends in "...全文", a link that opens the whole.
 */
public class MySpannableTextView extends AppCompatTextView {

    public MySpannableTextView(Context context) {
        super(context);
    }

    public MySpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLine(int maxLine) {
        setMaxLines(maxLine);
    }

    /** Shows text in textView, cut to maxLength characters with a "全文" link calling onClick. */
    public void limitTextViewString(String text, int maxLength, TextView textView, View.OnClickListener onClick) {
        // Null text, or text short enough, is shown whole with no link; for example, maxLength 10
        // and an 8-character text leaves it as it is.
        if (text == null || text.length() <= maxLength) {
            textView.setText(text);
            return;
        }
        String more = "全文";
        // For a 15-character text and maxLength 10, the result is the first 10 characters, then
        // "...", then "全文" at indexes 13 to 15; only "全文" carries the span.
        SpannableStringBuilder builder = new SpannableStringBuilder(text.substring(0, maxLength));
        builder.append("...");
        int start = builder.length();
        builder.append(more);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onClick != null) {
                    onClick.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xff4a90e2);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        // Without LinkMovementMethod the ClickableSpan would receive no taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
