/*
 * Looks up the fragment's recyclerView and refreshLayout in the source view once, at construction.
 * It releases them in unbind, which may be called only once.
 */
package com.torvenix.pellanix.mvp.ui.fragment.task;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

public class BamenBeanListFragment_ViewBinding implements Unbinder {
    private BamenBeanListFragment target;

    @UiThread
    public BamenBeanListFragment_ViewBinding(final BamenBeanListFragment target, View source) {
        this.target = target;

        // Each view must exist in the layout with the named type; Butter Knife's required lookup
        // throws otherwise, naming the field in its message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BamenBeanListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment must not touch either view until it is bound again.
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
