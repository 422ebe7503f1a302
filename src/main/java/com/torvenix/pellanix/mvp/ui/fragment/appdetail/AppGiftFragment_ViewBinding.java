/*
 * Butter Knife binder for the fragment: its constructor assigns the RecyclerView from the inflated
 * view, and unbind sets it back to null. After the first unbind, a second one throws.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

public class AppGiftFragment_ViewBinding implements Unbinder {
    private AppGiftFragment target;

    @UiThread
    public AppGiftFragment_ViewBinding(AppGiftFragment target, View source) {
        this.target = target;

        // Fails at bind time if the id is missing or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.gift_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppGiftFragment target = this.target;
        // Dropping the target reference makes a repeated unbind an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
