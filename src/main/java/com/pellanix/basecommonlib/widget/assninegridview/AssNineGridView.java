/*
 * Lays out up to maxSize image views in a grid that sizes itself to the images it shows.
 * setAdapter builds one ImageView per image through the adapter, loads thumbnails with Glide and
 * stores the row and column counts. onMeasure then derives a shared cell size from the available
 * width, and onLayout places the cells in row-major order with gridSpace between them. The counts
 * and the image list change only in setAdapter, and measuring and layout both read them.
 */
package com.pellanix.basecommonlib.widget.assninegridview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid of up to nine images: one image keeps its own ratio (capped to the width), four make a
 * 2x2 grid, others fill rows of three. A tap goes to the adapter.
 */
public class AssNineGridView extends ViewGroup {

    /**
     * Caps the shown images; entries past this count in the adapter list are ignored.
     */
    protected int maxSize = 9;
    /**
     * Gap between cells in pixels, set in the constructor to 3 dp truncated, e.g. 9 px at density
     * 3.0.
     */
    protected int gridSpace;
    /**
     * Width-over-height ratio for a lone image whose declared size is incomplete; the default 1.0
     * makes that cell square.
     */
    protected float singleImageRatio = 1.0f;

    private int columnCount;
    private int rowCount;
    private int gridWidth;
    private int gridHeight;
    /**
     * The adapter list cut to maxSize entries with subList, or null when there is nothing to show;
     * onMeasure sizes the grid from it.
     */
    private List<AssImageInfo> imageInfo;
    private AssNineGridViewAdapter adapter;

    public AssNineGridView(Context context) {
        this(context, null);
    }

    public AssNineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssNineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gridSpace = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(AssNineGridViewAdapter adapter) {
        this.adapter = adapter;
        List<AssImageInfo> list = adapter.getImageInfo();
        // Old image views are dropped first, so a second call rebuilds the grid rather than
        // appending to it.
        removeAllViews();
        // A null or empty list hides the grid and clears imageInfo, so onMeasure reports a height
        // of zero.
        if (list == null || list.isEmpty()) {
            imageInfo = null;
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int count = Math.min(list.size(), maxSize);
        imageInfo = list.subList(0, count);
        // Four images form a 2x2 square and one image a single cell. Any other count uses three
        // columns with the rows rounded up: 5 gives (5+2)/3 = 2 rows and 7 gives 3.
        if (count == 4) {
            rowCount = 2;
            columnCount = 2;
        } else {
            columnCount = count == 1 ? 1 : 3;
            rowCount = (count + columnCount - 1) / columnCount;
        }
        for (int i = 0; i < count; i++) {
            // The index is copied into a final local so each listener reports its own cell's
            // position.
            final int index = i;
            ImageView imageView = adapter.generateImageView(getContext());
            imageView.setBackgroundColor(Color.parseColor("#F4F4F4"));
            imageView.setOnClickListener(v -> this.adapter.onImageItemClick(getContext(), this, index, imageInfo));
            addView(imageView);
            Glide.with(imageView).load(imageInfo.get(i).getThumbnailUrl()).into(imageView);
        }
        // The new counts change the measured size, so a fresh layout pass is requested.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by super is provisional; setMeasuredDimension at the end replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        if (imageInfo != null && !imageInfo.isEmpty()) {
            if (imageInfo.size() == 1) {
                AssImageInfo info = imageInfo.get(0);
                // Lone image example: 600 px available and a declared size of 800x400 give a
                // 600-wide cell of height 600*400/800 = 300. With no declared width the cell is
                // 300 wide and 300/singleImageRatio high.
                gridWidth = info.getImageViewWidth() > 0 ? Math.min(totalWidth, info.getImageViewWidth()) : totalWidth / 2;
                gridHeight = info.getImageViewWidth() > 0 && info.getImageViewHeight() > 0
                        ? (int) (gridWidth * info.getImageViewHeight() / (float) info.getImageViewWidth())
                        : (int) (gridWidth / singleImageRatio);
            } else {
                // Several images share square cells sized so that three columns and two gaps fill
                // the width, e.g. (600 - 2*9)/3 = 194.
                gridWidth = gridHeight = (totalWidth - gridSpace * 2) / 3;
            }
            // Only the width the columns use is reported, so a 2x2 grid is narrower than the space
            // offered: 2*194 + 9 plus padding.
            width = gridWidth * columnCount + gridSpace * (columnCount - 1) + getPaddingLeft() + getPaddingRight();
            height = gridHeight * rowCount + gridSpace * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
        }
        // Each child is forced to exactly one cell.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(gridHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Row-major order: index 4 with three columns sits at row 1, column 1.
            int row = i / columnCount;
            int column = i % columnCount;
            int left = (gridWidth + gridSpace) * column + getPaddingLeft();
            int top = (gridHeight + gridSpace) * row + getPaddingTop();
            child.layout(left, top, left + gridWidth, top + gridHeight);
        }
    }
}
