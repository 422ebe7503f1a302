/*
 * Wraps one indeterminate ProgressBar, centered in a LinearLayout, and switches the visibility of
 * the wheel and of the container. startProgress and show make both visible. stopAnim hides only
 * the wheel, so the container keeps its place in layout, while hide removes both.
 */
package com.pellanix.basecommonlib.widget.refreshload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/** Loading indicator: a spinning progress wheel that is started, stopped, shown and hidden. */
public class CommonProgressBar extends LinearLayout {

    private final ProgressBar progressBar;

    public CommonProgressBar(Context context) {
        this(context, null);
    }

    public CommonProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        // Indeterminate with a linear interpolator, so the wheel turns at a steady speed and has
        // no progress value.
        progressBar.setIndeterminate(true);
        progressBar.setInterpolator(new LinearInterpolator());
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void startProgress() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    public void stopAnim() {
        progressBar.setVisibility(GONE);
    }

    public void show() {
        startProgress();
    }

    public void hide() {
        stopAnim();
        setVisibility(GONE);
    }
}
