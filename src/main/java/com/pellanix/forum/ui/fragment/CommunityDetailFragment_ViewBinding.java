/*
 * Connects CommunityDetailFragment's view fields to the inflated layout and hooks the three state
 * layouts to their retry methods. The constructor finds each view by id, casts it to the field's
 * type, and keeps the clickable views so unbind can later remove their listeners. unbind nulls the
 * fields, detaches the listeners and drops the target; a second call throws.
 */
package com.pellanix.forum.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.xytx.alwzs.R;

public class CommunityDetailFragment_ViewBinding implements Unbinder {
    private CommunityDetailFragment target;

    /**
     * Held only so unbind can remove the click listeners set in the constructor.
     */
    private View offlineListenerView;
    private View loadloseListenerView;
    private View emptyListenerView;

    @UiThread
    public CommunityDetailFragment_ViewBinding(CommunityDetailFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PageSwipeRefreshLayout.class);
        target.forum_recycle = Utils.findRequiredViewAsType(source, R.id.forum_recycle, "field 'forum_recycle'", PageRecyclerView.class);
        View view;
        // The same view is both the offline field and the click target for onRetryforOnffile; the
        // error message names both if the id is missing.
        view = Utils.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
        target.offline = Utils.castView(view, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
        offlineListenerView = view;
        // The debouncing listener ignores repeat clicks in quick succession, so one tap triggers
        // one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRetryforOnffile();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
        target.loadlose = Utils.castView(view, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
        loadloseListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRetryforLoadLose();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_activity_emptyView, "field 'emptyView' and method 'onRetryforEmpty'");
        target.emptyView = Utils.castView(view, R.id.id_activity_emptyView, "field 'emptyView'", LinearLayout.class);
        emptyListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRetryforEmpty();
            }
        });
        // The permission layout is bound but gets no click listener.
        target.permission = Utils.findRequiredViewAsType(source, R.id.view_default_page_permission, "field 'permission'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.forum_recycle = null;
        target.offline = null;
        target.loadlose = null;
        target.emptyView = null;
        target.permission = null;

        // Removing the listeners stops a late tap from calling a retry method on a fragment whose
        // views are gone.
        offlineListenerView.setOnClickListener(null);
        offlineListenerView = null;
        loadloseListenerView.setOnClickListener(null);
        loadloseListenerView = null;
        emptyListenerView.setOnClickListener(null);
        emptyListenerView = null;
    }
}
