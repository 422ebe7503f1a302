/*
 * Makes an activity's content extend under a transparent status bar.
 */
package com.torvenix.pellanix.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets a full-screen page (the guide) draw under a transparent status bar.
 */
public class ActivityHelper {

    public static void init(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag must be off and the bar-backgrounds flag on, or setStatusBarColor
        // has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content start at the top of the screen; LAYOUT_STABLE keeps the
        // insets fixed as system bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
