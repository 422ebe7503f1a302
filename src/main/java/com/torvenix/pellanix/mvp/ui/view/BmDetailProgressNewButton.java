/*
 * Renders an alternative download button that maps an AppInfo's install and download state onto a
 * label, a background drawable and progress-bar visibility. It also offers bar-only updates
 * through IUpdateDownloadButton. The constructor reads an initial status attribute to set the
 * bar's visibility and text colour, then updateStatus or setText(AppInfo) redraws the whole button
 * from the current AppInfo. Clicks are received by a root container from the inflated layout
 * rather than by the label.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvenix.downframework.android.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.data.entity.AppInfo;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

public class BmDetailProgressNewButton extends FrameLayout implements  IUpdateDownloadButton{

    private TextView button;
    private ProgressBar progressBar;
    /**
     * Container from the inflated layout with id probtn_rootview; it, not the label, receives the
     * click listener.
     */
    private FrameLayout rootView;
    private int status;
    private Context mContext;
    public String mType;

    public BmDetailProgressNewButton(Context context) {
        super(context);
        getAttrs(context, null);
        initViews(context);
    }

    public BmDetailProgressNewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context, attrs);
        initViews(context);
    }

    public BmDetailProgressNewButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
        initViews(context);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BmProgressButton);
        // Read once into status and used only by initViews; a later setStatus just stores a new
        // value.
        status = typedArray.getInteger(0, 0);
        typedArray.recycle();
    }

    private void initViews(Context context) {
        inflate(context, com.torvenix.forum.R.layout.bm_view_progress_newbutton, this);
        button = findViewById(com.torvenix.forum.R.id.id_btn_progressButton_button);
        progressBar = findViewById(com.torvenix.forum.R.id.id_pb_progressButton_progressBar);
        rootView = findViewById(com.torvenix.forum.R.id.probtn_rootview);
        mContext = context;
        // Values -1, 0, 1, 3, 4, 5 and 6 hide the bar and use white text, 2 shows the bar, and
        // other values keep the layout defaults.
        switch (status) {
            case -1:
            case 0:
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                progressBar.setVisibility(GONE);
                button.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_white));
                break;
            case 2://下载中
                progressBar.setVisibility(VISIBLE);
                break;

        }
    }

    private void setStyle(String text, int progress, int color) {
        setTextColor(color);
        setText(text);
        setProgress(progress);
    }

    public void setOnButtonListener(View.OnClickListener listener) {
        if (listener != null) {
            // Only the root container gets the listener; null is ignored, which keeps any earlier
            // listener.
            rootView.setOnClickListener(listener);
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(CharSequence text) {
        button.setText(text);
    }

    public void setTextColor(int color) {
        button.setTextColor(color);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Redraws everything from the given AppInfo through setText(AppInfo).
     */
    public void updateStatus(AppInfo appInfo){
        setText(appInfo);
    }
    /**
     * A null AppInfo is ignored. Appstatus 1, 2 and 4 are checked first and return early, so
     * getState() is consulted only when none of them matches, and an installed or launchable app
     * never shows a download label.
     */
    public void setText(AppInfo appInfo) {
        if (null == appInfo) {
            return;
        }
        int progress = appInfo.getProgress();
        int appstatus = appInfo.getAppstatus();
        if (appstatus == 1) {
            progressBar.setVisibility(GONE);
            // Takes its label from the download-success string resource instead of a literal.
            setStyle(getResources().getString(com.torvenix.forum.R.string.string_download_success), progress, Color.parseColor("#ffffff"));
            setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newblue);
            return;
        } else if (appstatus == 2) {
            progressBar.setVisibility(GONE);
            setStyle("启动", progress, Color.parseColor("#ffffff"));
            setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newgreen);
            return;
        } else if (appstatus == 4) {
            progressBar.setVisibility(GONE);
            setStyle("开始玩", progress, Color.parseColor("#ffffff"));
            setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newblue);
            return;
        }
        // A state not listed below leaves the previous label, background and bar as they were.
        switch (appInfo.getState()) {
            case -1://下载
                progressBar.setVisibility(GONE);
                // Both branches draw the same label and background; only the untyped case also
                // logs a TCAgent event, and it does so on each redraw in this state.
                if (TextUtils.isEmpty(mType)) {
                    setStyle("下载", progress, Color.parseColor("#ffffff"));
                    setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newblue);
                    TCAgent.onEvent(mContext,"游戏-下载",appInfo.getAppname());
                }else {
                    setStyle("下载", progress, Color.parseColor("#ffffff"));
                    setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newblue);
                }
                break;
            case 2://下载中
                progressBar.setVisibility(VISIBLE);
                // The text and the bar share getProgress(); for example, 62 shows "62%" with the
                // bar at 62.
                setStyle(appInfo.getProgress() + "%", progress, Color.parseColor("#ffffff"));
                setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newblue_white);
                break;
            case 7://更新
                progressBar.setVisibility(GONE);
                setStyle("更新", progress, Color.parseColor("#ffffff"));
                setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newblue);
                break;
            case 0://等待
                progressBar.setVisibility(GONE);
                setStyle("等待", progress, Color.parseColor("#ffffff"));
                setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newblue_white);
                break;
            case 1://暂停
                progressBar.setVisibility(GONE);
                setStyle("暂停", progress, Color.parseColor("#ffffff"));
                setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newblue_white);
                break;
            // States 3 and 6 share the retry label and background.
            case 3:
            case 6://重试
                progressBar.setVisibility(GONE);
                setStyle("重试", progress, Color.parseColor("#ffffff"));
                setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newblue_white);
                break;
            case 8://下载
                progressBar.setVisibility(GONE);
                setStyle("下载", progress, Color.parseColor("#ffffff"));
                setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newblue);
                break;
            case 5://安装
                progressBar.setVisibility(GONE);
                setStyle("安装", progress, Color.parseColor("#ffffff"));
                setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newblue);
                break;
            // Unlike pause, this state keeps the bar visible, so partial progress stays shown
            // behind the continue label.
            case 4: //继续
                progressBar.setVisibility(VISIBLE);
                setStyle("继续", progress, Color.parseColor("#ffffff"));
                setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_newblue_white);
                break;

        }

    }

    public void setType(String type) {
        this.mType = type;
    }

    @Override
    public void updateProgress(int progress) {
        // Moves the bar only; label and background stay as the last full redraw left them.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void setProgressBarVisibility(int progressBarVisibility) {
        // Overrides the visibility set by the last redraw until the next setText(AppInfo) sets it
        // again.
        progressBar.setVisibility(progressBarVisibility);
    }
}
