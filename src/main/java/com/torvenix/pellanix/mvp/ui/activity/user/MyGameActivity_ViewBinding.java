/*
 * Binds the three views of MyGameActivity (action bar, tab indicator and view pager) from its
 * layout into the activity's fields, and clears them again on unbind.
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

public class MyGameActivity_ViewBinding implements Unbinder {

    private MyGameActivity target;

    @UiThread
    public MyGameActivity_ViewBinding(MyGameActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyGameActivity_ViewBinding(MyGameActivity target, View source) {
        this.target = target;
        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.home_detail_title, "field 'mActionBar'", BamenActionBar.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.myGame_magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_vp_fragmentContainer, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyGameActivity target = this.target;
        // Clearing target before the fields means a second unbind call fails here instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mActionBar = null;
        target.magicIndicator = null;
        target.viewPager = null;
    }
}
