/*
 * A FrameLayout that can cap its content child at a height taken from the collaps styleable and,
 * while collapsed, shows a child with id more. Tapping that child expands the layout again.
 * addView finds and wires the more view. The first measure pass picks the content child. Each
 * later measure compares the natural height with the cap and, while collapsed, remeasures the
 * content to exactly the cap, reserving an extra dp40 of height. setCollaps stores the state and
 * asks for a new layout so the change takes effect.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.xytx.alwzs.R;

public class CollaspLayout extends FrameLayout {
    /**
     * Starts expanded; only setCollaps(true) turns the cap on.
     */
    private boolean iscollasp = false;
    /**
     * Cap in pixels. The constructor replaces it with index 0 of the collaps attributes,
     * defaulting to 50 px.
     */
    private int max_height = 50;

    private View view;

    /**
     * Found by id among this layout and its descendants after any child is added.
     */
    private View more;

    public CollaspLayout(Context context) {
        this(context, null);
    }

    private void setView() {
        // The loop does not break, so the content child ends up as the last child that is not
        // more. Once chosen it is never replaced, so children added later are ignored.
        if (view == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != more)
                    view = child;
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The search repeats on each addView until the view is found. INVISIBLE keeps its space in
        // the layout while hiding it until the layout is collapsed.
        if (more == null) {
            more = findViewById(R.id.more);
            if (more != null) {
                more.setVisibility(View.INVISIBLE);
                more.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        setCollaps(false);
                    }
                });
            }
        }
    }

    public boolean getcollasp() {
        return iscollasp;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base measure runs first so the full, uncapped height is available for the comparison
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setView();
        if (more != null) {
            if (iscollasp) {
                // For example, with a 150 px cap and 400 px of content, the content is remeasured
                // to exactly 150 and this layout reports 150 plus dp40. When the content fits, the
                // size is left as measured.
                if (getMeasuredHeight() > max_height) {
                    // The cast is to FrameLayout.LayoutParams, which provides the margins used
                    // below.
                    LayoutParams params = (LayoutParams) view.getLayoutParams();

                    int width = params.width;
                    if (width == LayoutParams.MATCH_PARENT) {
                        // For MATCH_PARENT, the width is this layout's measured width minus the
                        // child's margins and this layout's padding, applied exactly.
                        int widthSpec = MeasureSpec.makeMeasureSpec(
                                getMeasuredWidth() - params.leftMargin
                                        - params.rightMargin - getPaddingLeft()
                                        - getPaddingRight(),
                                MeasureSpec.EXACTLY);
                        int heightSpec = MeasureSpec.makeMeasureSpec(
                                max_height, MeasureSpec.EXACTLY);
                        view.measure(widthSpec, heightSpec);
                        int height = ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp40);
                        setMeasuredDimension(getMeasuredWidth(), max_height+height);
                    } else if (width == LayoutParams.WRAP_CONTENT) {
                        // For WRAP_CONTENT, the same width is only an upper limit, so the content
                        // may stay narrower.
                        int widthSpec = MeasureSpec.makeMeasureSpec(
                                getMeasuredWidth() - params.leftMargin
                                        - params.rightMargin - getPaddingLeft()
                                        - getPaddingRight(),
                                MeasureSpec.AT_MOST);
                        int heightSpec = MeasureSpec.makeMeasureSpec(
                                max_height, MeasureSpec.EXACTLY);
                        view.measure(widthSpec, heightSpec);
                        int height = ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp40);
                        setMeasuredDimension(getMeasuredWidth(), max_height+height);
                    } else {
                        // For a fixed width, the declared pixels minus margins and padding are
                        // used. For example, 300 with 10 px margins on each side gives exactly
                        // 280.
                        int widthSpec = MeasureSpec.makeMeasureSpec(width
                                        - params.leftMargin - params.rightMargin
                                        - getPaddingLeft() - getPaddingRight(),
                                MeasureSpec.EXACTLY);
                        int heightSpec = MeasureSpec.makeMeasureSpec(
                                max_height, MeasureSpec.EXACTLY);
                        view.measure(widthSpec, heightSpec);
                        int height = ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp40);
                        setMeasuredDimension(getMeasuredWidth(), max_height+height);
                    }
                }
                // The more view shows whenever the layout is collapsed, even when the content
                // fitted under the cap.
                more.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setCollaps(boolean iscollasp) {
        this.iscollasp = iscollasp;
        // requestLayout triggers onMeasure again, which applies or removes the cap.
        requestLayout();
    }

    public CollaspLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollaspLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs,
                com.zhangkongapp.joke.pellanix.R.styleable.collaps);
        max_height = array.getDimensionPixelSize(0, 50);
        array.recycle();
    }
}
