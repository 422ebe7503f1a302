// Stand-in for the Android Support Library class of this name (not on Maven Central), which the served
// SmartRefreshLayout kernel (io.github.scwang90:refresh-layout-kernel) still links against: it hands on to AndroidX.
package android.support.v4.view;

public class ViewCompat extends androidx.core.view.ViewCompat {
    protected ViewCompat() {
    }
}
