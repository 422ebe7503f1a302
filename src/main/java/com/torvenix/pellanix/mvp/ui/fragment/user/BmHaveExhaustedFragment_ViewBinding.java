/*
 * Binds the two header rows of BmHaveExhaustedFragment to its onClick through debouncing
 * listeners, and removes those listeners again on unbind.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

public class BmHaveExhaustedFragment_ViewBinding implements Unbinder {
    private BmHaveExhaustedFragment target;

    private View linearBmcardHaveView;
    private View linearBmcouponHaveView;

    @UiThread
    public BmHaveExhaustedFragment_ViewBinding(final BmHaveExhaustedFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout, and puts this
        // description in its message.
        View linear_bmcard_have = Utils.findRequiredView(source, R.id.linear_bmcard_have, "method 'onClick'");
        linearBmcardHaveView = linear_bmcard_have;
        // DebouncingOnClickListener drops clicks that arrive right after one it has just passed
        // on, so a fast double tap opens only one screen.
        linear_bmcard_have.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View linear_bmcoupon_have = Utils.findRequiredView(source, R.id.linear_bmcoupon_have, "method 'onClick'");
        linearBmcouponHaveView = linear_bmcoupon_have;
        linear_bmcoupon_have.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listeners are cleared so the views no longer hold a reference to the fragment.
        linearBmcardHaveView.setOnClickListener(null);
        linearBmcardHaveView = null;
        linearBmcouponHaveView.setOnClickListener(null);
        linearBmcouponHaveView = null;
    }
}
