/*
 * Draws the theme's listDivider drawable between RecyclerView items, below each item in vertical
 * mode or to the right of each in horizontal mode. getItemOffsets reserves space the size of the
 * drawable's intrinsic height or width, and onDraw paints the drawable into that space for each
 * attached child. The orientation is checked when it is set, so the two paths never see any other
 * value.
 */
package com.fennonor.adapters.commadapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Holds one attribute, so it is read at index 0 in the constructor.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * 通过以下代码获取attributes属性，也可以通过自定义属性获取
     * <?xml version="1.0" encoding="utf-8"?>
     * <resources>
     * <declare-styleable name="recyclerview">
     * <attr name="android:listDivider" />
     * </declare-styleable>
     * </resources>
     */
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;


    /**
     * Read once from the theme; its intrinsic height or width sets the divider's thickness.
     */
    private Drawable mDivider;

    private int mOrientation;

    /**
     * 默认分割线的主题
     * @param context
     */
    public DividerItemDecoration(Context context, int orientation) {
        // 获取主题中定义的分割线drawable
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        // Index 0 matches ATTRS[0]; the TypedArray is recycled right after, so it must not be used
        // later.
        mDivider = a.getDrawable(0);
        a.recycle();
        // 设置分割线方向
        // 横向 or 纵向
        setOrientation(orientation);
    }

    /**
     * 设置分割线方向
     * @param orientation
     */
    public void setOrientation(int orientation) {
        // The constants equal LinearLayoutManager's, so a layout manager's orientation can be
        // passed straight in.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    /**
     * Used by RecyclerView to add an Item decoration
     * between the items in the RecyclerView.
     *
     * @param outRect
     * @param itemPosition
     * @param parent
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Every item, the last included, gets the offset; with a drawable 2 px high, each item has
        // a 2 px gap below it.
        if (mOrientation == VERTICAL_LIST) {
            // 下方绘制分割线，因此只需预留下方分割线大小的空间
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            // 右方绘制分割线，因此只需预留右方分割线大小的空间
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }

    }

    /**
     * 绘制分割线
     * @param c
     * @param parent
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 水平分割线
     * @param c
     * @param parent
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // The strip spans the parent's height inside its padding; for a child whose right edge is
        // 300 with rightMargin 8 and a divider 2 wide, the bounds run from 308 to 310.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        // 遍历每个Item，分别获取它们分割线的尺寸和位置，然后绘制
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // 得到分割线位置的绘制区域(横向)
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            // 设置Drawable绘制区域
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * 垂直分割线
     * @param c
     * @param parent
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Only children attached to the RecyclerView are visited, so off-screen items cost
        // nothing.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            new RecyclerView(parent.getContext());
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // The divider starts just past the child's bottom margin; bottom 120, margin 0 and
            // height 1 give bounds from 120 to 121, matching the space reserved in getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
