/*
 * Looks up FilePublishingFragment's refresh layout and recycler view in the inflated source and
 * stores them in its fields, then nulls them on unbind. A missing view or wrong type makes the
 * lookup fail. A second unbind throws because target was cleared the first time.
 */
package com.fennonor.home.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

public class FilePublishingFragment_ViewBinding implements Unbinder {
    private FilePublishingFragment target;

    @UiThread
    public FilePublishingFragment_ViewBinding(FilePublishingFragment target, View source) {
        this.target = target;

        // Each id comes from a different R class and must match the fragment's layout.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilePublishingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
