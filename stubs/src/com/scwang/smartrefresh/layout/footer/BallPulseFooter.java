// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout, not served): a component for the served
// version 2 kernel (io.github.scwang90:refresh-layout-kernel, com.scwang.smart.refresh.layout).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** Three balls that pulse one after another while loading. */
public class BallPulseFooter extends SimpleComponent implements RefreshFooter {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loading;
    private long startTime;

    public BallPulseFooter(@NonNull Context context) {
        super(context, null, 0);
        setWillNotDraw(false);
        // One fixed colour: this stub has none of the library footer's setters for normal and
        // animating colours.
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        // This stores the version 2 style carried by the 1.1 constant, because the version 2
        // kernel reads mSpinnerStyle.
        mSpinnerStyle = style.style;
        return this;
    }

    @Override
    public void onStartAnimator(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
        loading = true;
        startTime = System.currentTimeMillis();
        invalidate();
    }

    @Override
    public int onFinish(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, boolean success) {
        loading = false;
        invalidate();
        return 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float gap = 4 * density;
        float x = getWidth() / 2f - 2 * radius - gap;
        float y = getHeight() / 2f;
        long now = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) {
            float scale = 1f;
            if (loading) {
                long t = (now - startTime - i * 120) % 750;
                scale = t < 0 ? 1f : 0.3f + 0.7f * Math.abs(375 - t) / 375f;
            }
            canvas.drawCircle(x + i * (2 * radius + gap), y, radius * scale, paint);
        }
        if (loading) {
            invalidate();
        }
    }
}
