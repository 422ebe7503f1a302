package com.pellanix.forum.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The last row of a paged list: loading the next page, failed (a tap retries), or the end of the
 * list. Its views are bound by FooterStatusView_ViewBinding.
 */
public class FooterStatusView extends FrameLayout {
    View v_progress;
    TextView tv_failed;
    TextView tv_empty;

    public FooterStatusView(Context context) {
        this(context, null);
    }

    public FooterStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ContentStatusView.addStateViews(this);
        new FooterStatusView_ViewBinding(this);
        showText(null);
    }

    public void showLoading(String msg) {
        v_progress.setVisibility(VISIBLE);
        tv_failed.setVisibility(GONE);
        tv_empty.setVisibility(msg == null ? GONE : VISIBLE);
        tv_empty.setText(msg);
    }

    public void showFailed(String msg, OnClickListener retry) {
        v_progress.setVisibility(GONE);
        tv_empty.setVisibility(GONE);
        tv_failed.setVisibility(VISIBLE);
        tv_failed.setText(msg);
        tv_failed.setOnClickListener(retry);
    }

    /** Shows msg as the end of the list; null shows nothing. */
    public void showText(String msg) {
        v_progress.setVisibility(GONE);
        tv_failed.setVisibility(GONE);
        tv_empty.setVisibility(msg == null ? GONE : VISIBLE);
        tv_empty.setText(msg);
    }

    public String getText() {
        return tv_failed.getVisibility() == VISIBLE ? tv_failed.getText().toString() : tv_empty.getText().toString();
    }
}
