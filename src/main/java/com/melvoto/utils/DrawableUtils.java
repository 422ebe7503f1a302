/*
 * Builds solid-colour rounded-rectangle backgrounds in code, turning a corner radius given in dp
 * into pixels.
 */
package com.melvoto.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * 代码里生成的背景
 */
public class DrawableUtils {

    /**
     * 纯色圆角矩形，radiusDp 以 dp 计
     */
    public static Drawable createRoundRect(Context context, int color, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        // Density converts dp to px: 8 dp at density 2.0 gives a 16 px radius, and the float
        // product keeps fractional densities.
        drawable.setCornerRadius(radiusDp * context.getResources().getDisplayMetrics().density);
        return drawable;
    }
}
