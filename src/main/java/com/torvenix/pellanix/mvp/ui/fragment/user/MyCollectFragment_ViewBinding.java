/*
 * Looks up refreshLayout and recyclerView by id in the fragment's root view and stores them in the
 * fragment, then empties those fields on unbind. Each lookup throws if its view is missing or of
 * another type, so the layout must hold both.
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

public class MyCollectFragment_ViewBinding implements Unbinder {
    private MyCollectFragment target;

    @UiThread
    public MyCollectFragment_ViewBinding(final MyCollectFragment target, View source) {
        this.target = target;

        // Order of lookup does not matter here; each field is filled independently from the same
        // root view.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectFragment target = this.target;
        // Nulling the field before clearing the views makes any second unbind throw instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
