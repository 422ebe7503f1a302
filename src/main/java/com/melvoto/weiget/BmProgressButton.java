/*
 * Provides a download button view made of a label over a progress bar inside a frame. It is styled
 * from a status attribute at construction and restyled from an AppInfo whenever updateStatus or
 * setText(AppInfo) is called. The status value read from XML picks the initial background and
 * whether the progress bar shows. It is read again when the AppInfo state is 0 or 8, to choose
 * between the transparent and blue backgrounds. Click listeners are attached to the inner label
 * view rather than to the frame.
 */
package com.melvoto.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvoto.R;
import com.melvoto.interfaces.AtIUpdateDownloadButton;
import com.torvenix.downframework.data.entity.AppInfo;

public class BmProgressButton extends FrameLayout implements AtIUpdateDownloadButton {

    /**
     * 按钮
     */
    private TextView button;
    /**
     * 进度条
     */
    private ProgressBar progressBar;
    /**
     * Style code from the status XML attribute, defaulting to 0. A value of -1 selects the
     * white-transparent look, both at construction and for the waiting and state-8 download cases.
     */
    private int status;


    public BmProgressButton(Context context) {
        super(context);
        // With null attributes the styled attributes hold no values, so status takes its default
        // of 0. The button then starts blue with white text and no progress bar.
        getAttrs(context,null);
        initViews(context);
    }

    public BmProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context, attrs);
        initViews(context);
    }

    public BmProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
        initViews(context);
    }

    /**
     * The TypedArray is recycled right after reading because it is a pooled resource, and reading
     * it after recycle is not allowed.
     */
    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BmProgressButton);
        status = typedArray.getInteger(R.styleable.BmProgressButton_status,0);
        typedArray.recycle();
    }

    private void initViews(Context context) {
        // Inflating with this as root attaches the layout to the frame. The two findViewById
        // lookups must follow it, or they return null.
        inflate(context, R.layout.bm_view_progress_button, this);
        button = findViewById(R.id.id_btn_progressButton_button);
        progressBar = findViewById(R.id.id_pb_progressButton_progressBar);
        // Codes 1 to 4 show the progress bar and keep the text color from the layout. Codes -1, 0
        // and 5 hide it and force white text. Any other code leaves the inflated defaults.
        switch (status){
            case -1:
                progressBar.setVisibility(GONE);
                setBackgroundResource(R.drawable.bm_button_white_transparent_btn);
                button.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 0:
                progressBar.setVisibility(GONE);
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                button.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 1:
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                progressBar.setVisibility(VISIBLE);
                break;
            case 2:
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                progressBar.setVisibility(VISIBLE);
                break;
            case 3:
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                progressBar.setVisibility(VISIBLE);
                break;
            case 4:
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                progressBar.setVisibility(VISIBLE);
                break;
            case 5:
                progressBar.setVisibility(GONE);
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                button.setTextColor(getResources().getColor(R.color.color_white));
                break;

                default:
                break;
        }


    }

    /**
     * Applies the color, then the text, to the inner label. Each caller sets the background
     * separately.
     */
    private void setStyle(String btnStr, int progress, int color) {
        setTextColor(color);
        setText(btnStr);
    }

    @Override
    public void setOnButtonListener(OnClickListener listener) {
        // A null listener is ignored, so an earlier listener stays attached rather than being
        // cleared.
        if (listener != null) {
            button.setOnClickListener(listener);
        }
    }
    public void setStatus(int status) {
        // Only stores the code for later setText(AppInfo) calls. The styling that initViews
        // applied at construction is not run again.
        this.status=status;
    }
    public void setText(CharSequence text) {
        button.setText(text);
    }

    public void setTextColor( int textColor) {
        button.setTextColor(textColor);
    }

    @Override
    public void updateProgress(int progress) {

    }

    @Override
    public void updateStatus(AppInfo appInfo) {
        setText(appInfo);
    }

    @Override
    public void setProgressBarVisibility(int visibility) {

    }


    /**
     * appstatus takes priority over the download state. A value of 1 shows the installing label on
     * a yellow background, 2 shows the launch label on green, and only other values reach the
     * state switch. These two branches leave the progress bar's visibility as it was.
     */
    public void setText(AppInfo appInfo) {
        if (appInfo == null) return;
        int progress = appInfo.getProgress();

        int appstatus = appInfo.getAppstatus();

        if (appstatus == 1) {
            setStyle("安装中", progress, Color.parseColor("#ffa200"));
            setBackgroundResource(R.drawable.bm_selector_button_yellow_white);
        } else if (appstatus == 2) {
            setStyle("启动", progress, Color.parseColor("#fafafa"));  //绿底白字
            setBackgroundResource(R.drawable.bm_selector_button_green);
        } else {
            // Every listed state hides the progress bar. States 1 and 2 share the pause label,
            // states 3 and 6 share the retry label, and states 5 and 7 use white text on blue. For
            // example, state 0 with status -1 shows the waiting label on the white-transparent
            // background, while any other status gives the blue-white one. Unlisted states change
            // nothing.
            switch (appInfo.getState()) {
                case -1:
                    progressBar.setVisibility(GONE);
                    setStyle("下载", progress, getResources().getColor(R.color.main_color));
                    setBackgroundResource(R.drawable.bm_button_blue_white);
                    break;
                case 0:
                    progressBar.setVisibility(GONE);
                    setStyle("等待", progress, getResources().getColor(R.color.main_color));
                    if (status == -1) {
                        setBackgroundResource(R.drawable.bm_button_white_transparent_btn);
                    }else{
                        setBackgroundResource(R.drawable.bm_button_blue_white);
                    }
                    break;
                case 1:
                    progressBar.setVisibility(GONE);
                    setStyle("暂停", progress, getResources().getColor(R.color.main_color));
                    setBackgroundResource(R.drawable.bm_button_blue_white);
                    break;
                case 2:
                    progressBar.setVisibility(GONE);
                    setStyle("暂停", progress, getResources().getColor(R.color.main_color));
                    setBackgroundResource(R.drawable.bm_button_blue_white);
                    break;
                case 3:
                    progressBar.setVisibility(GONE);
                    setStyle("重试", progress, getResources().getColor(R.color.main_color));
                    setBackgroundResource(R.drawable.bm_button_blue_white);
                    break;
                case 4:
                    progressBar.setVisibility(GONE);
                    setStyle("继续", progress, getResources().getColor(R.color.main_color));
                    setBackgroundResource(R.drawable.bm_button_blue_white);
                    break;
                case 5:
                    progressBar.setVisibility(GONE);
                    setStyle("安装", progress, Color.parseColor("#ffffff"));
                    setBackgroundResource(R.drawable.bm_selector_button_blue);
                    break;
                case 6:
                    progressBar.setVisibility(GONE);
                    setStyle("重试", progress, getResources().getColor(R.color.main_color));
                    setBackgroundResource(R.drawable.bm_button_blue_white);
                    break;
                case 7:
                    progressBar.setVisibility(GONE);
                    setStyle("更新", progress, Color.parseColor("#ffffff"));
                    setBackgroundResource(R.drawable.bm_selector_button_blue);
                    break;
                case 8:
                    progressBar.setVisibility(GONE);
                    setStyle("下载", progress, Color.parseColor("#ffffff"));
                    if (status == -1) {
                        setBackgroundResource(R.drawable.bm_button_white_transparent_btn);
                    }else{
                        setBackgroundResource(R.drawable.bm_selector_button_blue);
                    }

                    break;
                default:
                    break;
            }
        }
    }
}
