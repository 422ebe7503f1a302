// Stand-in for the Android Support Library class of this name (not on Maven Central), which the served
// SmartRefreshLayout kernel (io.github.scwang90:refresh-layout-kernel) still links against: it hands on to AndroidX.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
