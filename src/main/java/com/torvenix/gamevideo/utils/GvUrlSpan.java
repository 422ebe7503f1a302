/*
 * Shows HTML text with its web addresses made clickable. parseLinkText renders the HTML, finds
 * addresses with the platform's WEB_URL pattern and covers each match with a GvUrlSpan. A tap on a
 * span opens its address through an ACTION_VIEW intent, and updateDrawState styles the span.
 */
package com.torvenix.gamevideo.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;

/**
 * A link in a comment: underlined in blue, opens the address in a browser.
 */
public class GvUrlSpan extends ClickableSpan {
    private final Context context;
    private final String url;

    public GvUrlSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /**
     * Shows text (HTML, as the forum's contents and reply prefixes are written) in textView with every web address in
     * it made a link.
     */
    public static void parseLinkText(Context context, TextView textView, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(Html.fromHtml(text));
        // Matching runs over the rendered text, so addresses are found in what the user sees, not
        // inside tags or attributes.
        Matcher matcher = Patterns.WEB_URL.matcher(builder);
        boolean found = false;
        while (matcher.find()) {
            found = true;
            // Exclusive-exclusive spans do not grow when text is inserted at their edges.
            builder.setSpan(new GvUrlSpan(context, matcher.group()), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
        // LinkMovementMethod is what routes taps to onClick; it is set only when a link was found,
        // so plain text leaves the view's movement method unchanged.
        if (found) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void onClick(@NonNull View widget) {
        String address = url.startsWith("http") ? url : "http://" + url;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
        // NEW_TASK lets the start succeed when context is not an activity, such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(0xFF0089FF);
        ds.setUnderlineText(true);
    }
}
