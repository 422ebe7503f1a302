/*
 * Connects ArchiveAuditFileActivity's three view fields to views found by id inside a root view,
 * by default the window's decor view. findRequiredViewAsType throws if a view is missing or has
 * the wrong type. unbind nulls the fields and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.fennonor.home.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

public class ArchiveAuditFileActivity_ViewBinding implements Unbinder {
    private ArchiveAuditFileActivity target;

    @UiThread
    public ArchiveAuditFileActivity_ViewBinding(ArchiveAuditFileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArchiveAuditFileActivity_ViewBinding(ArchiveAuditFileActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", BamenActionBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArchiveAuditFileActivity target = this.target;
        // A cleared target means unbind already ran, so a repeat call fails here instead of
        // touching the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
