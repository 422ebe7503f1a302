/*
 * Stacks a centred white text label over a horizontal progress bar that is hidden at first and
 * counts to 100. Unlike the view it is modelled on, updateStatus changes the label and the bar's
 * visibility but not the bar's progress, so progress must come through updateProgress. The click
 * listener is passed straight to the frame, so a null listener replaces an earlier one.
 */
package com.torvenix.downframework.android.common;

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
 * A download button: a horizontal progress bar under the state text of the app's download.
 */
public class ProgressButton extends FrameLayout implements IUpdateDownloadButton {

    private final ProgressBar progressBar;
    private final TextView textView;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The horizontal style is needed because a plain ProgressBar draws a spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Progress values are percents, from 0 to 100.
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        // The bar is added first, so the label draws over it.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        setBackgroundColor(Color.parseColor("#2e8bff"));
        textView.setText("下载");
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setOnButtonListener(View.OnClickListener listener) {
        setOnClickListener(listener);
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
        textView.setText(DownUtil.statusText(appInfo));
        // Visibility goes through setProgressBarVisibility, so the bar is shown only while
        // DownUtil.showDownLoadBar accepts the state and app status.
        setProgressBarVisibility(DownUtil.showDownLoadBar(appInfo.getState(), appInfo.getAppstatus()) ? VISIBLE : GONE);
    }
}
