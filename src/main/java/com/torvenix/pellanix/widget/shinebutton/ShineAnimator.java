/*
 * Animates a float from 1.0 up to a maximum with quartic ease-out. The defaults are a 1.5 maximum,
 * 1500 ms duration and 200 ms start delay, and the second constructor takes all three as
 * arguments.
 */
package com.torvenix.pellanix.widget.shinebutton;

import android.animation.ValueAnimator;
import android.graphics.Canvas;

import com.daasuu.ei.Ease;
import com.daasuu.ei.EasingInterpolator;

public class ShineAnimator extends ValueAnimator {

    Canvas canvas;

    float MAX_VALUE = 1.5f;

    long ANIM_DURATION = 1500;

    ShineAnimator() {
        setFloatValues(1.0f, MAX_VALUE);
        setDuration(ANIM_DURATION);
        setStartDelay(200);
        setInterpolator(new EasingInterpolator(Ease.QUART_OUT));
    }

    public void setCanvas(Canvas canvas){
        this.canvas = canvas;
    }

    /**
     * The view and coordinates are ignored; this only starts the animator with its configured
     * values.
     */
    public void startAnim(ShineView v, int x, int y){
        start();
    }

    ShineAnimator(long duration, float maxValue, long startDelay) {
        setFloatValues(1.0f, maxValue);
        setDuration(duration);
        setStartDelay(startDelay);
        setInterpolator(new EasingInterpolator(Ease.QUART_OUT));
    }

}
