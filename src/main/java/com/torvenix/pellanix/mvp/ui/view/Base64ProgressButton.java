/*
 * Shows a button that lays a text label over a progress bar, inflated from a layout into this
 * FrameLayout. Each constructor reads an integer attribute into the status field and then inflates
 * the child views. The last step of that inflation draws the downloading state at 0%. Afterwards,
 * callers push state through updateStatus, which picks the label, sets the bar's progress and
 * resets the background.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

public class Base64ProgressButton extends FrameLayout {
    private TextView button;
    private ProgressBar progressBar;
    private int status;
    private Context mContext;
    public String mType;

    public Base64ProgressButton(Context context) {
        super(context);
        getAttrs(context, null);
        initViews(context);
    }

    public Base64ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context, attrs);
        initViews(context);
    }

    public Base64ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
        initViews(context);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BmProgressButton);
        // Reads attribute index 0, which defaults to 0 when absent; the value is only stored,
        // because initViews draws state 2 whatever it reads here.
        status = typedArray.getInteger(0, 0);
        typedArray.recycle();
    }

    private void initViews(Context context) {
        inflate(context, com.torvenix.forum.R.layout.view_base64_progress_button, this);
        button = (TextView) findViewById(com.torvenix.forum.R.id.id_btn_progressButton_button);
        progressBar = (ProgressBar) findViewById(com.torvenix.forum.R.id.id_pb_progressButton_progressBar);
        mContext = context;
        // Starts in the downloading state, so a fresh button shows "0%" with an empty bar.
        updateStatus(2, 0);
    }

    /**
     * The progress value reaches the bar in both branches and the background is reset on every
     * call. For example, updateStatus(1, 45) shows the continue label with the bar still at 45.
     */
    public void updateStatus(int status, int progress) {
        // 2 = downloading: show the percentage, anything else offers to continue
        if (status == 2) {
            setStyle(progress + "%", progress, Color.parseColor("#ffffff"));
        } else {
            setStyle("继续", progress, Color.parseColor("#ffffff"));
        }
        setBackgroundResource(com.torvenix.forum.R.drawable.bm_button_blue_white);
    }

    /**
     * Both branches of updateStatus come through here, always with white text.
     */
    private void setStyle(String text, int progress, int color) {
        setTextColor(color);
        setText(text);
        setProgress(progress);
    }


    public void setOnButtonListener(View.OnClickListener listener) {
        // A null listener is ignored rather than clearing an earlier one, and the listener goes on
        // the inner TextView, not on this container.
        if (listener != null) {
            button.setOnClickListener(listener);
        }
    }

    /**
     * Only stores the value; nothing in this class redraws from it, so updateStatus is what
     * changes the display.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(CharSequence text) {
        button.setText(text);
    }

    public void setTextColor(int color) {
        button.setTextColor(color);
    }

    public void setTextSize(int size) {
        button.setTextSize(size);
    }

    public void setProgress(int progress) {
        // Skips the call when the layout gave no progress bar for that id.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public void setType(String type) {
        this.mType = type;
    }


}
