/*
 * Binds TitleFragment's two PageRecyclerView fields and the shrink ImageView from the inflated
 * view, and routes clicks on that image to onClickIvHeadShrink through ButterKnife's debouncing
 * listener, which drops rapid repeat clicks.
 */
package com.pellanix.forum.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.xytx.alwzs.R;

public class TitleFragment_ViewBinding implements Unbinder {
    private TitleFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same view after the fragment's
     * field has been cleared.
     */
    private View ivTitleShrinkView;

    @UiThread
    public TitleFragment_ViewBinding(final TitleFragment target, View source) {
        this.target = target;

        target.mRecyclerTitleOwn = Utils.findRequiredViewAsType(source, R.id.recycler_title_own_pendant, "field 'mRecyclerTitleOwn'", PageRecyclerView.class);
        target.mRecyclerTitleNew = Utils.findRequiredViewAsType(source, R.id.recycler_title_new_pendant, "field 'mRecyclerTitleNew'", PageRecyclerView.class);
        View view;
        // Throws IllegalStateException if the source view has no view with this id, so the layout
        // must provide it.
        view = Utils.findRequiredView(source, R.id.iv_title_shrink, "field 'mIvTitleShrink' and method 'onClickIvHeadShrink'");
        target.mIvTitleShrink = Utils.castView(view, R.id.iv_title_shrink, "field 'mIvTitleShrink'", ImageView.class);
        ivTitleShrinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIvHeadShrink();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        TitleFragment target = this.target;
        // Nulling target on the first call makes any second unbind throw instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerTitleOwn = null;
        target.mRecyclerTitleNew = null;
        target.mIvTitleShrink = null;

        ivTitleShrinkView.setOnClickListener(null);
        ivTitleShrinkView = null;

    }
}
