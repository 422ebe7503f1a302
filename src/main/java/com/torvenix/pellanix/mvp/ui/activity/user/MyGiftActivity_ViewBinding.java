/*
 * Binds MyGiftActivity's action bar, gift tab indicator and gift view pager from the layout into
 * the activity's fields, and nulls them on unbind.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.xytx.alwzs.R;

import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;

public class MyGiftActivity_ViewBinding implements Unbinder {

    private MyGiftActivity target;

    @UiThread
    public MyGiftActivity_ViewBinding(MyGiftActivity target) {
        // Searches from the window's decor view, so the activity's layout must be in place first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyGiftActivity_ViewBinding(MyGiftActivity target, View source) {
        // Each lookup fails immediately if its id is missing or its view has another type, so
        // layout and fields must stay in step.
        this.target = target;
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_activity_actionBar, "field 'actionBar'", BamenActionBar.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator_gift, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.gift_view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyGiftActivity target = this.target;
        // target is set to null before the fields, so calling unbind twice throws instead of
        // silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.actionBar = null;
        target.magicIndicator = null;
        target.mViewPager = null;
    }
}
