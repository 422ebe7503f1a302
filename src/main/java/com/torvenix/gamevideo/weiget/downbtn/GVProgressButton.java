/*
 * Draws a rounded label over a horizontal progress bar, the bar added first so it sits behind the
 * text. The download code drives it through IUpdateDownloadButton: updateStatus picks the label
 * and whether the bar shows, updateProgress moves the bar, and the click listener is set on the
 * whole frame. It starts showing the default label with the bar hidden.
 */
package com.torvenix.gamevideo.weiget.downbtn;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvenix.downframework.android.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.data.entity.AppInfo;

/**
 * The download button under a video's game: its label follows the download's state, and a bar behind it shows
 * the progress while it downloads.
 */
public class GVProgressButton extends FrameLayout implements IUpdateDownloadButton {
    private final ProgressBar progressBar;
    private final TextView button;

    public GVProgressButton(Context context) {
        this(context, null);
    }

    public GVProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Progress is taken as 0..100, matching the percentage shown as text.
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setText("下载");
        GradientDrawable background = new GradientDrawable();
        // 40 raw pixels, not dp, so the rounding changes with screen density.
        background.setCornerRadius(40);
        background.setColor(Color.parseColor("#0089FF"));
        setBackground(background);
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setProgressBarVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    @Override
    public void setOnButtonListener(View.OnClickListener click) {
        // Set on the frame itself, so a tap on the bar or the label alike reaches it.
        setOnClickListener(click);
    }

    @Override
    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void updateStatus(AppInfo appInfo) {
        // A null appInfo leaves the label and bar as they were.
        if (appInfo == null) {
            return;
        }
        int appstatus = appInfo.getAppstatus();
        // appstatus is checked before state, so these labels win whatever the download state is,
        // and the bar is hidden.
        if (appstatus == 1 || appstatus == 4) {
            show("开始玩", false);
            return;
        } else if (appstatus == 2) {
            show("启动", false);
            return;
        }
        switch (appInfo.getState()) {
            case 2:
                // Only this case and case 4 keep the bar visible; the text is the stored progress
                // plus a percent sign.
                show(appInfo.getProgress() + "%", true);
                break;
            case 0:
                show("等待", false);
                break;
            case 1:
                show("暂停", false);
                break;
            case 3:
            case 6:
                show("重试", false);
                break;
            case 4:
                show("继续", true);
                break;
            case 5:
                show("安装", false);
                break;
            case 7:
                show("更新", false);
                break;
            default:
                // Any state not listed falls back to the starting label.
                show("下载", false);
                break;
        }
    }

    private void show(String text, boolean showBar) {
        button.setText(text);
        // GONE rather than INVISIBLE, though the bar fills the frame either way.
        progressBar.setVisibility(showBar ? VISIBLE : GONE);
    }
}
