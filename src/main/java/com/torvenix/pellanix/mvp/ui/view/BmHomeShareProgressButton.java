/*
 * Shows an app's download state as a label over a progress bar and can paint non-active items with
 * one of ten palette colors. setText(AppInfo) records appStatus and downloadState, fully styles
 * states 1 to 7, and gives states -1, 0 and 8 only a label and progress. setBtnShapeBg(position)
 * then reads those two fields to pick the final text color and background, so it must be called
 * after setText for the same item. For any state other than 2, 4 and 5, with appStatus not 2, it
 * replaces the background set earlier with a rounded palette color.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvenix.downframework.data.entity.AppInfo;
import com.xytx.alwzs.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BmHomeShareProgressButton extends FrameLayout implements com.torvenix.downframework.android.interfaces.DownloadProgressView {
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Set from the attribute or setStatus; initView's switch reads it only once, during
     * construction.
     */
    private int status;
    /**
     * Last getState() value recorded by setText; it is 0 until the first call, which setBtnShapeBg
     * handles in its palette branch.
     */
    private int downloadState;
    /**
     * Ten color resources indexed by position % 10, so items ten positions apart share a color.
     */
    private int[] colorPalette = {R.color.color_9268F5,R.color.color_2269FB,R.color.color_BD68F5,
            R.color.color_F8867A,R.color.color_7A63FF,R.color.color_d07599,R.color.color_e17474,
            R.color.color_95C54D,R.color.color_94809e,R.color.color_b276d0};
    /**
     * Last appstatus from setText; setBtnShapeBg checks it only after the download states 2, 4 and
     * 5.
     */
    private int appStatus;

    public BmHomeShareProgressButton(Context context) {
        super(context);
        readAttributes(context, null);
        initView(context);
    }

    public BmHomeShareProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    public BmHomeShareProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BmProgressButton);
        status = typedArray.getInteger(0, 0);
        typedArray.recycle();
    }

    private void initView(Context context) {
        inflate(context, R.layout.bm_view_progress_newbutton, this);
        textView = (TextView) findViewById(R.id.id_btn_progressButton_button);
        progressBar = (ProgressBar) findViewById(R.id.id_pb_progressButton_progressBar);
        // Every listed status except 2 hides the bar and sets white text; 2 shows it, and unlisted
        // values keep the layout's defaults.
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
     * appstatus 1 and 2 return early and reset downloadState to the idle value -1, so
     * setBtnShapeBg does not use a state from an earlier item.
     */
    public void setText(AppInfo appInfo) {
        if (appInfo == null) return;
        int progress = appInfo.getProgress();
        appStatus = appInfo.getAppstatus();
        if(appStatus == 1){
            downloadState = -1;
            progressBar.setVisibility(GONE);
            updateButton(getResources().getString(R.string.string_download_success),progress,Color.parseColor("#00b88d"));
            setBackgroundResource(R.drawable.bm_selector_button_green_white);
            return;
        }
        if (appStatus == 2){
            downloadState = -1;
            progressBar.setVisibility(GONE);
            updateButton("启动",progress,Color.parseColor("#fafafa"));
            setBackgroundResource(R.drawable.bm_selector_button_newgreen);
            return;
        }
        downloadState = appInfo.getState();
        // States -1, 0 and 8 go through updateText, which leaves text color and background
        // unchanged; setBtnShapeBg supplies them.
        switch (downloadState) {
            case -1:
                progressBar.setVisibility(GONE);
                updateText("下载",progress);
                break;
            case 0:
                progressBar.setVisibility(GONE);
                if (status == -1) {
                    updateText("等待",progress);
                } else {
                    updateText("等待",progress);
                }
                break;
            case 1:
                progressBar.setVisibility(GONE);
                updateButton("暂停",progress, Color.parseColor("#F67B29"));
                setBackgroundResource(R.drawable.bm_selector_button_newblue_white);
                break;
            case 2:
                progressBar.setVisibility(VISIBLE);
                // For example, progress 42 gives the label "42%".
                updateButton(appInfo.getProgress() + "%",progress, Color.parseColor("#F67B29"));
                setBackgroundResource(R.drawable.bm_selector_button_newblue_white);
                break;
            case 3:
                progressBar.setVisibility(GONE);
                updateButton("重试",progress,Color.parseColor("#F67B29"));
                setBackgroundResource(R.drawable.bm_selector_button_newblue_white);
                break;
            case 4:
                progressBar.setVisibility(VISIBLE);
                updateButton("继续",progress, Color.parseColor("#F67B29"));
                setBackgroundResource(R.drawable.bm_selector_button_newblue_white);
                break;
            case 5:
                progressBar.setVisibility(GONE);
                updateButton("安装",progress,Color.parseColor("#ffffff"));
                setBackgroundResource(R.drawable.bm_selector_button_newblue);
                break;
            case 6:
                progressBar.setVisibility(GONE);
                updateButton("重试",progress, Color.parseColor("#F67B29"));
                setBackgroundResource(R.drawable.bm_selector_button_newblue_white);
                break;
            case 7:
                progressBar.setVisibility(GONE);
                updateButton("更新",progress,Color.parseColor("#ffffff"));
                // This background and those of states 1, 3 and 6 are replaced by a palette color
                // once setBtnShapeBg runs.
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                break;
            case 8:
                progressBar.setVisibility(GONE);
                if (status == -1) {
                    updateText("下载",progress);
                } else {
                    updateText("下载",progress);
                }
                break;
            default:
                break;
        }
    }

    private void updateButton(String text, int progress, int color) {
        setTextColor(color);
        setText(text);
        setProgress(progress);
    }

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

    @Override
    public void setOnButtonListener(View.OnClickListener onClickListener) {
        if (onClickListener != null){
            textView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Changes only text and progress, keeping whatever color and background the view already has.
     */
    public void updateText(String text, int progress) {
        textView.setText(text);
        progressBar.setProgress(progress);
    }

    /**
     * States 2 and 4, and state 5, repeat setText's styling; appStatus 2 re-sets the "启动" label
     * and green background; everything else, including appstatus 1 and states 1, 3, 6 and 7, gets
     * white text on a 14dp rounded palette color. position must be non-negative, since a negative
     * remainder is not a valid index; position 23 gives index 3.
     */
    public void setBtnShapeBg(int position) {
        if (downloadState == 2 || downloadState == 4){
            textView.setTextColor(Color.parseColor("#F67B29"));
            setBackgroundResource(R.drawable.bm_selector_button_newblue_white);
        } else if (downloadState == 5) {
            setTextColor(Color.parseColor("#ffffff"));
            setText("安装");
            setBackgroundResource(R.drawable.bm_selector_button_newblue);
        }else if (appStatus == 2){
            setText("启动");
            setBackgroundResource(R.drawable.bm_selector_button_newgreen);
        }else {
            textView.setTextColor(getContext().getResources().getColor(R.color.white));
            // A new drawable per call, so items never share one mutable background.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(AutoSizeUtils.dp2px(getContext(), 14));
            gradientDrawable.setColor(getContext().getResources().getColor(colorPalette[position%10]));
            setBackground(gradientDrawable);
        }
    }
}
