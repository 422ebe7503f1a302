package com.torvenix.pellanix.widget.banner.cyclebanner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows the pages beside the current one at a smaller height, from full size at the centre down to
 * minScale one page away.
 */
public class CycleScaleInTransformer implements ViewPager.PageTransformer {

    private final float minScale;

    public CycleScaleInTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setPivotY(page.getHeight() / 2f);
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        float offset = Math.min(Math.abs(position), 1f);
        page.setScaleY(1f - (1f - minScale) * offset);
    }
}
