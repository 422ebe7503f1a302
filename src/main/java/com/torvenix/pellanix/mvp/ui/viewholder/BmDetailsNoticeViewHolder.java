/*
 * A notice row for a details screen: a LinearLayout that inflates bm_details_notice and keeps
 * references to the title, the notice text, a details icon and a separator line. Callers set the
 * notice through setTvNotice and toggle the icon with isVisibility. They style the title and
 * separator directly through the views the getters return.
 */
package com.torvenix.pellanix.mvp.ui.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.xytx.alwzs.R;

public class BmDetailsNoticeViewHolder extends LinearLayout {

    private TextView mTvNotice;
    private ImageView mNoticeDetails;
    private View viewLine;
    private TextView tvNoticeTitle;

    public BmDetailsNoticeViewHolder(Context context) {
        super(context);
        initView();
    }

    public BmDetailsNoticeViewHolder(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmDetailsNoticeViewHolder(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.bm_details_notice, this);
        tvNoticeTitle = findViewById(R.id.tv_notice_title);
        mTvNotice = findViewById(R.id.tv_notice);
        mNoticeDetails = findViewById(R.id.iv_notice_details);
        // The separator id comes from com.torvenix.forum.R, not this app's R. The inflated layout
        // must contain a view with that id, or getViewLine returns null.
        viewLine = findViewById(com.torvenix.forum.R.id.view_line);
    }

    public TextView getTvNoticeTitle() {
        return tvNoticeTitle;
    }

    public View getViewLine() {
        return viewLine;
    }

    /**
     * False uses GONE rather than INVISIBLE, so the hidden icon also gives up its space in the
     * row.
     */
    public void isVisibility(boolean isShow) {
        if (isShow) {
            mNoticeDetails.setVisibility(VISIBLE);
        } else {
            mNoticeDetails.setVisibility(GONE);
        }
    }

    public void setTvNotice(String string) {
       mTvNotice.setText(string);
    }
}
