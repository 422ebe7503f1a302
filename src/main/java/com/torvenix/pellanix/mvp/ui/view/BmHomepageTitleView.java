/*
 * Section title bar with optional left, middle and right labels and a "more" indicator. setText is
 * the entry point: it shows the whole bar when any label is non-empty and hides it when all three
 * are empty. The private setters each show or hide one label and can turn the indicator on.
 * setShowMoreIcon and setRightTitleClickListener let the host control the indicator and the
 * tappable area separately.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xytx.alwzs.R;

/**
 * 首页标题栏
 */
public class BmHomepageTitleView extends RelativeLayout {

    private TextView leftTitleTxt;
    private TextView middleTitle;
    private TextView rightTitle;
    private RelativeLayout relatHomepageMore;
    private View homepageMore;

    public BmHomepageTitleView(Context context) {
        super(context);
        initViews();
    }

    public BmHomepageTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmHomepageTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.bm_view_homepage_title, this);
        leftTitleTxt = (TextView) findViewById(R.id.id_tv_homepage_leftTitle);
        middleTitle = (TextView) findViewById(R.id.id_tv_homepage_middleTitle);
        rightTitle = (TextView) findViewById(R.id.id_tv_homepage_rightTitle);
        homepageMore = findViewById(R.id.view_homepage_more);
        relatHomepageMore = (RelativeLayout) findViewById(R.id.relat_homepage_more);
    }

    /**
     * A non-empty left title also turns on the more indicator. An empty one hides only the label
     * and leaves the indicator as it was.
     */
    private void setLeftTitle(String leftTitle) {
        if (!TextUtils.isEmpty(leftTitle)) {
            leftTitleTxt.setVisibility(VISIBLE);
            homepageMore.setVisibility(VISIBLE);
            leftTitleTxt.setText(leftTitle);
        } else {
            leftTitleTxt.setVisibility(GONE);
        }
    }

    private void setMiddleTitle(String middleTitle) {
        if (!TextUtils.isEmpty(middleTitle)) {
            this.middleTitle.setVisibility(VISIBLE);
            this.middleTitle.setText(middleTitle);
        } else {
            this.middleTitle.setVisibility(GONE);
        }
    }

    /**
     * As with setLeftTitle, text turns the more indicator on, but clearing the text does not turn
     * it off.
     */
    private void setRightTitle(String rightTitle) {
        if (!TextUtils.isEmpty(rightTitle)) {
            this.rightTitle.setVisibility(VISIBLE);
            this.rightTitle.setText(rightTitle);
            homepageMore.setVisibility(VISIBLE);
        } else {
            this.rightTitle.setVisibility(GONE);
        }
    }

    /**
     * The listener goes on the enclosing "more" container rather than the right label, so the
     * whole area responds to taps.
     */
    public void setRightTitleClickListener(View.OnClickListener clickListener) {
        relatHomepageMore.setOnClickListener(clickListener);
    }

    /**
     * For example, ("", "", "") hides the bar and still hides each label, while ("News", "", "")
     * shows the bar, the left label and the indicator. The indicator stays on after a later
     * all-empty call unless setShowMoreIcon(false) is used.
     */
    public void setText(String leftTitle, String middleTitle, String rightTitle) {
        boolean leftTitleEmpty = TextUtils.isEmpty(leftTitle);
        boolean middleTitleEmpty = TextUtils.isEmpty(middleTitle);
        boolean rightTitleEmpty = TextUtils.isEmpty(rightTitle);
        if (leftTitleEmpty && middleTitleEmpty && rightTitleEmpty) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            setLeftTitle(leftTitle);
            setRightTitle(rightTitle);
            setMiddleTitle(middleTitle);
        }
        setLeftTitle(leftTitle);
        setRightTitle(rightTitle);
        setMiddleTitle(middleTitle);
    }

    /**
     * Shows or hides the "more" indicator beside the titles.
     */
    public void setShowMoreIcon(boolean show) {
        homepageMore.setVisibility(show ? VISIBLE : GONE);
    }
}
