/*
 * Draws one line along the bottom edge of the view and moves it between titles while the pager
 * scrolls. The titles' bounds arrive through onPositionDataProvide. Each onPageScrolled then picks
 * the current and next title bounds, chooses the line's ends by the mode, blends the colour when
 * colours are set, and redraws. Setters only store values, so a new height, width, mode or colour
 * list shows at the next scroll call, and the round radius at the next draw.
 */
package com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.pellanix.basecommonlib.widget.magicindicator.buildins.ArgbEvaluatorHolder;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * 直线viewpager指示器: a (rounded) line under the current title that slides and blends its colour with the pager.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** 直线宽度 == title宽度 */
    public static final int MODE_MATCH_EDGE = 0;
    /** 直线宽度 == title内容宽度 */
    public static final int MODE_WRAP_CONTENT = 1;
    /** 直线宽度 == mLineWidth */
    public static final int MODE_EXACTLY = 2;

    /**
     * One of the three MODE_ constants; it starts at 0, which is MODE_MATCH_EDGE.
     */
    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    /**
     * Starts at 0, so corners are square until setRoundRadius is called.
     */
    private float mRoundRadius;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The list that was handed in, not a copy; it is read on every scroll call.
     */
    private List<PositionData> mPositionDataList;
    private List<Integer> mColors;

    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        // 计算颜色
        if (mColors != null && mColors.size() > 0) {
            // Math.abs and the modulo cycle the colours over any position. With three colours,
            // position 4 takes colour 1 and blends toward colour 2, and position 2 blends from
            // colour 2 back to colour 0.
            int currentColor = mColors.get(Math.abs(position) % mColors.size());
            int nextColor = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor(ArgbEvaluatorHolder.eval(positionOffset, currentColor, nextColor));
        }
        PositionData current = positionData(position);
        // On the last page the next index is past the list, so positionData makes up a title after
        // it.
        PositionData next = positionData(position + 1);

        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;
        if (mMode == MODE_MATCH_EDGE) {
            leftX = current.mLeft;
            nextLeftX = next.mLeft;
            rightX = current.mRight;
            nextRightX = next.mRight;
        } else if (mMode == MODE_WRAP_CONTENT) {
            leftX = current.mContentLeft;
            nextLeftX = next.mContentLeft;
            rightX = current.mContentRight;
            nextRightX = next.mContentRight;
        } else {
            // MODE_EXACTLY centres a line of mLineWidth in the title: left 100, width 80 and line
            // width 30 give ends at 125 and 155.
            leftX = current.mLeft + (current.width() - mLineWidth) / 2;
            nextLeftX = next.mLeft + (next.width() - mLineWidth) / 2;
            rightX = current.mLeft + (current.width() + mLineWidth) / 2;
            nextRightX = next.mLeft + (next.width() + mLineWidth) / 2;
        }

        // Each end moves linearly by positionOffset, so at 0.5 the line sits halfway between the
        // two titles' positions.
        mLineRect.left = leftX + (nextLeftX - leftX) * positionOffset;
        mLineRect.right = rightX + (nextRightX - rightX) * positionOffset;
        // mLineHeight is counted up from the view's bottom edge.
        mLineRect.top = getHeight() - mLineHeight;
        mLineRect.bottom = getHeight();

        invalidate();
    }

    /** The title at the index; past the last one, a title of the same size just after it. */
    private PositionData positionData(int index) {
        if (index >= 0 && index <= mPositionDataList.size() - 1) {
            return mPositionDataList.get(index);
        }
        PositionData result = new PositionData();
        PositionData referenceData;
        int offset;
        if (index < 0) {
            offset = index;
            referenceData = mPositionDataList.get(0);
        } else {
            offset = index - mPositionDataList.size() + 1;
            referenceData = mPositionDataList.get(mPositionDataList.size() - 1);
        }
        // Shifts the reference title by whole title widths. With three titles, index 3 gives
        // offset 1 and lies one width right of the last; index -1 gives offset -1 and lies one
        // width left of the first.
        result.mLeft = referenceData.mLeft + offset * referenceData.width();
        result.mTop = referenceData.mTop;
        result.mRight = referenceData.mRight + offset * referenceData.width();
        result.mBottom = referenceData.mBottom;
        result.mContentLeft = referenceData.mContentLeft + offset * referenceData.width();
        result.mContentTop = referenceData.mContentTop;
        result.mContentRight = referenceData.mContentRight + offset * referenceData.width();
        result.mContentBottom = referenceData.mContentBottom;
        return result;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setMode(int mode) {
        // Any other value throws, so mMode always holds one of the three constants.
        if (mode == MODE_EXACTLY || mode == MODE_MATCH_EDGE || mode == MODE_WRAP_CONTENT) {
            mMode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    public void setColors(Integer... colors) {
        // Stores a fixed-size list backed by the argument array. With no colours the size is 0,
        // and onPageScrolled leaves the paint colour alone.
        mColors = Arrays.asList(colors);
    }
}
