/*
 * Predicts how many lines a TextView's text will take at a given width. It lays the text out in a
 * StaticLayout set up from the view's own paint, spacing, padding and ellipsize settings.
 * getTextViewLines uses the Builder on API 23 and later and the older constructor before that,
 * then caps the count at the view's max lines.
 */
package com.pellanix.basecommonlib.utils;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

/**
 * @description TextView相关工具类
 */
public class BmTextViewUtils {
    private static StaticLayout getStaticLayout(TextView textView, int timeInfoMeasuredWidth) {
        // This constructor has no max-lines setting, so on this path only the cap in
        // getTextViewLines limits the count; the ellipsized width equals the layout width.
        StaticLayout staticLayout = new StaticLayout(
                textView.getText(),
                0,
                textView.getText().length(),
                textView.getPaint(),
                timeInfoMeasuredWidth,
                Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(),
                textView.getLineSpacingExtra(),
                textView.getIncludeFontPadding(),
                textView.getEllipsize(),
                timeInfoMeasuredWidth
        );
        return staticLayout;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static StaticLayout getStaticLayout23(TextView textView, int timeInfoMeasuredWidth) {
        // getMaxLines returns -1 when no limit is set, and that value is mapped to
        // Integer.MAX_VALUE before it is passed to setMaxLines.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(
                textView.getText(),
                0,
                textView.getText().length(),
                textView.getPaint(),
                timeInfoMeasuredWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .setBreakStrategy(textView.getBreakStrategy())
                .setHyphenationFrequency(textView.getHyphenationFrequency())
                .setMaxLines(textView.getMaxLines() == -1 ? Integer.MAX_VALUE : textView.getMaxLines());

        if (Build.VERSION.SDK_INT >= 26) {
            builder.setJustificationMode(textView.getJustificationMode());
        }

        // Ellipsizing is copied only when the view has no KeyListener, that is, when it takes no
        // typed input.
        if (textView.getEllipsize() != null && textView.getKeyListener() == null) {
            builder.setEllipsize(textView.getEllipsize())
                    .setEllipsizedWidth(timeInfoMeasuredWidth);
        }

        StaticLayout staticLayout = builder.build();
        return staticLayout;
    }

    public static int getTextViewLines(TextView textView, int measureWidth) {
        // Compound padding includes drawables beside the text; for example, a measureWidth of 300
        // with 10 on each side lays out in 280 pixels.
        int realWidth = measureWidth - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        StaticLayout staticLayout = Build.VERSION.SDK_INT >= 23 ? getStaticLayout23(textView, realWidth) : getStaticLayout(textView, realWidth);
        int lines = staticLayout.getLineCount();
        int maxLines = textView.getMaxLines();
        // Example: text that breaks into 5 lines returns 3 when maxLines is 3, and returns 5 when
        // there is no limit (-1) or when maxLines is 8.
        if (maxLines == -1 || maxLines > lines) {
            return lines;
        } else {
            return maxLines;
        }
    }
}
