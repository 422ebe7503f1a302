/*
 * Shows one app's download state as a button: a text label over a progress bar inside this
 * FrameLayout. Constructors read the status attribute first and then inflate and style the views
 * in initView, so readAttributes must run before initView. Afterwards the view is driven through
 * updateStatus and updateProgress; updateStatus maps an AppInfo to a label, text color, bar
 * visibility and background, with appstatus 1 and 2 taking precedence over the download state. The
 * status attribute, type and unsupportedCode only change which background or label some states
 * get.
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

import com.torvenix.downframework.data.entity.AppInfo;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

public class BmHomeProgressButton extends FrameLayout implements com.torvenix.downframework.android.interfaces.DownloadProgressView {
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Read from the attribute at index 0, or 0 when absent; setStatus changes it later but does
     * not re-run initView, so afterwards it only picks the background for states 0 and 8.
     */
    private int status;
    /**
     * -1 means no code is set; any other value makes state -1 show the not-supported label, and
     * only when type is non-empty.
     */
    private int unsupportedCode = -1;

    /**
     * Empty or null gives state -1 the main-color label, the blue_white background and the
     * analytics event; any other value switches state -1 to white text on the blue background.
     */
    public String type;

    public BmHomeProgressButton(Context context) {
        super(context);
        readAttributes(context, null);
        initView(context);
    }

    public BmHomeProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    public BmHomeProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BmProgressButton);
        status = typedArray.getInteger(0, 0);
        typedArray.recycle();
    }

    public void setType(String type) {
        this.type = type;
    }

    private void initView(Context context) {
        inflate(context, R.layout.bm_view_progress_button, this);
        textView = (TextView) findViewById(R.id.id_btn_progressButton_button);
        progressBar = (ProgressBar) findViewById(R.id.id_pb_progressButton_progressBar);
        // Kept for the analytics call in setText; the field itself is declared further down.
        this.context = context;
        // Every listed status except 2 hides the bar and sets white text; 2 shows the bar and
        // keeps the layout's text color, and unlisted values leave the inflated defaults.
        switch (status) {
            case -1:
                progressBar.setVisibility(GONE);
                textView.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 0:
                progressBar.setVisibility(GONE);
                textView.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 1:
                progressBar.setVisibility(GONE);
                textView.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 2:
                progressBar.setVisibility(VISIBLE);
                break;
            case 3:
                progressBar.setVisibility(GONE);
                textView.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 4:
                progressBar.setVisibility(GONE);
                textView.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 5:
                progressBar.setVisibility(GONE);
                textView.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 6:
                progressBar.setVisibility(GONE);
                textView.setTextColor(getResources().getColor(R.color.color_white));
                break;
            default:
                break;
        }
    }

    /**
     * Stores the code used by the state -1 label and returns the inner text view for direct
     * styling; the label only changes on the next setText(AppInfo).
     */
    public TextView setUnsupportedCodeAndGetText(int unsupportedCode) {
        this.unsupportedCode = unsupportedCode;
        return textView;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Returns without changes on null. appstatus 1 or 2 wins over getState(); otherwise each state
     * sets bar visibility, label, text color and background, and an unlisted state leaves the view
     * as it was. For example, state 2 with progress 37 shows the bar and the label "37%".
     */
    public void setText(AppInfo appInfo) {
        if (appInfo == null) return;
        int progress = appInfo.getProgress();
        int appstatus = appInfo.getAppstatus();
        if(appstatus == 1){
            progressBar.setVisibility(GONE);
            updateButton(getResources().getString(R.string.string_download_success),progress,Color.parseColor("#00b88d"));
            setBackgroundResource(R.drawable.bm_selector_button_green_white);
            return;
        }
        if (appstatus == 2){
            progressBar.setVisibility(GONE);
            updateButton("启动",progress,Color.parseColor("#fafafa"));
            setBackgroundResource(R.drawable.bm_selector_button_green);
            return;
        }
        switch (appInfo.getState()) {
            case -1:
                progressBar.setVisibility(GONE);
                if (TextUtils.isEmpty(type)) {
                    updateButton("下载", progress, getContext().getResources().getColor(R.color.main_color));
                    setBackgroundResource(R.drawable.bm_selector_button_blue_white);
                    // Sends an event with the app name every time this branch runs, which includes
                    // each refresh of an item still in state -1.
                    TCAgent.onEvent(context, "游戏-下载" , appInfo.getAppname());
                } else {
                    if (unsupportedCode != -1) {
                        updateButton("暂不支持下载", progress, Color.parseColor("#ffffff"));
                    } else {
                        updateButton("下载", progress, Color.parseColor("#ffffff"));
                    }
                    setBackgroundResource(R.drawable.bm_selector_button_blue);
                }
                break;
            case 0:
                progressBar.setVisibility(GONE);
                updateButton("等待",progress,getContext().getResources().getColor(R.color.main_color));
                // status -1, from the attribute or setStatus, picks a different background for
                // this state; state 8 makes the same choice.
                if (status == -1) {
                    setBackgroundResource(R.drawable.bm_selector_button_white_transparent_h_btn);
                } else {
                    setBackgroundResource(R.drawable.bm_selector_button_blue_white);
                }
                break;
            case 2:
                progressBar.setVisibility(VISIBLE);
                updateButton(appInfo.getProgress() + "%",progress,getContext().getResources().getColor(R.color.main_color));
                setBackgroundResource(R.drawable.bm_selector_button_blue_white);
                break;
            case 1:
                progressBar.setVisibility(GONE);
                updateButton("暂停",progress,getContext().getResources().getColor(R.color.main_color));
                setBackgroundResource(R.drawable.bm_selector_button_blue_white);
                break;
            case 3:
                progressBar.setVisibility(GONE);
                updateButton("重试",progress,getContext().getResources().getColor(R.color.main_color));
                setBackgroundResource(R.drawable.bm_selector_button_blue_white);
                break;
            case 4:
                // State 4 keeps the bar visible with the "继续" label, unlike state 1, which hides
                // it.
                progressBar.setVisibility(VISIBLE);
                updateButton("继续",progress,getContext().getResources().getColor(R.color.main_color));
                setBackgroundResource(R.drawable.bm_selector_button_blue_white);
                break;
            case 5:
                progressBar.setVisibility(GONE);
                updateButton("安装",progress,Color.parseColor("#ffffff"));
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                break;
            case 6:
                progressBar.setVisibility(GONE);
                updateButton("重试", progress, getContext().getResources().getColor(R.color.main_color));
                setBackgroundResource(R.drawable.bm_selector_button_blue_white);
                break;
            case 7:
                progressBar.setVisibility(GONE);
                updateButton("更新",progress,Color.parseColor("#ffffff"));
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                break;
            case 8:
                progressBar.setVisibility(GONE);
                updateButton("下载", progress, getContext().getResources().getColor(R.color.main_color));
                if (status == -1) {
                    setBackgroundResource(R.drawable.bm_selector_button_white_transparent_h_btn);
                } else {
                    setBackgroundResource(R.drawable.bm_selector_button_blue_white);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets color, text and progress in that order; progress is applied even while the bar is
     * hidden, so it is current when the bar shows again.
     */
    private void updateButton(String text, int progress, int color) {
        setTextColor(color);
        setText(text);
        setProgress(progress);
    }

    private Context context;
    /**
     * Moves only the bar; the percentage label from state 2 changes only on the next updateStatus.
     */
    @Override
    public void updateProgress(int progress) {
        if (progressBar != null ){
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void updateStatus(AppInfo appInfo) {
        setText(appInfo);
    }

    @Override
    public void setProgressBarVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    /**
     * Attaches the listener to the inner text view, not the frame; null is ignored, so a listener
     * once set cannot be cleared through this method.
     */
    @Override
    public void setOnButtonListener(View.OnClickListener onClickListener) {
        if (onClickListener != null){
            textView.setOnClickListener(onClickListener);
        }
    }
}
