/*
 * Puts the fragment's list and its pull-to-refresh layout, found by id in the fragment's root
 * view, into the fragment's fields, and clears them again on unbind. The constructor needs the
 * inflated view. Unbind may run once; a second call throws.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

public class ApplicationRecordFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind is detected.
     */
    private ApplicationRecordFragment target;

    @UiThread
    public ApplicationRecordFragment_ViewBinding(final ApplicationRecordFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or has one of another type; the string
        // names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplicationRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
