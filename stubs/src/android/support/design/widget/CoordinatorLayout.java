// Stand-in for the Android Support Library class of this name (not on Maven Central), which the served
// SmartRefreshLayout kernel (io.github.scwang90:refresh-layout-kernel) still links against: it hands on to AndroidX.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
