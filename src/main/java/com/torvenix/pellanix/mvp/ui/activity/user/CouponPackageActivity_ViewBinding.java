/*
 * Connects the activity's annotated fields to views found in a layout and routes clicks on the
 * buy-card and voucher views to the activity's onclick through debouncing listeners. unbind
 * reverses all of this and may be called only once.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.xytx.alwzs.R;

import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;

public class CouponPackageActivity_ViewBinding implements Unbinder {
    private CouponPackageActivity target;

    private View view2131301041;
    private View view2131301071;

    @UiThread
    public CouponPackageActivity_ViewBinding(CouponPackageActivity target) {
        // With no explicit source, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponPackageActivity_ViewBinding(final CouponPackageActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", BamenActionBar.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.bm_app_card_viewpager, "field 'viewPager'", ViewPager.class);
        // The buy-card view is both a field and a click target, so it is found once, kept for
        // unbinding, and then cast for the field.
        view2131301041 = Utils.findRequiredView(source, R.id.txt_buy_card, "field 'txt_buy_card' and method 'onclick'");
        target.txt_buy_card = Utils.castView(view2131301041, R.id.txt_buy_card, "field 'txt_buy_card'", TextView.class);
        view2131301041.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.view_card = Utils.findRequiredView(source, R.id.view_card, "field 'view_card'");
        // The voucher view has no field on the activity; it is kept here only so its listener can
        // be removed in unbind.
        view2131301071 = Utils.findRequiredView(source, R.id.txt_voucher, "method 'onclick'");
        view2131301071.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponPackageActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.mMagicIndicator = null;
        target.viewPager = null;
        target.txt_buy_card = null;
        target.view_card = null;

        // Listeners are detached before the references are dropped, so the views no longer call
        // back into the activity.
        view2131301041.setOnClickListener(null);
        view2131301041 = null;
        view2131301071.setOnClickListener(null);
        view2131301071 = null;
    }
}
