package com.torvenix.pellanix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Group headers over a list: the first row of each group (rows with the same non-empty header name
 * in a run) gets a header band above it with the name, and the group of the top row keeps its header
 * pinned at the top, pushed up by the next group's header.
 */
public abstract class StickyDecoration extends RecyclerView.ItemDecoration {

    private final int headerHeight;
    private final int textPadding;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickyDecoration(Context context) {
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        backgroundPaint.setColor(Color.parseColor("#F5F5F5"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    /**
     * The header name of the row at this adapter position; an empty name means no header.
     */
    public abstract String getStickyHeaderName(int position);

    private boolean isFirstInGroup(int position) {
        String name = getStickyHeaderName(position);
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return position == 0 || !TextUtils.equals(name, getStickyHeaderName(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = headerHeight;
        } else {
            outRect.top = 0;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        String pinned = null;
        int pinnedBottom = headerHeight;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String name = getStickyHeaderName(position);
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            if (pinned == null) {
                pinned = name;
                // the next group's header pushes the pinned one up
                if (position + 1 < state.getItemCount() && isFirstInGroup(position + 1) && child.getBottom() < headerHeight) {
                    pinnedBottom = child.getBottom();
                }
            } else if (isFirstInGroup(position)) {
                drawHeader(c, name, left, right, child.getTop() - headerHeight, child.getTop());
            }
        }
        if (pinned != null) {
            drawHeader(c, pinned, left, right, pinnedBottom - headerHeight, pinnedBottom);
        }
    }

    private void drawHeader(Canvas c, String name, int left, int right, int top, int bottom) {
        c.drawRect(left, top, right, bottom, backgroundPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = top + (bottom - top - fm.bottom - fm.top) / 2f;
        c.drawText(name, left + textPadding, baseline, textPaint);
    }
}
