/*
 * Renders a download button whose label, background and progress-bar visibility follow an
 * AppInfo's install and download state, and the download framework can drive it through
 * IUpdateDownloadButton. Construction reads an initial status attribute and sets the bar's
 * visibility and text colour from it. After that, updateStatus or setText(AppInfo) redraws the
 * whole button, while updateProgress and setProgressBarVisibility change only the bar. When
 * auto-size is on, each text change also resizes this view's width to fit the label.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvenix.downframework.android.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.data.entity.AppInfo;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BmDetailProgressButton extends FrameLayout implements  IUpdateDownloadButton{
    private TextView button;
    private ProgressBar progressBar;
    private int status;
    private Context mContext;
    public String mType;
    /**
     * Label for the states that have not started downloading (-1 and 8); setDownString replaces
     * it.
     */
    private String downString = "下载";
    /**
     * When true, setText widens or narrows this view to fit the label; it is off by default.
     */
    private boolean isAutoSize = false;

    public BmDetailProgressButton(Context context) {
        super(context);
        getAttrs(context, null);
        initViews(context);
    }

    public BmDetailProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context, attrs);
        initViews(context);
    }

    public BmDetailProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
        initViews(context);
    }
    
    public boolean isAutoSize() {
        return isAutoSize;
    }
    
    public void setAutoSize(boolean autoSize) {
        isAutoSize = autoSize;
    }
    
    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BmProgressButton);
        // Attribute index 0, default 0. initViews branches on this value once, so a later
        // setStatus does not change the initial look.
        status = typedArray.getInteger(0, 0);
        typedArray.recycle();
    }

    private void initViews(Context context) {
        inflate(context, com.torvenix.forum.R.layout.bm_view_progress_button, this);
        button = (TextView) findViewById(com.torvenix.forum.R.id.id_btn_progressButton_button);
        progressBar = (ProgressBar) findViewById(com.torvenix.forum.R.id.id_pb_progressButton_progressBar);
        mContext = context;
        // Values -1, 0, 1, 3, 4, 5 and 6 hide the bar and make the text white, 2 shows the bar,
        // and any other value keeps the layout's defaults.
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
    /**
     * Measures the current label in pixels with the TextView's own paint, so the width reflects
     * its font size and typeface.
     */
    private float getTextViewLength(TextView textView) {
        TextPaint paint = textView.getPaint();
        String str = textView.getText().toString();
        float textLength = paint.measureText(str);
        return textLength;
    }
    private void setStyle(String text, int progress, int color) {
        setTextColor(color);
        setText(text);
        setProgress(progress);
    }

    public void setDownString(String downString) {
        this.downString = downString;
    }

    /**
     * The listener goes on both the inner TextView and this container, so taps on the label or on
     * the space around it reach it; null is ignored.
     */
    public void setOnButtonListener(View.OnClickListener listener) {
        if (listener != null) {
            button.setOnClickListener(listener);
            setOnClickListener(listener);
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(CharSequence text) {
        button.setText(text);
        // Resizing needs layout params already assigned (the view added to a parent) whenever
        // auto-size is on.
        if (isAutoSize){
            float textWidth = getTextViewLength(button);
            ViewGroup.LayoutParams layoutParams =  getLayoutParams();
            // The width is the measured text plus 40 dp of room. For example, an 80 px label at
            // density 2 gives 80 + 80 = 160 px.
            layoutParams.width = (int) (textWidth + AutoSizeUtils.dp2px(getContext(), 40));
            setLayoutParams(layoutParams);
        }
    }

    public void setTextColor(int color) {
        button.setTextColor(color);
    }

    public void setTextSize(int size) {
        button.setTextSize(size);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
    public void updateStatus(AppInfo appInfo) {
        setText(appInfo);
    }

    /**
     * A null AppInfo leaves the button untouched. Install status takes priority: appstatus 1, 2 or
     * 4 draws its own label and returns before getState() is consulted.
     */
    public void setText(AppInfo appInfo) {
        if (null == appInfo) {
            return;
        }
        int progress = appInfo.getProgress();
        int appstatus = appInfo.getAppstatus();
        // Takes its label from the download-success string resource instead of a literal.
        if (appstatus == 1) {
            progressBar.setVisibility(GONE);
            setStyle(getResources().getString(com.torvenix.forum.R.string.string_download_success), progress, Color.parseColor("#ffffff"));
            setBackgroundResource(com.xytx.alwzs.R.drawable.bm_button_blue);
            return;
        } else if (appstatus == 2) {
            progressBar.setVisibility(GONE);
            setStyle("启动", progress, Color.parseColor("#ffffff"));
            setBackgroundResource(com.torvenix.forum.R.drawable.bm_selector_button_green);
            return;
        } else if (appstatus == 4) {
            progressBar.setVisibility(GONE);
            setStyle("开始玩", progress, Color.parseColor("#ffffff"));
            setBackgroundResource(com.xytx.alwzs.R.drawable.bm_button_blue);
            return;
        }
        // Download state decides the rest; a state not listed below changes nothing, leaving the
        // previous label, background and bar.
        switch (appInfo.getState()) {
            case -1://下载
                progressBar.setVisibility(GONE);
                setStyle(downString, progress, Color.parseColor("#ffffff"));
                setBackgroundResource(com.xytx.alwzs.R.drawable.bm_button_blue);
                // The analytics event fires only when no type has been set, and it fires on every
                // redraw in this state, not just once.
                if (TextUtils.isEmpty(mType)) TCAgent.onEvent(mContext,"游戏-下载",appInfo.getAppname());
                break;
            case 2://下载中
                progressBar.setVisibility(VISIBLE);
                // The label and the bar both come from getProgress(); for example, 37 shows "37%"
                // with the bar at 37.
                setStyle(appInfo.getProgress() + "%", progress, Color.parseColor("#ffffff"));
                setBackgroundResource(com.torvenix.forum.R.drawable.bm_button_blue_white);
                break;
            case 7://更新
                progressBar.setVisibility(GONE);
                setStyle("更新游戏", progress, Color.parseColor("#ffffff"));
                setBackgroundResource(com.xytx.alwzs.R.drawable.bm_update_button_bg);
                break;
            case 0://等待
                progressBar.setVisibility(GONE);
                setStyle("等待", progress, Color.parseColor("#ffffff"));
                setBackgroundResource(com.torvenix.forum.R.drawable.bm_button_blue_white);
                break;
            case 1://暂停
                progressBar.setVisibility(GONE);
                setStyle("暂停", progress, Color.parseColor("#ffffff"));
                setBackgroundResource(com.torvenix.forum.R.drawable.bm_button_blue_white);
                break;
            // States 3 and 6 share the retry label and background.
            case 3:
            case 6://重试
                progressBar.setVisibility(GONE);
                setStyle("重试", progress, Color.parseColor("#ffffff"));
                setBackgroundResource(com.torvenix.forum.R.drawable.bm_button_blue_white);
                break;
            case 8://下载
                progressBar.setVisibility(GONE);
                setStyle(downString, progress, Color.parseColor("#ffffff"));
                setBackgroundResource(com.xytx.alwzs.R.drawable.bm_button_blue);
                break;
            case 5://安装
                progressBar.setVisibility(GONE);
                setStyle("安装", progress, Color.parseColor("#ffffff"));
                setBackgroundResource(com.xytx.alwzs.R.drawable.bm_button_blue);
                break;
            // Unlike pause, the continue state keeps the bar visible so partial progress stays on
            // screen.
            case 4: //继续
                progressBar.setVisibility(VISIBLE);
                setStyle("继续", progress, Color.parseColor("#ffffff"));
                setBackgroundResource(com.torvenix.forum.R.drawable.bm_button_blue_white);
                break;

        }

    }

    public void setType(String type) {
        this.mType = type;
    }

    @Override
    public void updateProgress(int progress) {
        // Implements the interface's progress update by moving the bar only, leaving label and
        // background as they are.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void setProgressBarVisibility(int progressBarVisibility) {
        // Overrides the visibility chosen by the last redraw until the next setText(AppInfo) sets
        // it again.
        progressBar.setVisibility(progressBarVisibility);
    }
}
