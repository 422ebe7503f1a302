/*
 * Binds seven view fields of ShaheHomeFragment from the inflated source view, then nulls all of
 * them and its own target reference on unbind. Each lookup fails if the view is absent, and the
 * typed ones also fail on a wrong type, so the layout must contain every id. The target reference
 * doubles as a guard: once cleared, a further unbind throws instead of running silently.
 */
package com.fennonor.home.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.ModActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xytx.alwzs.R;

public class ShaheHomeFragment_ViewBinding implements Unbinder {
    private ShaheHomeFragment target;

    @UiThread
    public ShaheHomeFragment_ViewBinding(ShaheHomeFragment target, View source) {
        this.target = target;

        target.virtualRecyclerView = Utils.findRequiredViewAsType(source, R.id.virtualRecyclerView, "field 'virtualRecyclerView'", RecyclerView.class);
        target.modRecyclerView = Utils.findRequiredViewAsType(source, R.id.modRecyclerView, "field 'modRecyclerView'", RecyclerView.class);
        target.modLayout = Utils.findRequiredViewAsType(source, R.id.modLayout, "field 'modLayout'", LinearLayout.class);
        target.modRefreshLayout = Utils.findRequiredViewAsType(source, R.id.modRefreshLayout, "field 'modRefreshLayout'", SmartRefreshLayout.class);
        // stateBarFixer is looked up with findRequiredView, which does no cast, so any View type
        // works. Its id comes from com.torvenix.forum.R, while the other six come from
        // com.xytx.alwzs.R.
        target.stateBarFixer = Utils.findRequiredView(source, com.torvenix.forum.R.id.status_bar_fix, "field 'stateBarFixer'");
        target.mb_actionbar = Utils.findRequiredViewAsType(source, R.id.mb_actionbar, "field 'mb_actionbar'", ModActionBar.class);
        target.tvModDataTitle = Utils.findRequiredViewAsType(source, R.id.tv_mod_data_title, "field 'tvModDataTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShaheHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind hit the exception above.
        this.target = null;

        // Nulling every field releases the views after unbinding, so the fragment must not touch
        // them afterwards.
        target.virtualRecyclerView = null;
        target.modRecyclerView = null;
        target.modLayout = null;
        target.modRefreshLayout = null;
        target.stateBarFixer = null;
        target.mb_actionbar = null;
        target.tvModDataTitle = null;
    }
}
