package com.torvenix.pellanix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a header line above the first row of a group whose header name (getHeaderName) is not
 * empty and differs from the row before it, e.g. above the first expired message.
 */
public abstract class MessageExpireDecoration extends RecyclerView.ItemDecoration {
    private final int headerHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint();

    public MessageExpireDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (36 * density);
        textPaint.setColor(Color.parseColor("#909090"));
        textPaint.setTextSize(12 * density);
        bgPaint.setColor(Color.parseColor("#F5F5F5"));
    }

    public abstract String getHeaderName(int pos);

    private boolean isFirstOfGroup(int pos) {
        String name = getHeaderName(pos);
        if (TextUtils.isEmpty(name)) return false;
        return pos == 0 || !name.equals(getHeaderName(pos - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        outRect.set(0, pos != RecyclerView.NO_POSITION && isFirstOfGroup(pos) ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos == RecyclerView.NO_POSITION || !isFirstOfGroup(pos)) continue;
            float top = child.getTop() - headerHeight;
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), child.getTop(), bgPaint);
            c.drawText(getHeaderName(pos), parent.getPaddingLeft() + headerHeight / 2f, top + headerHeight * 0.65f, textPaint);
        }
    }
}
