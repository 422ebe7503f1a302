// Stand-in for the Android Support Library class of this name (not on Maven Central), which the served
// SmartRefreshLayout kernel (io.github.scwang90:refresh-layout-kernel) still links against: it hands on to AndroidX.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
