/*
 * Keeps a per-label display count in shared preferences, plus a page index and the current overlay
 * view shared by show, showPage, showNext and remove. show checks and bumps the count, then posts
 * the first page. Each page replaces the previous overlay, and its guide layouts are added once
 * the overlay is attached. remove ends the run by pushing the index past the last page.
 */
package com.pellanix.basecommonlib.widget.newbieGuide.guide.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.GuidePage;
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.HighLight;

import java.util.List;

/**
 * Shows a guide's pages over the activity, one at a time: the page darkens the screen, cuts its
 * highlights out and shows their guide layouts; a tap goes to the next page. A label is shown
 * showCounts times at most, unless alwaysShow.
 */
public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final int showCounts;
    private final List<GuidePage> pages;
    private final SharedPreferences sp;
    private FrameLayout overlay;
    private int current;

    public Controller(Activity activity, String label, boolean alwaysShow, int showCounts, List<GuidePage> pages) {
        this.activity = activity;
        // A null label becomes an empty key, so all unlabeled guides share one count.
        this.label = label == null ? "" : label;
        this.alwaysShow = alwaysShow;
        this.showCounts = showCounts;
        this.pages = pages;
        this.sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void show() {
        int shown = sp.getInt(label, 0);
        // The count is bumped before anything is drawn, so a guide counts as shown even if it is
        // closed at once, and the count keeps growing under alwaysShow. With showCounts 1, the
        // first call sees 0 and shows, and the second sees 1 and returns.
        if ((!alwaysShow && shown >= showCounts) || pages.isEmpty()) return;
        sp.edit().putInt(label, shown + 1).apply();
        current = 0;
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Posting defers the first page until the decor view runs its queued work.
        decor.post(() -> showPage(decor));
    }

    private void showPage(ViewGroup decor) {
        // Only one overlay is attached at a time, so the previous page's overlay is taken off
        // first.
        if (overlay != null) decor.removeView(overlay);
        while (current < pages.size() && pages.get(current).isEmpty()) current++;
        if (current >= pages.size()) {
            // Past the last page the guide is closed and the reference is dropped.
            overlay = null;
            return;
        }
        final GuidePage page = pages.get(current);
        overlay = new GuideLayout(activity, page);
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs after the overlay has been attached, so getRectF is called once the overlay is in
        // the decor view.
        overlay.post(() -> {
            for (HighLight highLight : page.getHighLights()) {
                if (highLight.getOptions() != null && highLight.getOptions().relativeGuide != null) {
                    overlay.addView(highLight.getOptions().relativeGuide.getGuideLayout(overlay, this, highLight.getRectF(overlay)));
                }
            }
            if (page.getLayoutResId() != 0) {
                // Inflated against the overlay for its layout params but not attached, then added
                // as the last child, above the relative guides.
                View layout = LayoutInflater.from(activity).inflate(page.getLayoutResId(), overlay, false);
                overlay.addView(layout);
                if (page.getClickToDismissIds() != null) {
                    for (int id : page.getClickToDismissIds()) {
                        View v = layout.findViewById(id);
                        // These views advance one page, the same as a tap on the overlay; they do
                        // not close the whole guide.
                        if (v != null) v.setOnClickListener(x -> showNext());
                    }
                }
            }
        });
        // The full-screen clickable overlay takes taps, so a tap anywhere without its own listener
        // moves to the next page.
        overlay.setOnClickListener(v -> showNext());
    }

    /** Goes to the next page, or closes the guide after the last one. */
    public void showNext() {
        current++;
        showPage((ViewGroup) activity.getWindow().getDecorView());
    }

    /** Closes the guide. */
    public void remove() {
        if (overlay != null) {
            ((ViewGroup) activity.getWindow().getDecorView()).removeView(overlay);
            overlay = null;
        }
        // Pushing the index past the end makes a later showNext find no page and close.
        current = pages.size();
    }

    @SuppressLint("ViewConstructor")
    private static class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            // FrameLayout skips onDraw by default; this turns it on.
            setWillNotDraw(false);
            // A software layer lets the CLEAR paint erase the drawn background to transparent, so
            // the activity shows through the holes.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(page.getBackgroundColor());
            for (HighLight highLight : page.getHighLights()) {
                RectF rect = highLight.getRectF(this);
                switch (highLight.getShape()) {
                    case CIRCLE:
                        // The radius is half the longer side, so the circle covers the whole rect:
                        // 100 by 60 gives 50.
                        canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clear);
                        break;
                    case OVAL:
                        canvas.drawOval(rect, clear);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), clear);
                        break;
                    default:
                        canvas.drawRect(rect, clear);
                        break;
                }
            }
        }
    }
}
