/*
 * Leaves gaps of a fixed width between grid cells and paints them in one colour. getItemOffsets
 * shares each gap among the columns so every cell keeps the same width, and onDraw fills the
 * strips to the right of and above each child.
 */
package com.torvenix.pellanix.mvp.ui.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of the given width (dp) and colour between the cells of a grid (the images of a comment):
 * none on the outer edges.
 */
public class GridLayoutDivider extends RecyclerView.ItemDecoration {

    private final int space;
    private final Paint paint = new Paint();

    public GridLayoutDivider(Context context, int spaceDp, int color) {
        // Converts dp to px with rounding: 4dp at density 2.75 gives 11.5, which becomes 11.
        space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any other layout manager counts as a single column.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        // With space 9 and 3 columns: column 0 gets left 0 and right 6, column 1 gets 3 and 3,
        // column 2 gets 6 and 0. Each cell loses 6 px and each gap is 9.
        int column = position % spanCount;
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // Only cells in the first row get no top gap.
        outRect.top = position >= spanCount ? space : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + space, child.getBottom(), paint);
            c.drawRect(child.getLeft(), child.getTop() - space, child.getRight() + space, child.getTop(), paint);
        }
    }
}
