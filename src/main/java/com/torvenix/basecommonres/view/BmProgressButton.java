/*
 * Stacks a centred white text label over a horizontal progress bar that is hidden at first and
 * counts to 100, both filling the frame. Download updates arrive through the IUpdateDownloadButton
 * methods. updateStatus goes through setText(AppInfo): the label gets DownUtil.statusText, the bar
 * gets the app's progress, and the bar is shown only when DownUtil.showDownLoadBar accepts the
 * app's state and app status. updateProgress and setProgressBarVisibility change the bar alone,
 * and a tap anywhere on the frame reaches the listener.
 */
package com.torvenix.basecommonres.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvenix.downframework.android.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.DownUtil;

/**
 * The common download button: a horizontal progress bar under the state text of an app's download.
 */
public class BmProgressButton extends FrameLayout implements IUpdateDownloadButton {

    private final ProgressBar progressBar;
    private final TextView button;
    private int status;

    public BmProgressButton(Context context) {
        this(context, null);
    }

    public BmProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BmProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The horizontal style attribute is needed because a plain ProgressBar draws a spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With a maximum of 100, progress values are percents: 42 fills 42 of the 100 steps.
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        // The bar is added before the label, so the label is drawn on top of it.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        // The colour goes on the frame itself, behind both children.
        setBackgroundColor(Color.parseColor("#2e8bff"));
        button.setText("下载");
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The kind of progress this button shows (set by its row). */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(CharSequence text) {
        button.setText(text);
    }

    /** Shows the state of the download: its text and, while it runs or waits, the bar. */
    public void setText(AppInfo appInfo) {
        // A null AppInfo leaves the label and the bar as they were.
        if (appInfo == null) {
            return;
        }
        button.setText(DownUtil.statusText(appInfo));
        // The progress is set even when the bar is about to be hidden, so it shows the current
        // value when it next appears.
        progressBar.setProgress(appInfo.getProgress());
        progressBar.setVisibility(DownUtil.showDownLoadBar(appInfo.getState(), appInfo.getAppstatus()) ? VISIBLE : GONE);
    }

    @Override
    public void setOnButtonListener(View.OnClickListener listener) {
        // A null listener is ignored, so an earlier listener stays attached.
        if (listener != null) {
            // The listener goes on the whole frame, not on the label, so every part of the button
            // reacts.
            setOnClickListener(listener);
        }
    }

    @Override
    public void setProgressBarVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    @Override
    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void updateStatus(AppInfo appInfo) {
        setText(appInfo);
    }
}
