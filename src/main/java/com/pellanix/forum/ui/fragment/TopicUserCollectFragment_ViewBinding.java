/*
 * Binds TopicUserCollectFragment's rv_personal_collect RecyclerView from the inflated view and
 * clears it again in unbind.
 */
package com.pellanix.forum.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

public class TopicUserCollectFragment_ViewBinding implements Unbinder {
    private TopicUserCollectFragment target;

    @UiThread
    public TopicUserCollectFragment_ViewBinding(TopicUserCollectFragment target, View source) {
        this.target = target;

        // Throws if the source view lacks this id or the view found is not a RecyclerView.
        target.mRv_personal_collect = Utils.findRequiredViewAsType(source, R.id.rv_personal_collect, "field 'mRv_personal_collect'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicUserCollectFragment target = this.target;
        // Nulling target on the first call makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv_personal_collect = null;
    }
}
