/*
 * Emotion codes become ImageSpans whose drawables come from EmotionUtils, sized from the view's
 * text size. "@user" labels are drawn into a bitmap so that the whole label is one span. The
 * EditText overloads return a span for the caller to insert; the TextView overload applies the
 * spans and sets the text itself.
 */
package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Image spans for emotion codes and for "@user" labels in text being written or shown. */
public class SpanStringUtils {

    /**
     * Matches codes such as "[face07]": the word face and exactly two digits inside square
     * brackets.
     */
    private static final Pattern EMOTION = Pattern.compile("\\[face\\d{2}\\]");

    private static ImageSpan emotionSpan(Context context, String code, float textSize) {
        int resId = EmotionUtils.getImgByName(context, code);
        // A resource id of 0 or a missing drawable gives null, and callers then leave that code as
        // plain text.
        if (resId == 0) return null;
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) return null;
        // The square image is 1.3 times the text size, so a 40 px text size gives 52 by 52 px.
        int size = (int) (textSize * 1.3f);
        drawable.setBounds(0, 0, size, size);
        return new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
    }

    /** Span for text when it is one emotion code, else null. */
    public static ImageSpan getEmotionImageSpan(Context context, EditText editText, String text) {
        // The whole text must be an EMOTION_MAP key, so "[face01]x" gets null. editText must be
        // non-null because its text size is read.
        if (context == null || TextUtils.isEmpty(text) || !EmotionUtils.EMOTION_MAP.containsKey(text)) return null;
        return emotionSpan(context, text, editText.getTextSize());
    }

    /** Shows text in textView with every emotion code drawn as its image. */
    public static void getEmotionImageSpan(Context context, String text, TextView textView) {
        if (context == null || text == null) return;
        // When the view already shows this exact text, its current CharSequence is reused so the
        // spans it carries are kept. The matcher offsets taken from text fit either source because
        // the characters are the same.
        SpannableString spannable = new SpannableString(textView.getText() != null && textView.getText().toString().equals(text) ? textView.getText() : text);
        Matcher matcher = EMOTION.matcher(text);
        while (matcher.find()) {
            ImageSpan span = emotionSpan(context, matcher.group(), textView.getTextSize());
            if (span != null) {
                spannable.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);
    }

    /** A forum "@user" label drawn as one image, so it is deleted as a whole. */
    public static ImageSpan getGamePostUserImageSpan(Context context, EditText editText, String text) {
        return userSpan(context, editText, text);
    }

    /** A game-video "@user" label drawn as one image. */
    public static ImageSpan getGvUserImageSpan(Context context, EditText editText, String text) {
        return userSpan(context, editText, text);
    }

    private static ImageSpan userSpan(Context context, EditText editText, String text) {
        if (context == null || TextUtils.isEmpty(text)) return null;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(editText.getTextSize());
        paint.setColor(Color.parseColor("#5CB4FF"));
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The bitmap is the measured text width by descent minus ascent, both rounded up: an
        // ascent of -37 and a descent of 10 give 47 px of height.
        int width = (int) Math.ceil(paint.measureText(text));
        int height = (int) Math.ceil(fm.descent - fm.ascent);
        // Bitmap.createBitmap throws for a zero size, so text that measures 0 px wide gives null
        // instead.
        if (width <= 0 || height <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Drawing at y = -ascent puts the baseline 37 px down in that example, so the font's
        // ascent fits exactly inside the bitmap.
        new Canvas(bitmap).drawText(text, 0, -fm.ascent, paint);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        drawable.setBounds(0, 0, width, height);
        return new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
    }
}
