/*
 * ButterKnife-style binder that looks up the four views of GameFreeActivity by id and assigns them
 * to its fields, then nulls those fields on unbind. Utils.findRequiredViewAsType fails when a view
 * is missing or has another type.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.kwad.sdk.R;

public class GameFreeActivity_ViewBinding implements Unbinder {
    private GameFreeActivity target;

    @UiThread
    public GameFreeActivity_ViewBinding(GameFreeActivity target) {
        // Binds against the activity's decor view, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameFreeActivity_ViewBinding(GameFreeActivity target, View source) {
        this.target = target;

        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mActionBar'", BamenActionBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
        target.mTvDetermine = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_determine, "field 'mTvDetermine'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameFreeActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActionBar = null;
        target.mRecyclerView = null;
        target.mFrameLayout = null;
        target.mTvDetermine = null;
    }
}
