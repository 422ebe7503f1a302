/*
 * Lays a darkened overlay over an activity's decor view, with holes over each highlight area and a
 * guide picture under each area that has one. show posts its work to the decor, adds a GuideView
 * filling it, adds the pictures and calls onShow. dismiss removes the overlay and calls onDismiss.
 * GuideView draws the dim layer and holes from the shared areas list and routes taps to the
 * listener or to dismiss.
 */
package com.pellanix.basecommonlib.widget.noviceGuide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pellanix.basecommonlib.widget.noviceGuide.bean.HighlightArea;
import com.pellanix.basecommonlib.widget.noviceGuide.support.HShape;
import com.pellanix.basecommonlib.widget.noviceGuide.support.OnStateChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A novice guide over an activity: the screen is darkened except for the highlight areas, each
 * with its guide picture below it. A tap in an area goes to the listener; a tap elsewhere closes
 * the guide when outsideTouchDismiss is set.
 */
public class NoviceGuideHelper {

    private final Activity activity;
    /**
     * areas, guideImages and offsets are parallel lists: index i in each belongs to the same area,
     * and only addHighlightArea appends, so their sizes stay equal.
     */
    private final List<HighlightArea> areas = new ArrayList<>();
    private final List<Integer> guideImages = new ArrayList<>();
    private final List<Integer> offsets = new ArrayList<>();
    private boolean outsideTouchDismiss = true;
    private int maxImageWidth = Integer.MAX_VALUE;
    private OnStateChangedListener listener;
    /**
     * Non-null only while the guide is shown; show and dismiss check it, so the overlay is added
     * and removed once.
     */
    private FrameLayout overlay;

    public NoviceGuideHelper(Activity activity) {
        this.activity = activity;
    }

    /** Adds an area with the guide picture guideRes shown offsetY px below it. */
    public NoviceGuideHelper addHighlightArea(HighlightArea area, int guideRes, int offsetY) {
        areas.add(area);
        guideImages.add(guideRes);
        offsets.add(offsetY);
        return this;
    }

    public NoviceGuideHelper setOutsideTouchDismiss(boolean dismiss) {
        this.outsideTouchDismiss = dismiss;
        return this;
    }

    public NoviceGuideHelper setMaxImageWidth(int maxImageWidth) {
        this.maxImageWidth = maxImageWidth;
        return this;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void show() {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.post(() -> {
            // Checked inside the runnable, because a second show or the activity finishing may
            // happen before it runs.
            if (overlay != null || activity.isFinishing()) return;
            overlay = new GuideView(activity);
            decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            int[] origin = new int[2];
            // Area rects are used as screen coordinates, and subtracting the decor's screen origin
            // moves them into overlay coordinates; e.g. area bottom 500, origin y 0 and offset 20
            // give topMargin 520.
            decor.getLocationOnScreen(origin);
            for (int i = 0; i < areas.size(); i++) {
                RectF rect = areas.get(i).getRectF();
                // A zero resource leaves the area highlighted but without a picture.
                if (guideImages.get(i) == 0) continue;
                ImageView image = new ImageView(activity);
                image.setImageResource(guideImages.get(i));
                // setMaxWidth only takes effect with adjustViewBounds on, which also keeps the
                // picture's aspect ratio.
                image.setAdjustViewBounds(true);
                image.setMaxWidth(maxImageWidth);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = (int) rect.left - origin[0];
                lp.topMargin = (int) rect.bottom - origin[1] + offsets.get(i);
                overlay.addView(image, lp);
            }
            if (listener != null) listener.onShow();
        });
    }

    public void dismiss() {
        // Returns early when not shown, so onDismiss fires at most once per show.
        if (overlay == null) return;
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(overlay);
        overlay = null;
        if (listener != null) listener.onDismiss();
    }

    @SuppressLint("ViewConstructor")
    private class GuideView extends FrameLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideView(Context context) {
            super(context);
            // FrameLayout skips onDraw by default; this turns drawing on.
            setWillNotDraw(false);
            // On a software layer, CLEAR erases this view's own layer to transparent, so the
            // activity shows through the holes instead of black.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        private RectF local(HighlightArea area) {
            int[] origin = new int[2];
            getLocationOnScreen(origin);
            RectF rect = area.getRectF();
            rect.offset(-origin[0], -origin[1]);
            return rect;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xb2000000);
            for (HighlightArea area : areas) {
                RectF rect = local(area);
                switch (area.mShape) {
                    case HShape.CIRCLE:
                        // The radius is half the longer side so the circle covers the whole rect;
                        // e.g. 100 by 40 gives 50.
                        canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clear);
                        break;
                    case HShape.OVAL:
                        canvas.drawOval(rect, clear);
                        break;
                    case HShape.ROUND_RECTANGLE:
                        // A fixed 6dp corner, e.g. 18px at density 3.
                        float r = 6 * getResources().getDisplayMetrics().density;
                        canvas.drawRoundRect(rect, r, r, clear);
                        break;
                    default:
                        canvas.drawRect(rect, clear);
                        break;
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Every event is consumed so nothing reaches the activity underneath; only the finger
            // lift acts.
            if (event.getAction() != MotionEvent.ACTION_UP) return true;
            for (HighlightArea area : areas) {
                // The first area in list order that holds the point wins.
                if (local(area).contains(event.getX(), event.getY())) {
                    if (listener != null) listener.onHighlightViewClick(area.mHighLightView);
                    return true;
                }
            }
            // When outsideTouchDismiss is off, a tap outside every area is swallowed and the guide
            // stays.
            if (outsideTouchDismiss) dismiss();
            return true;
        }
    }
}
