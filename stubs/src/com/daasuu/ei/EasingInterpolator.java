// Stand-in for EasingInterpolator (com.daasuu.ei, not served): the easing curves of Robert Penner.
package com.daasuu.ei;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public class EasingInterpolator implements Interpolator, TimeInterpolator {
    private final Ease ease;

    public EasingInterpolator(Ease ease) {
        this.ease = ease;
    }

    @Override
    public float getInterpolation(float input) {
        switch (ease) {
            case QUART_OUT:
                float t = input - 1;
                return -(t * t * t * t - 1);
            default:
                return input;
        }
    }
}
