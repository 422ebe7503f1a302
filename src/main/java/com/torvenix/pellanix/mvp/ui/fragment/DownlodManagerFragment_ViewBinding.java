/*
 * Fills the fragment's listview from the inflated layout when constructed and clears it again in
 * unbind; the binder holds the fragment only until then.
 */
package com.torvenix.pellanix.mvp.ui.fragment;

import android.view.View;
import android.widget.ListView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.xytx.alwzs.R;

public class DownlodManagerFragment_ViewBinding implements Unbinder {
    private DownlodManagerFragment target;

    @UiThread
    public DownlodManagerFragment_ViewBinding(final DownlodManagerFragment target, View source) {
        this.target = target;

        target.listview = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownlodManagerFragment target = this.target;
        // A second unbind finds target already null and throws, so unbind may run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
    }
}
