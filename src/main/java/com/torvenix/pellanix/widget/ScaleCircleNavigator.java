/*
 * Draws a row of rounded bars as a pager indicator, in which the selected page's bar is wider and
 * drawn in the select color. onPageScrolled stores the page being left, the next page and the
 * scroll fraction, and onDraw uses them to shrink the leaving bar and grow the next one by the
 * same amount while cross-fading their colors, so the row's total width stays the same.
 * onSizeChanged centers the row from mCount and the bar sizes it sees at that moment, so count and
 * sizes should be set before layout. The size setters take dp and store pixels, and among the
 * setters only setViewPagerCount requests a redraw.
 */
package com.torvenix.pellanix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.widget.magicindicator.abs.IPagerNavigator;

/**
 * 缩放圆角矩形导航
 */

public class ScaleCircleNavigator extends View implements IPagerNavigator {

    private int mSelectColor = 0xffff4d4d;
    private int mNormalColor = 0xffd8d8d8;

    private int mLineHeight;
    private int mLineSelectWidth;
    private int mLineNormalWidth;
    private int mPadding;
    private int mRadius;
    private int mWidth;
    private int mHeight;

    /**
     * Number of bars; with 0 the draw loop draws nothing.
     */
    private int mCount = 0;
    /**
     * Page being scrolled away from; mRightSelect is always the page after it, which lies past the
     * last bar when the last page is selected, so then no bar takes the second blended color.
     */
    private int mLeftSelect;
    private int mRightSelect;
    private int mStartX = 0;
    private int mStartY = 0;
    /**
     * Extra width the selected bar has over a normal bar, recomputed whenever either width setter
     * runs.
     */
    private int mIntervalWidth;

    /**
     * Scroll fraction from 0 to 1 between mLeftSelect and mRightSelect; it drives both the width
     * shift and the color blend.
     */
    float mPositionOffset = 0;
    float mAllOffset = 0;

    private Paint mPaint;

    /**
     * Channels are split out once so onDraw can blend each one separately; setSelectColor and
     * setNormalColor redo the split.
     */
    private int alphaSelect = (mSelectColor >> 24) & 0xFF;
    private int redSelect = (mSelectColor >> 16) & 0xFF;
    private int greenSelect = (mSelectColor >> 8) & 0xFF;
    private int blueSelect = (mSelectColor & 0xFF);

    private int alphaUnSelect = (mNormalColor >> 24) & 0xFF;
    private int redUnSelect = (mNormalColor >> 16) & 0xFF;
    private int greenUnSelect = (mNormalColor >> 8) & 0xFF;
    private int blueUnSelect = (mNormalColor & 0xFF);

    public ScaleCircleNavigator(Context context) {
        this(context, null);
    }

    public ScaleCircleNavigator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleCircleNavigator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mLineHeight = DisplayUtils.dp2px(context, 4.0F);
        mLineSelectWidth = DisplayUtils.dp2px(context, 10.0F);
        mLineNormalWidth = DisplayUtils.dp2px(context, 4.0F);
        mRadius = DisplayUtils.dp2px(context, 4.0F);
        mPadding = DisplayUtils.dp2px(context, 4.0F);

        mIntervalWidth = mLineSelectWidth - mLineNormalWidth;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each bar is rebuilt from its index: bars before the selected one have normal width, bars
        // after it sit one selected width further right, and padding separates every pair.
        for (int i = 0; i < mCount; i++) {
            RectF rect = new RectF();
            if (i == 0) {//第一个
                rect.left = mStartX;
            } else {
                if (i > mLeftSelect) {//偏移后的

                    // The bar right after the selected one moves its left edge back by offset
                    // times mIntervalWidth, growing by exactly what the selected bar loses; with
                    // widths 10 and 4, padding 4, offset 0.5 and mStartX 0, bar 0 spans 0 to 7 and
                    // bar 1 spans 11 to 18.
                    float tempLeft = mLineSelectWidth - (i == mRightSelect ? mPositionOffset * mIntervalWidth : 0);
                    rect.left = mStartX + i * mPadding + tempLeft + (i - 1) * mLineNormalWidth;

                } else {//偏移前

                    rect.left = mStartX + i * mPadding + i * mLineNormalWidth;

                }
            }

            if (i > mLeftSelect) {//偏移后的  普通的

                float tempRight = mLineSelectWidth + i * mLineNormalWidth;
                rect.right = mStartX + i * mPadding + tempRight;

            } else if (i < mLeftSelect) {//偏移前的

                rect.right = mStartX + i * mPadding + (i + 1) * mLineNormalWidth;

            } else {//当前选中的

                // The selected bar's right edge pulls in as the offset grows, so its width goes
                // from mLineSelectWidth down to mLineNormalWidth at offset 1.
                float tempRight = (i == mLeftSelect ? mLineSelectWidth - mPositionOffset * mIntervalWidth : mLineNormalWidth);

                rect.right = mStartX + i * mPadding + tempRight + i * mLineNormalWidth;
            }

            rect.top = mStartY;
            rect.bottom = mStartY + mLineHeight;

            // Blend 0 fades from the select color toward the normal color as the offset grows, and
            // blend 1 does the reverse; at offset 0.5 the red channel of the leaving bar goes from
            // 255 to 235, since 255 minus half of 39 is cast down.
            int alpha0 = (int) (alphaSelect - mPositionOffset * (alphaSelect - alphaUnSelect));
            int red0 = (int) (redSelect - mPositionOffset * (redSelect - redUnSelect));
            int green0 = (int) (greenSelect - mPositionOffset * (greenSelect - greenUnSelect));
            int blue0 = (int) (blueSelect - mPositionOffset * (blueSelect - blueUnSelect));

            int mPaintBlendColor0 = Color.argb(alpha0, red0, green0, blue0);

            int alpha1 = (int) (alphaUnSelect + mPositionOffset * (alphaSelect - alphaUnSelect));
            int red1 = (int) (redUnSelect + mPositionOffset * (redSelect - redUnSelect));
            int green1 = (int) (greenUnSelect + mPositionOffset * (greenSelect - greenUnSelect));
            int blue1 = (int) (blueUnSelect + mPositionOffset * (blueSelect - blueUnSelect));

            int mPaintBlendColor1 = Color.argb(alpha1, red1, green1, blue1);

            if (i == mLeftSelect) {
                mPaint.setColor(mPaintBlendColor0);
            } else if (i == mRightSelect) {
                mPaint.setColor(mPaintBlendColor1);
            } else {
                mPaint.setColor(mNormalColor);
            }

            // Older releases get square-cornered bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(rect, mRadius, mRadius, mPaint);
            } else {
                canvas.drawRect(rect, mPaint);
            }

        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // Position plus fraction; the int cast floors it back to the page being left, since the
        // fraction is below 1.
        mAllOffset = i + v;
        mLeftSelect = (int) mAllOffset;
        mRightSelect = mLeftSelect + 1;
        mPositionOffset = v;
        invalidate();
    }

    @Override
    public void onPageSelected(int i) {
        mAllOffset = i;
        mLeftSelect = (int) mAllOffset;
        mRightSelect = mLeftSelect + 1;
        // Resetting the offset snaps the selected bar to full width and full select color.
        mPositionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onAttachToMagicIndicator() {

    }

    @Override
    public void onDetachFromMagicIndicator() {

    }

    @Override
    public void notifyDataSetChanged() {

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mWidth = w;
        mHeight = h;

        // The row is one selected width plus count minus 1 normal widths and paddings; for count 3
        // with 10, 4 and 4 pixels that is 26, so a width of 100 gives mStartX 37.
        mStartX = (w - (mLineSelectWidth + (mCount - 1) * mLineNormalWidth + (mCount - 1) * mPadding)) / 2;
        mStartY = (h - mLineHeight) / 2;

    }


    public void setViewPagerCount(int count) {
        mCount = count;
        invalidate();
    }

    public void setLineHeight(int mLineHeight) {
        // Like the other size setters, this neither redraws nor recenters, so the change shows
        // only on the next draw and the next onSizeChanged.
        this.mLineHeight = DisplayUtils.dp2px(getContext(), mLineHeight);
    }


    public void setLineSelectWidth(int mLineSelectWidth) {
        this.mLineSelectWidth = DisplayUtils.dp2px(getContext(), mLineSelectWidth);
        mIntervalWidth = this.mLineSelectWidth - mLineNormalWidth;
    }

    public void setLineNormalWidth(int mLineNormalWidth) {
        this.mLineNormalWidth = DisplayUtils.dp2px(getContext(), mLineNormalWidth);
        mIntervalWidth = mLineSelectWidth - this.mLineNormalWidth;
    }

    public void setRadius(int mRadius) {
        this.mRadius = DisplayUtils.dp2px(getContext(), mRadius);
    }

    public void setPadding(int mPadding) {
        this.mPadding = DisplayUtils.dp2px(getContext(), mPadding);
    }

    public void setSelectColor(int mSelectColor) {
        this.mSelectColor = mSelectColor;
        alphaSelect = (mSelectColor >> 24) & 0xFF;
        redSelect = (mSelectColor >> 16) & 0xFF;
        greenSelect = (mSelectColor >> 8) & 0xFF;
        blueSelect = (mSelectColor & 0xFF);
    }

    public void setNormalColor(int mNormalColor) {
        this.mNormalColor = mNormalColor;
        alphaUnSelect = (mNormalColor >> 24) & 0xFF;
        redUnSelect = (mNormalColor >> 16) & 0xFF;
        greenUnSelect = (mNormalColor >> 8) & 0xFF;
        blueUnSelect = (mNormalColor & 0xFF);
    }
}
