/*
 * Draws pager titles and an indicator supplied by a CommonNavigatorAdapter and keeps them in step
 * with page events. init builds a frame with the indicator container beneath the title container,
 * placed either inside a HorizontalScrollView or, in adjust mode, directly with the titles sharing
 * the width. After each layout the titles' bounds are collected into PositionData for the
 * indicator. Page events pass through NavigatorHelper, whose onEnter, onLeave, onSelected and
 * onDeselected callbacks are forwarded to the title view at that index. Views are built only on
 * attach to a MagicIndicator or when the adapter reports a data change.
 */
package com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.pellanix.basecommonlib.widget.magicindicator.abs.IPagerNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的ViewPager指示器: a row of titles from the adapter with the adapter's indicator under them; the row
 * scrolls to keep the current title in view, or (adjust mode) its titles share the width.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator, NavigatorHelper.OnNavigatorScrollListener {
    /**
     * Null in adjust mode, which turns off the follow-scrolling in onPageScrolled.
     */
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private LinearLayout mIndicatorContainer;
    /**
     * Taken from the adapter on each rebuild; it receives the position data after layout and every
     * page event.
     */
    private IPagerIndicator mIndicator;

    private CommonNavigatorAdapter mAdapter;
    private final NavigatorHelper mNavigatorHelper;

    /** 自适应模式，适用于数目固定的、少量的title */
    private boolean mAdjustMode;
    /** 滚动中心点 0.0f - 1.0f */
    private float mScrollPivotX = 0.5f;

    /** 保存每个title的位置信息，为扩展indicator提供保障 */
    private final List<PositionData> mPositionDataList = new ArrayList<>();

    /**
     * Any adapter data change resets the helper's count and stored state and then rebuilds all
     * views.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {

        @Override
        public void onChanged() {
            // The count is set before init because initTitlesAndIndicator loops over it.
            mNavigatorHelper.setTotalCount(mAdapter.getCount());
            init();
        }

        @Override
        public void onInvalidated() {
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        mNavigatorHelper = new NavigatorHelper();
        mNavigatorHelper.setNavigatorScrollListener(this);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only stores the flag. init reads it, so it takes effect at the next attach or data change,
     * not at once.
     */
    public void setAdjustMode(boolean is) {
        mAdjustMode = is;
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Setting the same adapter again does nothing.
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            // The old adapter stops notifying this navigator.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
            // The count is stored now so that a later init on attach creates every title.
            mNavigatorHelper.setTotalCount(mAdapter.getCount());
            if (mTitleContainer != null) {
                // adapter改变时，应该重新init，但是第一次设置adapter不用，onAttachToMagicIndicator中有init
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // With no adapter the views are rebuilt empty; the title loop runs zero times, so the
            // missing adapter is never called.
            mNavigatorHelper.setTotalCount(0);
            init();
        }
    }

    private void init() {
        // A rebuild starts from nothing: every old title and indicator view is dropped.
        removeAllViews();
        FrameLayout frame = new FrameLayout(getContext());
        mIndicatorContainer = new LinearLayout(getContext());
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The indicator container is added first, so it is drawn beneath the titles.
        frame.addView(mIndicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(mTitleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            mScrollView = null;
            addView(frame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            // fillViewport stretches the frame to the scroll view's width when the titles are
            // narrower, while WRAP_CONTENT lets it grow wider when they are not.
            mScrollView.setFillViewport(true);
            mScrollView.addView(frame, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        initTitlesAndIndicator();
    }

    /** 初始化title和indicator */
    private void initTitlesAndIndicator() {
        for (int i = 0, j = mNavigatorHelper.getTotalCount(); i < j; i++) {
            IPagerTitleView v = mAdapter.getTitleView(getContext(), i);
            // Titles that are not Views are skipped, so the container can hold fewer children than
            // the count.
            if (v instanceof View) {
                View view = (View) v;
                LinearLayout.LayoutParams lp;
                if (mAdjustMode) {
                    // Zero width with weight 1 splits the row equally: three titles on 900 px get
                    // 300 px each.
                    lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.weight = 1;
                } else {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                mTitleContainer.addView(view, lp);
            }
        }
        if (mAdapter != null) {
            mIndicator = mAdapter.getIndicator(getContext());
            // A non-View indicator is kept and still gets events but is not shown.
            if (mIndicator instanceof View) {
                LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mIndicatorContainer.addView((View) mIndicator, lp);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Positions are read only after super.onLayout has placed the title views, and they are
        // refreshed on every layout so size changes reach the indicator.
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter != null) {
            preparePositionData();
            if (mIndicator != null) {
                mIndicator.onPositionDataProvide(mPositionDataList);
            }
            // 消除初始状态与当前选中项不一致
            if (mNavigatorHelper.getScrollState() == androidx.viewpager.widget.ViewPager.SCROLL_STATE_IDLE) {
                // Goes through NavigatorHelper as well, so the titles also receive their selected
                // and entered state.
                onPageSelected(mNavigatorHelper.getCurrentIndex());
                onPageScrolled(mNavigatorHelper.getCurrentIndex(), 0.0f, 0);
            }
        }
    }

    /** 获取title的位置信息，为打造不同的指示器、各种效果提供可能 */
    private void preparePositionData() {
        mPositionDataList.clear();
        // Bounded by both the count and the container's children, since skipped titles leave fewer
        // children.
        for (int i = 0, j = mNavigatorHelper.getTotalCount(); i < j && i < mTitleContainer.getChildCount(); i++) {
            PositionData data = new PositionData();
            View v = mTitleContainer.getChildAt(i);
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            // A title that reports its content bounds lets an indicator fit the content; any other
            // title gives its full bounds.
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView view = (IMeasurablePagerTitleView) v;
                data.mContentLeft = view.getContentLeft();
                data.mContentTop = view.getContentTop();
                data.mContentRight = view.getContentRight();
                data.mContentBottom = view.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositionDataList.add(data);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter != null) {
            // The helper runs first, so the title callbacks fire before the indicator moves.
            mNavigatorHelper.onPageScrolled(position, positionOffset, positionOffsetPixels);
            if (mIndicator != null) {
                mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            // 手指跟随滚动
            if (mScrollView != null && !mPositionDataList.isEmpty() && position >= 0 && position < mPositionDataList.size()) {
                int currentPosition = Math.min(mPositionDataList.size() - 1, position);
                // For the last title the next position is the title itself, so there is nothing to
                // interpolate toward.
                int nextPosition = Math.min(mPositionDataList.size() - 1, position + 1);
                PositionData current = mPositionDataList.get(currentPosition);
                PositionData next = mPositionDataList.get(nextPosition);
                // Each target puts a title's centre at mScrollPivotX of the visible width, and the
                // offset interpolates between the current and next targets. With width 400, pivot
                // 0.5 and centres 150 and 250, the targets are -50 and 50, so offset 0.5 scrolls
                // to 0.
                float scrollTo = current.horizontalCenter() - mScrollView.getWidth() * mScrollPivotX;
                float nextScrollTo = next.horizontalCenter() - mScrollView.getWidth() * mScrollPivotX;
                mScrollView.scrollTo((int) (scrollTo + (nextScrollTo - scrollTo) * positionOffset), 0);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mAdapter != null) {
            // Same order as scrolling: the helper's title callbacks first, then the indicator.
            mNavigatorHelper.onPageSelected(position);
            if (mIndicator != null) {
                mIndicator.onPageSelected(position);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mAdapter != null) {
            mNavigatorHelper.onPageScrollStateChanged(state);
            if (mIndicator != null) {
                mIndicator.onPageScrollStateChanged(state);
            }
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        init(); // 将初始化延迟到这里
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    public IPagerTitleView getPagerTitleView(int index) {
        if (mTitleContainer == null) {
            return null;
        }
        // Returns null before init or for an index with no child; the cast holds because only
        // views that are IPagerTitleView are added.
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    /**
     * The helper's index maps straight to the container child, so these four callbacks do nothing
     * before init or past the last child.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        View v = mTitleContainer == null ? null : mTitleContainer.getChildAt(index);
        if (v instanceof IPagerTitleView) {
            ((IPagerTitleView) v).onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        View v = mTitleContainer == null ? null : mTitleContainer.getChildAt(index);
        if (v instanceof IPagerTitleView) {
            ((IPagerTitleView) v).onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        View v = mTitleContainer == null ? null : mTitleContainer.getChildAt(index);
        if (v instanceof IPagerTitleView) {
            ((IPagerTitleView) v).onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        View v = mTitleContainer == null ? null : mTitleContainer.getChildAt(index);
        if (v instanceof IPagerTitleView) {
            ((IPagerTitleView) v).onDeselected(index, totalCount);
        }
    }
}
