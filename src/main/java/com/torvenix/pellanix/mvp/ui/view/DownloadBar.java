/*
 * Builds in code a vertical stack: a horizontal progress bar scaled 0 to 100 over a row of two
 * equal-width grey labels, with status on the left and size on the right. Callers push state
 * through the four setters; nothing is read back.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress line of a download list item: a horizontal bar with the status (speed, paused, failed) on
 * the left and the size on the right beneath it.
 */
public class DownloadBar extends LinearLayout {

    private ProgressBar mProgressBar;
    private TextView mStatus;
    private TextView mSize;

    public DownloadBar(Context context) {
        this(context, null);
    }

    public DownloadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Progress is a percentage. setProgressBar passes its int straight through, so 50 fills
        // half the bar, and ProgressBar clamps values outside 0 to 100.
        mProgressBar.setMax(100);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(HORIZONTAL);
        mStatus = new TextView(context);
        mStatus.setTextSize(11);
        mStatus.setTextColor(0xff999999);
        mSize = new TextView(context);
        mSize.setTextSize(11);
        mSize.setTextColor(0xff999999);
        mSize.setGravity(Gravity.END);
        // Zero width with a weight of 1 each splits the row into two equal halves, whatever the
        // text lengths.
        texts.addView(mStatus, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        texts.addView(mSize, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setmProgressBarVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so the text row moves up into the bar's space.
        mProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setProgressBar(int progress) {
        mProgressBar.setProgress(progress);
    }

    public void setStatus(String status) {
        mStatus.setText(status);
    }

    public void setSize(String size) {
        // The size string is read as HTML, so tags in it are rendered rather than shown as text.
        mSize.setText(Html.fromHtml(size));
    }
}
