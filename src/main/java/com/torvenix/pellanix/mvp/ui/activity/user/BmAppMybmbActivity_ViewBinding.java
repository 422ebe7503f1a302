/*
 * Binds BmAppMybmbActivity's three annotated views by id with ButterKnife and routes taps on the
 * contact view to the activity's onClick. The recharge button is bound only as a field; its clicks
 * come through the activity's own RxView subscription. unbind clears the fields and the contact
 * listener, and it throws if called twice.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.xytx.alwzs.R;

public class BmAppMybmbActivity_ViewBinding implements Unbinder {
    private BmAppMybmbActivity target;

    /**
     * Kept only so unbind can remove the contact view's listener.
     */
    private View view7f0912b3;

    @UiThread
    public BmAppMybmbActivity_ViewBinding(BmAppMybmbActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BmAppMybmbActivity_ViewBinding(final BmAppMybmbActivity target, View source) {
        this.target = target;

        View view;
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", BamenActionBar.class);
        target.mybmbean = Utils.findRequiredViewAsType(source, R.id.txt_mybmbean, "field 'mybmbean'", TextView.class);
        target.mypay = Utils.findRequiredViewAsType(source, R.id.mybmbpay, "field 'mypay'", Button.class);
        view = Utils.findRequiredView(source, R.id.txt_contactcustomer_service, "method 'onClick'");
        view7f0912b3 = view;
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
        BmAppMybmbActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.mybmbean = null;
        target.mypay = null;

        view7f0912b3.setOnClickListener(null);
        view7f0912b3 = null;
    }
}
