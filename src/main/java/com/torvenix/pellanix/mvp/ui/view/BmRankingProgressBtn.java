/*
 * Download button for ranking lists: a FrameLayout around one TextView that the download framework
 * drives through IUpdateDownloadButton. The framework passes an AppInfo to updateStatus, and
 * setText maps its install status and download state to a label and colour. Progress updates and
 * progress-bar visibility are accepted with no visible effect. The initial status comes from the
 * first BmProgressButton attribute and is read before inflation, because initViews uses it.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvenix.downframework.android.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.data.entity.AppInfo;
import com.zhangkongapp.joke.pellanix.R;

public class BmRankingProgressBtn extends FrameLayout implements IUpdateDownloadButton {

    private TextView button;

    /**
     * Status read from XML, defaulting to 0. It only decides the starting text colour in
     * initViews, and setStatus later changes the field without recolouring.
     */
    private int status;

    public BmRankingProgressBtn(Context context) {
        super(context);
        getAttrs(context, null);
        initViews(context);
    }

    public BmRankingProgressBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context, attrs);
        initViews(context);
    }

    public BmRankingProgressBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
        initViews(context);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        // Index 0 is the first attribute in the BmProgressButton styleable. The TypedArray is
        // recycled right after the read, as the platform requires.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BmProgressButton);
        status = typedArray.getInteger(0, 0);
        typedArray.recycle();
    }

    private void initViews(Context context) {
        inflate(context, com.xytx.alwzs.R.layout.bm_ranking_progress_button, this);
        button = (TextView) findViewById(com.torvenix.forum.R.id.id_btn_progressButton_button);

        // Statuses -1, 0 and 5 start with white text. Other statuses keep the layout's colour
        // until the first setText.
        if (status == -1 || status == 0 || status == 5) {
            button.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_white));
        }
    }

    @Override
    public void setProgressBarVisibility(int visibility) {

    }

    private void setStyle(String text, int reDrawableId, int textColor) {
        setTextColor(textColor);
        setText(text);
    }

    @Override
    public void setOnButtonListener(View.OnClickListener clickListener) {
        // A null listener is ignored, so any previously set listener stays attached.
        if (clickListener != null) {
            button.setOnClickListener(clickListener);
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

    @Override
    public void updateStatus(AppInfo appInfo) {
        setText(appInfo);
    }

    @Override
    public void updateProgress(int progressValue) {

    }

    /**
     * 设置下载按钮的文字和颜色
     */
    public void setText(AppInfo appInfo) {
        // appstatus wins over the download state: values 1, 2 and 4 set a fixed label and return,
        // and otherwise the state switch decides. For example, state 2 with progress 45 shows
        // "45%". States 3 and 6 both show the retry label, -1 and 8 both show the download label,
        // and unknown states keep the previous text. Every label is white.
        if (appInfo == null) return;

        int progress = appInfo.getProgress();
        int appstatus = appInfo.getAppstatus();

        if (appstatus == 1) {
            setStyle(this.getResources().getString(com.torvenix.forum.R.string.string_download_success), progress, Color.parseColor("#ffffff"));
            return;
        } else if (appstatus == 2) {
            //启动
            setStyle("启动", progress, Color.parseColor("#ffffff"));
            return;
        } else if (appstatus == 4) {
            setStyle("开始玩", progress, Color.parseColor("#ffffff"));
            return;
        }

        switch (appInfo.getState()) {
            case 1:
                setStyle("暂停", progress, Color.parseColor("#ffffff"));
                break;
            case 2:
                setStyle(appInfo.getProgress() + "%", progress, Color.parseColor("#ffffff"));
                break;
            case 3:
            case 6:
                setStyle("重试", progress, Color.parseColor("#ffffff"));
                break;
            case 4:
                setStyle("继续", progress, Color.parseColor("#ffffff"));
                break;
            case 5:
                setStyle("安装", progress, Color.parseColor("#ffffff"));
                break;
            case 7:
                setStyle("更新", progress, Color.parseColor("#ffffff"));
                break;
            case -1:
            case 8:
                setStyle("下载", progress, Color.parseColor("#ffffff"));
                break;
            case 0:
                setStyle("等待", progress, Color.parseColor("#ffffff"));
                break;
            default:
                break;
        }

    }

}
