/*
 * Binds BmSearchActivity's three views to its fields and routes clicks on the clear and back
 * buttons to onClick through DebouncingOnClickListener. The search TextView gets no listener here,
 * because initView handles its clicks with RxView. unbind clears the fields and detaches the two
 * listeners; a second call throws.
 */
package com.torvenix.pellanix.mvp.ui.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

/**
 * ViewBinding for {@link BmSearchActivity}
 */
public class BmSearchActivity_ViewBinding implements Unbinder {
    private BmSearchActivity target;

    /**
     * Keep the clear and back views so unbind can remove their listeners after the activity's
     * fields are nulled.
     */
    private View view7f0904cf;
    private View view7f0904ce;

    @UiThread
    public BmSearchActivity_ViewBinding(BmSearchActivity target) {
        // Uses the window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BmSearchActivity_ViewBinding(final BmSearchActivity target, View source) {
        this.target = target;

        View view;
        target.inputKeyEt = Utils.findRequiredViewAsType(source, R.id.id_ib_include_viewSearch_inputKey, "field 'inputKeyEt'", EditText.class);
        // The clear view is found once and serves as both the field and the click source, hence
        // the combined description used in error messages.
        view = Utils.findRequiredView(source, R.id.id_ib_include_viewSearch_clear, "field 'clear' and method 'onClick'");
        target.clear = Utils.castView(view, R.id.id_ib_include_viewSearch_clear, "field 'clear'", ImageButton.class);
        view7f0904cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.search = Utils.findRequiredViewAsType(source, R.id.id_ib_include_viewSearch_search, "field 'search'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_ib_include_viewSearch_back, "method 'onClick'");
        view7f0904ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BmSearchActivity target = this.target;
        // The target is nulled before the fields, so any later call fails here instead of touching
        // a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputKeyEt = null;
        target.clear = null;
        target.search = null;

        view7f0904cf.setOnClickListener(null);
        view7f0904cf = null;
        view7f0904ce.setOnClickListener(null);
        view7f0904ce = null;
    }
}
