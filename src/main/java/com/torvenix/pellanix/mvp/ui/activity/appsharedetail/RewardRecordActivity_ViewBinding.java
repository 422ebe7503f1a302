/*
 * Binds RewardRecordActivity's action bar, refresh layout and list to views found under a root
 * view, using the window's decor view when no root is given. unbind clears those fields again and
 * may run only once.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

public class RewardRecordActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind sees this and throws.
     */
    private RewardRecordActivity target;

    @UiThread
    public RewardRecordActivity_ViewBinding(RewardRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RewardRecordActivity_ViewBinding(RewardRecordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or if the view's type differs from the field's.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", BamenActionBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.actionBar = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
