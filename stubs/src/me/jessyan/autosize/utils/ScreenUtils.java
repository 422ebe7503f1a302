// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): holds the adaptation settings the app gives; it
// does not change the density of screens.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class ScreenUtils {

    /** The width and height of the screen in pixels, in the current orientation. */
    public static int[] getScreenSize(Context context) {
        int[] size = new int[2];
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        size[0] = point.x;
        size[1] = point.y;
        return size;
    }
}
