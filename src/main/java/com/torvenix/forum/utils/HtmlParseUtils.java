/*
 * Turns HTML into styled text with images shrunk to nothing and link spans removed;
 * parseHtmlTextDeleteImage chains the two steps.
 */
package com.torvenix.forum.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;

import com.torvenix.forum.R;

public class HtmlParseUtils {

    /**
     * 解析html文本，图片替换为零尺寸的占位图
     * @param context 用于获取占位图
     */
    public static Spanned deleteImageFromHtml(final Context context, String source) {

        // Null or empty input gives null, which parseHtmlText passes through as null.
        if (TextUtils.isEmpty(source)) {
            return null;
        }

        Spanned spanned;

        // API 24 and up need the flags overload; legacy mode keeps the older paragraph spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(source,Html.FROM_HTML_MODE_LEGACY, source1 -> {
                //直接清空内部图片
                Drawable d = context.getResources().getDrawable(R.drawable.default_icon);
                // Zero bounds make each image take no space, so the text reads as if the images
                // were not there.
                d.setBounds(0, 0, 0, 0);
                return d;
            }, null);
        } else {
            spanned = Html.fromHtml(source, source1 -> {
                //直接清空内部图片
                Drawable d = context.getResources().getDrawable(R.drawable.default_icon);
                d.setBounds(0, 0, 0, 0);
                return d;
            }, null);
        }
        return spanned;
    }

    /**
     * 对html内容的解析(移除原生解析出的URLSpan)
     */
    public static SpannableStringBuilder parseHtmlText(Spanned spanned){
        if (spanned == null) {
            return null;
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(spanned);
        //分析urlspan并移除
        URLSpan[] urlSpans = stringBuilder.getSpans(0, stringBuilder.length(), URLSpan.class);
        if (urlSpans!=null && urlSpans.length > 0) {
            for (URLSpan urlSpan : urlSpans) {
                int start = stringBuilder.getSpanStart(urlSpan);
                int end = stringBuilder.getSpanEnd(urlSpan);
                int flags = stringBuilder.getSpanFlags(urlSpan);

                stringBuilder.removeSpan(urlSpan);
            }
        }
        return stringBuilder;
    }

    /**
     * Takes the raw HTML string, so callers need no separate parse step.
     */
    public static SpannableStringBuilder parseHtmlTextDeleteImage(final Context context,String source){
        return parseHtmlText(deleteImageFromHtml(context,source));
    }
}
