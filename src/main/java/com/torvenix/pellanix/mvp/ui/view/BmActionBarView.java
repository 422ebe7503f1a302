/*
 * Builds a title bar by inflating a fixed layout into this RelativeLayout, then lets callers set
 * titles, visibility, drawables and colors on the inflated children. Each constructor runs
 * initView first, which looks up the child views and wires their clicks to a single ClickListener.
 * The two constructors that take an AttributeSet then run readAttributes, which needs those views
 * to exist already. Clicks read the listener at click time, so it can be set or replaced after
 * construction, and while it is null clicks do nothing.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xytx.alwzs.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BmActionBarView extends RelativeLayout {
    private ImageButton leftButton;
    private TextView rightTextView;
    private TextView middleTextView;
    /**
     * Holds the last title passed to setTitles; readAttributes sets the middle text without
     * touching it, so this stays null until setTitles runs.
     */
    public String title;
    private LinearLayout returnLayout;
    /**
     * 设置点击事件
     */
    private ClickListener clickListener;
    /**
     * These fields hold the TopBar attribute values read in readAttributes; they keep Java
     * defaults when the one-argument constructor is used, since it never reads attributes.
     */
    private int leftIconRes;
    private int rightBackgroundRes;
    private String middleText;
    private float textSize;
    private int textColor;
    private TextView middleCenterTextView;
    private View searchBackground;

    public void setOnLeftAndRightClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Hides with INVISIBLE rather than GONE, so a hidden view keeps its space in the layout.
     */
    public void setLeftRightVisibility(boolean left, boolean right) {
        if (left) {
            leftButton.setVisibility(VISIBLE);
        } else {
            leftButton.setVisibility(INVISIBLE);
        }

        if (right) {
            rightTextView.setVisibility(VISIBLE);
        } else {
            rightTextView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Sets both texts but changes no visibility, so a right view hidden by setLeftRightVisibility
     * stays hidden.
     */
    public void setTitles(String title, String right) {
        this.title = title;
        middleTextView.setText(title);
        rightTextView.setText(right);
    }

    public BmActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        readAttributes(context, attrs);
    }

    public BmActionBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        readAttributes(context, attrs);
    }

    /**
     * Reads no attributes, so icon, right background, middle text, size and color stay as the
     * inflated layout defines them.
     */
    public BmActionBarView(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        inflate(context, R.layout.bm_view_actionbar, this);

        leftButton = (ImageButton) findViewById(R.id.id_actionbar_left_button);
        rightTextView = (TextView) findViewById(R.id.id_actionbar_right_textview);
        middleTextView = (TextView) findViewById(R.id.id_actionbar_middle_textview);
        middleCenterTextView = (TextView) findViewById(R.id.middle_center);
        returnLayout = (LinearLayout) findViewById(R.id.id_actionbar_return);
        searchBackground = findViewById(R.id.id_view_search_background);

        // The return area, left button and right text each forward to their own listener method,
        // checking for null on every click.
        returnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onReturnClick();
                }
            }
        });

        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onLeftClick();
                }
            }
        });

        rightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onRightClick();
                }
            }
        });
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        // Indices are used as 0 for the left icon, 1 for the middle text, 2 for the text color, 3
        // for the text size and 4 for the right background; a missing entry gives the fallback
        // passed to each getter.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopBar);

        leftIconRes = typedArray.getResourceId(0, 0);
        rightBackgroundRes = typedArray.getResourceId(4, 0);
        middleText = typedArray.getString(1);
        // getDimension returns pixels, px2dp turns them back into a density-independent number,
        // and setTextSize below applies that number as sp; a 16dp attribute on a density-3 screen
        // reads as 48px and is applied as 16sp. An absent size yields 0, which is still applied.
        textSize = com.scwang.smart.refresh.layout.util.SmartUtil.px2dp((int) typedArray.getDimension(3, 0));
        // The fallback 0xFF38AD5A is the same green with a fully opaque alpha byte.
        textColor = typedArray.getColor(2, 0xFF38AD5A);
        // Recycled once every value is copied into fields, before any is applied to the views.
        typedArray.recycle();

        leftButton.setImageResource(leftIconRes);
        // A resource id of 0 here removes the right view's background.
        rightTextView.setBackgroundResource(rightBackgroundRes);
        middleTextView.setText(middleText);
        middleTextView.setTextSize(textSize);
        middleTextView.setTextColor(textColor);
    }

    public TextView getRightButton() {
        return rightTextView;
    }

    public ImageButton getLeftButton() {
        return leftButton;
    }

    /**
     * Makes the right view visible first, undoing an earlier setLeftRightVisibility(…, false).
     */
    public void setRightButtonText(String text) {
        rightTextView.setVisibility(VISIBLE);
        rightTextView.setText(text);
    }

    public void setMiddleCenterText(String text) {
        middleCenterTextView.setVisibility(VISIBLE);
        middleCenterTextView.setText(text);
    }

    /**
     * setCompoundDrawables uses each drawable's bounds as given, so they are set first: top,
     * bottom and left get 30dp squares, right gets 20dp, and a null argument leaves that side
     * empty.
     */
    public void setRightButtonDrawables(Drawable top, Drawable bottom, Drawable left, Drawable right) {

        if (rightTextView != null) {
            if (top != null) {
                top.setBounds(0, 0, AutoSizeUtils.dp2px(getContext(), 30), AutoSizeUtils.dp2px(getContext(), 30));
            }
            if (bottom != null) {
                bottom.setBounds(0, 0, AutoSizeUtils.dp2px(getContext(), 30), AutoSizeUtils.dp2px(getContext(), 30));
            }
            if (left != null) {
                left.setBounds(0, 0, AutoSizeUtils.dp2px(getContext(), 30), AutoSizeUtils.dp2px(getContext(), 30));
            }
            if (right != null) {
                right.setBounds(0, 0, AutoSizeUtils.dp2px(getContext(), 20), AutoSizeUtils.dp2px(getContext(), 20));
            }
            //parameter order is left, top, right, bottom
            rightTextView.setCompoundDrawablePadding(AutoSizeUtils.dp2px(getContext(), 10));
            rightTextView.setCompoundDrawables(left, top, right, bottom);
        }
    }

    /**
     * Only recolors when the inflated layout contains the search background view.
     */
    public void setSearchBackgroundColor(int color) {
        if (searchBackground != null) {
            searchBackground.setBackgroundColor(color);
        }
    }

    //点击事件接口回调
    public interface ClickListener {

        void onReturnClick();

        void onLeftClick();

        void onRightClick();
    }
}
