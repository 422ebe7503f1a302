/*
 * Finds RecommendFragment's views by id in its inflated layout and assigns them to its fields,
 * then makes the offline, load-failure and empty panels call the matching retry methods when
 * clicked. unbind() reverses this: it clears the fragment's fields and removes the three click
 * listeners, and it may run only once.
 */
package com.pellanix.forum.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.xytx.alwzs.R;

public class RecommendFragment_ViewBinding implements Unbinder {
    private RecommendFragment target;

    /**
     * Kept so unbind can detach the click listeners it set.
     */
    private View offlineClickView;
    private View loadloseClickView;
    private View emptyClickView;

    @UiThread
    public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PageSwipeRefreshLayout.class);
        target.forum_recycle = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.recyclerView, "field 'forum_recycle'", PageRecyclerView.class);
        target.csv = Utils.findRequiredViewAsType(source, R.id.csv, "field 'csv'", ContentStatusView.class);
        View offlineClickView = Utils.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
        target.offline = Utils.castView(offlineClickView, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
        this.offlineClickView = offlineClickView;
        // DebouncingOnClickListener drops further clicks until the current one has been
        // dispatched, so one tap starts only one retry.
        offlineClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onRetryforOnffile();
            }
        });
        View loadloseClickView = Utils.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
        target.loadlose = Utils.castView(loadloseClickView, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
        this.loadloseClickView = loadloseClickView;
        loadloseClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onRetryforLoadLose();
            }
        });
        View emptyClickView = Utils.findRequiredView(source, R.id.id_activity_emptyView, "field 'emptyView' and method 'onRetryforEmpty'");
        target.emptyView = Utils.castView(emptyClickView, R.id.id_activity_emptyView, "field 'emptyView'", LinearLayout.class);
        this.emptyClickView = emptyClickView;
        emptyClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onRetryforEmpty();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendFragment target = this.target;
        // A second unbind finds target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These nulls are why the fragment checks its panel fields for null before using them.
        target.swipeRefreshLayout = null;
        target.forum_recycle = null;
        target.csv = null;
        target.offline = null;
        target.loadlose = null;
        target.emptyView = null;

        this.offlineClickView.setOnClickListener(null);
        this.offlineClickView = null;
        this.loadloseClickView.setOnClickListener(null);
        this.loadloseClickView = null;
        this.emptyClickView.setOnClickListener(null);
        this.emptyClickView = null;
    }
}
